/*
 * A Checkable that also accepts a listener to report its checked-state changes.
 */
package com.welvemex.sass.base.newbase.ui.view.togglegroup.button;

import android.widget.Checkable;

public interface ToggleButton extends Checkable {
    void setOnCheckedChangeListener(OnCheckedChangeListener listener);
}
