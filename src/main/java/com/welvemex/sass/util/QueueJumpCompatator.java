/*
 * Raw Comparator that casts both arguments to FixQueueJumpModel and orders them by getNode1
 * ascending; any other element type throws ClassCastException.
 */
package com.welvemex.sass.util;

import com.welvemex.sass.model.FixQueueJumpModel;

import java.util.Comparator;

public class QueueJumpCompatator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        FixQueueJumpModel o1 = (FixQueueJumpModel) lhs;
        FixQueueJumpModel o2 = (FixQueueJumpModel) rhs;
        return o1.getNode1() > o2.getNode1() ? 1 : (o1.getNode1() < o2.getNode1() ? -1 : 0);
    }

}
