/*
 * Callbacks the table switch presenter uses on its screen: a context for its requests, a master
 * toggle, and filling in loaded settings.
 */
package com.welvemex.sass.ui.activity.tableswitch;

import android.content.Context;

import com.welvemex.sass.base.newbase.ui.BaseNewView;
import com.welvemex.sass.model.newentity.TableTypeSwitchEntity;

/*
 *@描述：点餐配置view
 */

public
interface TableSwitchView
        extends
        BaseNewView {

    Context getContext();

    void toggleMaster();
    /**
     * 填充界面view
     *
     * @param entity
     */
    void fillSwitch(TableTypeSwitchEntity entity);
}
