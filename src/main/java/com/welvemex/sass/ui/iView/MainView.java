package com.welvemex.sass.ui.iView;

/**
 * @describe 服务于MainActivity
 */
public interface MainView{
}
