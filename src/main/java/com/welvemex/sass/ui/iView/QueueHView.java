/*
 * Screen contract that adds a notifyUpdateView callback to the base callbacks.
 */
package com.welvemex.sass.ui.iView;

/**
 * @describe 服务于QueueFragment
 */


public interface QueueHView extends BaseView{

    void notifyUpdateView();

}
