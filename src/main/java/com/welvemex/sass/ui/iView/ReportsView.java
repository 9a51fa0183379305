package com.welvemex.sass.ui.iView;

/**
 * @describe 服务于FormFragment
 */


public interface ReportsView extends BaseView{
}
