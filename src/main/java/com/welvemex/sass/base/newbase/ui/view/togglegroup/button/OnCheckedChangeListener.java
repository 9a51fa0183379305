/*
 * Listener for checked-state changes; the generic bound passes a View that is also Checkable.
 */
package com.welvemex.sass.base.newbase.ui.view.togglegroup.button;

import android.view.View;
import android.widget.Checkable;

public interface OnCheckedChangeListener {
    <T extends View & Checkable> void onCheckedChanged(T v, boolean isChecked);
}
