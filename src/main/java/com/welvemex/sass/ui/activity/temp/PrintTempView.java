/*
 * The contract the presenter uses to fill the screen from a model and read the edited values back.
 */
package com.welvemex.sass.ui.activity.temp;

import com.welvemex.sass.base.newbase.ui.BaseNewView;

public interface PrintTempView extends BaseNewView {

    void renderInfo(PrintTempModel temp);

    String getShopName();

    String getTip();

    String getSupport();

    boolean isOpen();
}
