/*
 * View contract for the large-picture screen, adding nothing to BaseView.
 */
package com.welvemex.sass.tmp.largepic;

import com.welvemex.sass.ui.iView.BaseView;

public interface LargePicView extends BaseView {
}
