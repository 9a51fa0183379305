/*
 * Drives the settings screen: it flips a remote mode flag on the server and asks the server
 * whether a newer app version exists. Both requests use the same Rx chain: the HTTP result is
 * mapped, failures are turned into ApiException by HttpResultCodeFunc, the RxUtils schedulers are
 * applied, and a ProgressObserver bound to the caller's Context receives the outcome. Each
 * resulting Subscription is passed to the base presenter's addSubscriber. The shared
 * GlobalAppConfig is read at construction and written back only after a successful mode change.
 */
package com.welvemex.sass.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.entity.CheckVersionEntity;
import com.welvemex.sass.model.http.exception.ApiException;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.presenter.ipresenter.SetupPresenter;
import com.welvemex.sass.ui.iView.SetupView;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.ToastManager;
import com.welvemex.sass.util.TransformToRequestParam;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;
import com.welvemex.sass.util.rxwrapper.TfzHttpResultFuc;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 系统设置presenter实现类
 */

public class SetupPresenterImpl extends BasePresenterImpl<SetupView> implements SetupPresenter {


    private NetManagerWrapper netManagerWrapper;
    private GlobalAppConfig   globalAppConfig;//全局配置类

    @Inject
    public SetupPresenterImpl(NetManagerWrapper netManagerWrapper) {
        this.netManagerWrapper = netManagerWrapper;
        // The config comes from the application singleton rather than from injection, so
        // SassApplication.getInstance() must already be set when the factory builds this
        // presenter.
        this.globalAppConfig = SassApplication.getInstance().getGlobalAppConfig();
    }

    public void switchRemoteTakeNo(final Context context) {

        // The flag is captured before the request, so both callbacks work from the value seen at
        // call time; a second call before the reply still reads the old value and sends the same
        // mode again.
        final boolean remoteTakeNoSwitch = globalAppConfig.isRemoteTakeNoSwitch();
        // Example: with the flag on, mode "1" is sent and success turns it off; with the flag off,
        // mode "3" is sent and success turns it on.
        String peopletype = remoteTakeNoSwitch ? "1" : "3";
        Map<String, String> map = new HashMap<>();
        map.put("mode", peopletype);
        Subscription subscription = netManagerWrapper.setMode(TransformToRequestParam.transformToJson(map))
                .map(new HttpResultFuc<>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<Object>(context) {
                    @Override
                    public void onNext(Object o) {
                        view.isRemoteOpen(!remoteTakeNoSwitch);
                        // The config is changed and saved only here, so a failed request leaves
                        // the stored flag untouched.
                        globalAppConfig.setRemoteTakeNoSwitch(!remoteTakeNoSwitch);
                        globalAppConfig.save();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // After the base error handling runs, the view is given the unchanged
                        // value so it shows the old state again.
                        super.onError(ex);
                        //不改变开关状态
                        view.isRemoteOpen(remoteTakeNoSwitch);

                    }
                });

        addSubscriber(subscription);
    }

    public void updateServer(Context context) {
        // With no connection the check ends silently: no request is made, no toast is shown and
        // the view is not called.
        if (!NetWorkUtils.isNetworkConnected()) {
            return;
        }

        Subscription subscription = netManagerWrapper.checkVersion(initUpdateParams())
                .map(new TfzHttpResultFuc<>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<CheckVersionEntity>(context) {
                    @Override
                    public void onNext(CheckVersionEntity checkVersionEntity) {
                        CheckVersionEntity.AppInfo info = checkVersionEntity.getProperties();
                        // Versions are compared part by part as numbers ("1.10.0" is newer than "1.5.6").
                        // A null properties object is treated as "up to date".
                        if (info != null && CommonTools.compareVersion(info.getVersionNo(), "1.5.6") > 0) {
                            view.showUpdateDialog(info);//弹出更新对话框
                        } else {
                            ToastManager.showShortToast("当前版本为最新版本");
                        }

                    }
                });

        addSubscriber(subscription);
    }

    @NonNull
    private Map<String, Object> initUpdateParams() {
        Map<String, Object> map = new HashMap<>();
        // versionNo is the same literal that updateServer compares the reply against; clientType
        // and groupID are fixed values.
        map.put("versionNo", "1.5.6");
        map.put("clientType", 810);
        map.put("groupID", 0);

        return map;
    }

    @Override
    public void release() {
        super.release();

        // Once this is null, switchRemoteTakeNo, and updateServer when a connection exists, throw
        // NullPointerException on reaching the request, so neither may be called after release.
        netManagerWrapper = null;
    }
}
