/*
 * Callbacks the presenter uses to read type, cell size and limit, and to update the picker screen.
 */
package com.welvemex.sass.tmp.choosefile;

import android.app.Activity;

import com.welvemex.sass.ui.iView.BaseView;

public interface ChooseFileView extends BaseView{

    int getType();

    int getBaseLen();

    int getCheckUpper();

    void notifyUpdate();

    Activity getContext();

    void setCheckedNumber(int number);

    void finishContext();
}
