/*
 * Runs the table switch screen's three server calls: fetching the settings, uploading edited
 * settings, and setting the remote take-number mode. Each request comes from NetManagerWrapper, is
 * unwrapped with HttpResultFuc, has error results handled by HttpResultCodeFunc, is scheduled by
 * RxUtils and is observed by a ProgressObserver on the view's context. Success results are pushed
 * back into the view, and every subscription is handed to addSubscriber. The view must be set
 * before any call, since each one reads mView.getContext().
 */
package com.welvemex.sass.ui.activity.tableswitch;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.newbase.presenter.BaseNewPresenter;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.newentity.TableTypeSwitchEntity;
import com.welvemex.sass.util.TransformToRequestParam;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/*
 *@描述：点单配置presenter
 */

public
class TableSwitchPresenter
        extends
        BaseNewPresenter<TableSwitchView> {
    private static final String TAG = TableSwitchPresenter.class.getSimpleName();
    private NetManagerWrapper netManagerWrapper = new NetManagerWrapper();

    public void init() {
        getSwitch();
    }

    /**
     * 远程取号开关
     * @param on true on  false off
     */
    public void switchRemoteTakeNo(final boolean on){
        // The flag becomes the string mode value: true sends "3" and false sends "1", placed in a
        // one-entry map that is converted to JSON.
        String modeValue = on ? "3" : "1";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mode", modeValue);
        Subscription subscription = netManagerWrapper.setMode(TransformToRequestParam.transformToJson(requestMap))
                .map(new HttpResultFuc<>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<Object>(mView.getContext()) {
                    @Override
                    public void onNext(Object o) {
                        // Toggles instead of setting the value, which matches only because the
                        // activity requests the negation of the current check; the new state is
                        // then written to the global config and saved.
                        mView.toggleMaster();
                        SassApplication.getInstance().getGlobalAppConfig().setRemoteTakeNoSwitch(on);
                        SassApplication.getInstance().getGlobalAppConfig().save();
                    }
                });

        addSubscriber(subscription);
    }

    /**
     * 获取全局点餐配置
     */
    public void getSwitch() {
        Subscription subscription = netManagerWrapper.getTableTypeSwitch()
                .map(new HttpResultFuc<TableTypeSwitchEntity>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<TableTypeSwitchEntity>(mView.getContext()) {
                    @Override
                    public void onNext(TableTypeSwitchEntity tableTypeSwitchEntity) {
                        // The view stores this entity as its baseline for change detection in
                        // save.
                        mView.fillSwitch(tableTypeSwitchEntity);
                    }
                });

        addSubscriber(subscription);
    }

    /**
     * 设置全局点餐配置
     *
     * @param entity
     */
    public void setSwitch(TableTypeSwitchEntity entity) {
        Subscription subscription = netManagerWrapper.updateTableTypeSwitch(TransformToRequestParam.transformToJson(entity))
                .map(new HttpResultFuc<Object>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<Object>(mView.getContext()) {
                    @Override
                    public void onNext(Object o) {
                        // The screen closes only after the server accepts the update.
                        mView.finishView();
                    }
                });

        addSubscriber(subscription);
    }

}
