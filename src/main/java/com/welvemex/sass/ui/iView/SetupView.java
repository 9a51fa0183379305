/*
 * Screen contract that adds a loading toggle, an update dialog for CheckVersionEntity.AppInfo, and
 * a remote-open flag callback.
 */
package com.welvemex.sass.ui.iView;

import com.welvemex.sass.model.entity.CheckVersionEntity;

public interface SetupView extends BaseView{
    void showLoading(boolean visiable);

    void showUpdateDialog(CheckVersionEntity.AppInfo appInfo);

    void isRemoteOpen(boolean isOpen);
}
