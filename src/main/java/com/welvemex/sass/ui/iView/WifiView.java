/*
 * Adds a loading toggle that takes a boxed Boolean to the base callbacks.
 */
package com.welvemex.sass.ui.iView;

public interface WifiView extends BaseView {
    void showLoading(Boolean bool);
}
