/*
 * Sorts history queue entries. Entries with an order time come first, newest first; then entries
 * are ordered by the first character of the table type, ascending; then by queuing number,
 * descending.
 */
package com.welvemex.sass.util;

import com.welvemex.sass.model.QueueModel;

import java.util.Comparator;

public class QueueHComparator implements Comparator<QueueModel> {

    @Override
    public int compare(QueueModel lhs, QueueModel rhs) {
        int result = 20;

        if (lhs.getOrderTimeInHistory() != null && rhs.getOrderTimeInHistory() != null) {
            long lhsTime = CommonTools.string2long(lhs.getOrderTimeInHistory());
            long rhsTime = CommonTools.string2long(rhs.getOrderTimeInHistory());
            // Sorting only uses the sign; the magnitudes 20, 15, 10 and 5 mark which rule decided.
            result = lhsTime > rhsTime ? -20 : (lhsTime < rhsTime ? 20 : 0);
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
