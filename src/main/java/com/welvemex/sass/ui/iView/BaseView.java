/*
 * Common screen callbacks: refresh for a page code, and show a text message.
 */
package com.welvemex.sass.ui.iView;

/**
 * @describe 服务于view的基类
 */

public interface BaseView {
    void dispatchViewUpdate(int pageCode);

    void showMessage(String msg);
}
