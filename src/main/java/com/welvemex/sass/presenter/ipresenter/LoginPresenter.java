package com.welvemex.sass.presenter.ipresenter;

/**
 * 登录presenter接口
 */
public interface LoginPresenter {
    //获取登录信息
    void getLoginInfo();
    //删除所有sql表
    void delAllSQLData();
    //检查版本是否有更新
    void checkVersion();
}
