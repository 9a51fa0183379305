package com.welvemex.sass.util;

import com.welvemex.sass.model.QueueModel;

import java.util.Comparator;

public class QueueHComparator implements Comparator<QueueModel> {

    @Override
    public int compare(QueueModel lhs, QueueModel rhs) {
        int result = 20;

        if (lhs.getOrderTimeInHistory() != null && rhs.getOrderTimeInHistory() != null) {
            result = CommonTools.string2long(lhs.getOrderTimeInHistory()) > CommonTools.string2long(rhs
                    .getOrderTimeInHistory()) ? -20 : 20;
        } else if (lhs.getOrderTimeInHistory() != null && rhs.getOrderTimeInHistory() == null) {
            result = -15;
        } else if (lhs.getOrderTimeInHistory() == null && rhs.getOrderTimeInHistory() != null) {
            result = 15;
        } else if (lhs.getTableType().charAt(0) > rhs.getTableType().charAt(0)) {
            result = 10;
        } else if (lhs.getTableType().charAt(0) < rhs.getTableType().charAt(0)) {
            result = -10;
        } else if (Integer.parseInt(lhs.getQueuingNo().substring(1)) < Integer.parseInt(rhs
                .getQueuingNo().substring(1))) {
            result = 5;
        } else {
            result = -5;
        }
        return result;
    }
}
