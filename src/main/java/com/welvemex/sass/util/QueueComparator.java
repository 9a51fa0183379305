/*
 * Orders queue entries by the number after the first character of their queuing number, so "A3"
 * sorts before "A12"; if either number fails to parse, the pair compares equal.
 */
package com.welvemex.sass.util;

import com.welvemex.sass.model.QueueModel;

import java.util.Comparator;

public class QueueComparator implements Comparator<QueueModel> {

    @Override
    public int compare(QueueModel lhs, QueueModel rhs) {
        int result = 1;
        try {
            result = Integer.compare(Integer.parseInt(lhs.getQueuingNo().substring(1)), Integer.parseInt(rhs.getQueuingNo().substring(1)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }
}
