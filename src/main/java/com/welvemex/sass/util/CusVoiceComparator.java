package com.welvemex.sass.util;

import com.welvemex.sass.model.entity.CusVoiceBean;

import java.util.Comparator;

public class CusVoiceComparator implements Comparator<CusVoiceBean> {

    @Override
    public int compare(CusVoiceBean lhs, CusVoiceBean rhs) {

        // The single-character branches compare the first character of lhs with that of rhs.
        // They order digits and other characters by descending character value.
        if (lhs.getMark().length() == 1 && rhs.getMark().length() == 1) {
            if (lhs.getMark().charAt(0) >= '0' && lhs.getMark().charAt(0) <= '9') {
                return Character.compare(rhs.getMark().charAt(0), lhs.getMark().charAt(0));
            } else {
                return Character.compare(rhs.getMark().charAt(0), lhs.getMark().charAt(0));
            }
        } else {
            // Longer marks are compared as whole strings in the same descending order,
            // so the ordering stays consistent with the single-character branches.
            return rhs.getMark().compareTo(lhs.getMark());
        }

    }

}
