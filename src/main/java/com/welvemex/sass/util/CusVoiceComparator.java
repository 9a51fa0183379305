package com.welvemex.sass.util;

import com.welvemex.sass.model.entity.CusVoiceBean;

import java.util.Comparator;

public class CusVoiceComparator implements Comparator<CusVoiceBean> {

    @Override
    public int compare(CusVoiceBean lhs, CusVoiceBean rhs) {

        // Marks are ordered by descending value; for single characters this is the descending
        // order of the characters themselves, digits and others alike.
        return rhs.getMark().compareTo(lhs.getMark());

    }

}
