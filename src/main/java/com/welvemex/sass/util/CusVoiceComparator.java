package com.welvemex.sass.util;

import com.welvemex.sass.model.entity.CusVoiceBean;

import java.util.Comparator;

public class CusVoiceComparator implements Comparator<CusVoiceBean> {

    @Override
    public int compare(CusVoiceBean lhs, CusVoiceBean rhs) {

        // The single-character branches compare lhs with itself, so the condition is always true.
        // They return -1 for a digit and -5 otherwise, ignoring rhs.
        if (lhs.getMark().length() == 1 && rhs.getMark().length() == 1) {
            if (lhs.getMark().charAt(0) >= '0' && lhs.getMark().charAt(0) <= '9') {
                return lhs.getMark().charAt(0) >= lhs.getMark().charAt(0) ? -1 : -3;
            } else {
                return lhs.getMark().charAt(0) >= lhs.getMark().charAt(0) ? -5 : -10;
            }
        } else {
            // Returns 10 or 5 and never 0, and never flips sign when the arguments are swapped.
            // Sorts that check the Comparator contract may throw.
            return lhs.getMark().startsWith("start") && rhs.getMark().startsWith("end") ? 10 : 5;
        }

    }

}
