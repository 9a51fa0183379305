/*
 * Drives the login screen: it fills the form from saved login settings, logs in over the network
 * or, in stand-alone mode while offline, against a cached login result, and checks for a newer app
 * version. An online login is one Rx chain where each step's result feeds the next. The login
 * response is cached and the form's credentials saved. In any mode other than stand-alone, an
 * access token is then fetched and stored, reservation rules are loaded when the shop secret
 * changed, the bill logo is fetched and local queue records are synced. The steps share the two
 * config objects and the view, which must be attached before any method runs.
 */
package com.welvemex.sass.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.config.LoginConfig;
import com.welvemex.sass.base.config.VipJumpNoConfig;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.SassModel;
import com.welvemex.sass.model.entity.CheckVersionEntity;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.newentity.AccessTokenEntity;
import com.welvemex.sass.model.newentity.RuleResult;
import com.welvemex.sass.model.newentity.datawarpper.DataTransform;
import com.welvemex.sass.presenter.ipresenter.LoginPresenter;
import com.welvemex.sass.tmp.FileModel;
import com.welvemex.sass.ui.iView.LoginView;
import com.welvemex.sass.util.CacheUtils;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.MD5Util;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.SystemUtils;
import com.welvemex.sass.util.TransformToRequestParam;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;
import com.welvemex.sass.util.rxwrapper.ShopHttpResultFuc;
import com.welvemex.sass.util.rxwrapper.TfzHttpResultFuc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {

    /**
     * Source of every network call; nulled by release(), so no request may start afterwards.
     */
    private NetManagerWrapper netManagerWrapper;
    /**
     * Holds the remembered account, password, secret, device ID and first-login flag, persisted
     * with save().
     */
    private LoginConfig mLoginConfig;
    /**
     * Holds app mode, shop and group IDs, tokens, bill logo and the VIP jump-number rules,
     * persisted with save().
     */
    private GlobalAppConfig mGlobalAppConfig;

    @Inject
    public LoginPresenterImpl(NetManagerWrapper netManagerWrapper) {
        this.netManagerWrapper = netManagerWrapper;
        // Both configs are read once here, so later writes go to these same instances that the
        // application hands out.
        this.mLoginConfig = SassApplication.getInstance().getLoginConfig();
        this.mGlobalAppConfig = SassApplication.getInstance().getGlobalAppConfig();
    }

    @Override
    public void getLoginInfo() {
        // Password and secret are restored only when "remember" was checked; otherwise
        // saveLoginInfo stored empty strings for them.
        boolean isChecked = mLoginConfig.isChecked();
        view.setAccount(mLoginConfig.getShopAccount());
        view.setLoginMode(mGlobalAppConfig.getAppMode());
        if (isChecked) {
            view.setChecked(true);
            view.setPwd(mLoginConfig.getShopPwd());
            view.setSecretKey(mLoginConfig.getShopSecret());
        }
    }

    final void saveToken(AccessTokenEntity t) {
        //判断是否有license字段:无license时保存剩余天数
        if (!t.hasLicense()) {
            mGlobalAppConfig.setRemainingDays(t.getParsedRemainingDays());
        } else {
            mGlobalAppConfig.setRemainingDays(null);
        }
        mGlobalAppConfig.setAccessToken(t.getAccessToken());
        mGlobalAppConfig.setDeviceToken(t.getDeviceToken());
        mGlobalAppConfig.save();
    }

    final void saveRuleSettings(RuleResult ruleResult) {
        VipJumpNoConfig vipJumpNoConfig = mGlobalAppConfig.getVipJumpNoConfig();
        vipJumpNoConfig.setMasterSwitch(ruleResult.isSwitchOn());
        vipJumpNoConfig.setAutoJumpSwitch(ruleResult.isAutoRule());
        vipJumpNoConfig.setFixNoJumpSwitch(ruleResult.isFixRule());
        // A zero from the server means unset: interval 0 becomes 4 and count 0 becomes 2, while an
        // interval of 6 stays 6.
        vipJumpNoConfig.setIntervalNo(ruleResult.getAutoConfig().getInterval() == 0 ? 4 : ruleResult.getAutoConfig().getInterval());
        vipJumpNoConfig.setReverationNo(ruleResult.getAutoConfig().getCount() == 0 ? 2 : ruleResult.getAutoConfig().getCount());
        mGlobalAppConfig.save();
        // Deleting first makes the stored jump models replace the previous set instead of
        // accumulating across logins.
        DBUtils.getInstance().delAllQueueJumpModels();
        DBUtils.getInstance().saveQueueJumpModels(ruleResult);
        // Recording the secret used marks the rules as loaded for it, so initShopInfo skips
        // reloading while the same secret is entered.
        mLoginConfig.setShopSecretCopy(view.getSecretKey());
        mLoginConfig.save();
    }

    @Override
    public void delAllSQLData() {
        // Clears the three local LitePal tables; cached objects and config files are left alone.
        DataSupport.deleteAll(QueueModel.class);
        DataSupport.deleteAll(SassModel.class);
        DataSupport.deleteAll(FileModel.class);

    }

    public void getLogin(Context mContext) {
        if (NetWorkUtils.isNetworkConnected()) {
            // Built once and shared by both modes; saveLoginInfo runs for each successful response
            // before any later step or onNext sees it.
            Observable<LoginEntity> loginEntity = netManagerWrapper.getLogin(initLoginParams())
                    .map(new ShopHttpResultFuc<>())
                    .doOnNext(t -> saveLoginInfo(t));

            if (view.getLoginMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
                // Stand-alone mode stops after the login call and opens the next page as soon as
                // it succeeds.
                Subscription s = loginEntity
                        .onErrorResumeNext(new HttpResultCodeFunc())
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new ProgressObserver<LoginEntity>(mContext) {
                            @Override
                            public void onNext(LoginEntity t) {
                                view.jumpPage();
                            }
                        });
                addSubscriber(s);
            } else {
                // Each flatMap starts only after the previous request succeeds; any error skips
                // the rest and goes to HttpResultCodeFunc, so the page opens only after queue sync
                // finishes.
                Subscription s = loginEntity
                        .flatMap(t -> initAccessDeviceToken(t))
                        .flatMap(t -> initShopInfo(t))
                        .flatMap(t -> initBillLogo(t))
                        .flatMap(t -> initQueue(t))
                        .onErrorResumeNext(new HttpResultCodeFunc())
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new ProgressObserver<Boolean>(mContext) {
                            @Override
                            public void onNext(Boolean t) {
                                view.jumpPage();
                            }
                        });
                addSubscriber(s);
            }
        } else {
            //网络异常点击登录
            if (view.getLoginMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
                String account = view.getAccount();
                String pwd = view.getPwd();
                // Offline login needs a login result cached by an earlier online login under the
                // same key used in saveLoginInfo.
                LoginEntity loginEntity = (LoginEntity) CacheUtils.getSassObject("sassentity");
                //判断账号密码都和缓存一致的情况下可以去登录
                if (loginEntity != null
                        && account.equals(mLoginConfig.getShopAccount())
                        && pwd.equals(mLoginConfig.getShopPwd())) {
                    CommonTools.setLoadingVisible(mContext, true);
                    // Re-saving the cached entity restores shop ID, group ID and mode exactly as
                    // an online login would.
                    saveLoginInfo(loginEntity);
                    view.jumpPage();
                } else {
                    view.showMessage("网络未连接");
                }
            } else {
                view.showMessage("网络未连接");
            }
        }
    }

    final Observable<AccessTokenEntity> initAccessDeviceToken(LoginEntity loginEntity) {
        // The token request body is the parameter map serialized to JSON; saveToken persists the
        // result before initShopInfo receives it.
        return netManagerWrapper
                .getAccessToken(TransformToRequestParam.transformToJson(initAccessTokenParams(loginEntity)))
                .map(new HttpResultFuc<>())
                .doOnNext(accessTokenEntity -> saveToken(accessTokenEntity));
    }

    /**
     * 获取预定号规则设置
     **/
    private Observable<RuleResult> initReservationRuleSettings() {
        // Rules are saved as a side effect, so both the config and the jump-model table are
        // updated before the zip in initShopInfo combines results.
        return netManagerWrapper.getResetvationNumberRuleSettings()
                .map(new HttpResultFuc<>())
                .doOnNext(ruleResult -> {
                    saveRuleSettings(ruleResult);
                });
    }


    private Observable<Boolean> getShopQueueInfo() {
        // Always emits true, so the zip in initShopInfo returns true exactly when a non-null rule
        // result arrives.
        return Observable.just(true);
    }

    /**
     * Passes its input flag through unchanged after storing the logo, keeping the chain's Boolean
     * flowing.
     */
    final Observable<Boolean> initBillLogo(boolean t) {
        Map<String, String> params = new HashMap<>();
        // A failure reading the cached login entity is only printed, and the request goes out with
        // whichever IDs were put before it.
        try {
            params.put("shopID", SassApplication.getInstance().getSassEntity().getShopID());
            params.put("groupID", String.valueOf(SassApplication.getInstance().getSassEntity().getGroupID()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netManagerWrapper.getBillLogo(params)
                .map(new HttpResultFuc<>())
                .doOnNext(s -> {
                    Log.d("LOGIN", "initBillLogo: " + s);
                    mGlobalAppConfig.setBillLogo(s);
                })
                .map(s -> t);
    }

    final Observable<Boolean> initShopInfo(AccessTokenEntity t) {
        //shopSecret 参数不一样且模式为10001时才进入初始化操作
        if (!view.getSecretKey().equals(mLoginConfig.getShopSecretCopy()) && mGlobalAppConfig.getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_ONLINE) {
            return Observable.zip(initReservationRuleSettings(), getShopQueueInfo(), (ruleResult, getQueueResult) -> {
                if (ruleResult != null && getQueueResult) {
                    return true;
                }
                return false;
            });
        } else {
            return Observable.just(true);
        }
    }

    final Observable<Boolean> initQueue(boolean t) {
        // Sends the locally pending queue records as JSON and writes back the server's full list.
        List<QueueModel> queues = DBUtils.getInstance().getSyncQueueLst();
        return netManagerWrapper
                .getQueueSync(TransformToRequestParam.transformToJson(DataTransform.transform2Json(queues)))
                .map(new HttpResultFuc<>())
                .doOnNext(queueWrapperEntity -> {
                    List<QueueModel> models = DataTransform.transform2DBData(queueWrapperEntity);
                    // Records returned by the server are labelled "1" before saving, so they are
                    // stored with that label rather than whatever the sync list used.
                    for (QueueModel m : models) m.setAsyncLabel("1");
                    DBUtils.getInstance().saveOrUpdate(models);
                })
                .map(queueWrapper -> t);
    }

    /**
     * Persists the login result and form state; called for online success and for offline
     * stand-alone login alike.
     */
    final void saveLoginInfo(LoginEntity loginEntity) {
        //缓存登录信息
        CacheUtils.saveObject("sassentity", loginEntity);

        //缓存全局shopID groupID 及登录模式
        mGlobalAppConfig.setShopID(loginEntity.getShopID());
        mGlobalAppConfig.setGroupID(loginEntity.getGroupID());
        mGlobalAppConfig.setAppMode(view.getLoginMode());
        mGlobalAppConfig.save();

        // Unchecked "remember" overwrites password and secret with empty strings, which
        // getLoginInfo then does not restore.
        if (view.isChecked()) {
            mLoginConfig.setShopPwd(view.getPwd());
            mLoginConfig.setShopSecret(view.getSecretKey());
            mLoginConfig.setChecked(true);
        } else {
            mLoginConfig.setShopPwd("");
            mLoginConfig.setShopSecret("");
            mLoginConfig.setChecked(false);
        }
        mLoginConfig.setShopAccount(view.getAccount());
        // Every login after this one sends isFirstLogin as "0" through initLoginParams and
        // getSign.
        mLoginConfig.setFirstLogin("0");
        mLoginConfig.save();
    }

    @NonNull
    private Map<String, Object> initAccessTokenParams(LoginEntity entity) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupID", entity.getGroupID());
        params.put("shopID", entity.getShopID());
        params.put("shopSecret", view.getSecretKey());
        params.put("password", view.getPwd());
        params.put("clientID", getDeviceId());
        params.put("appType", "android");
        params.put("deviceType", 4);
        params.put("brandID", entity.getBrandID());
        return params;
    }

    /**
     * Returns the device ID stored in the login config, which initLoginParams ensures exists
     * before the signed request is built.
     */
    private String getDeviceId() {
        String shopId = "76025587";
        String mainProductSerial = "864103021890824";
        //测试环境下的测试账号使用固定设备号
        if ("online".equals("dohko") && shopId.equals(view.getAccount())) {
            return mainProductSerial;
        }
        return mLoginConfig.getDeviceID();
    }

    @NonNull
    private Map<String, String> initLoginParams() {
        Map<String, String> params = new HashMap<>();
        params.put("devKey", "YOUR_DEV_KEY");
        params.put("shopID", view.getAccount());
        params.put("timestamp", CommonTools.getTimestamp());
        params.put("shopAPPLoginKey", view.getPwd());
        params.put("shopAPPVersionNo", SystemUtils.getAppVersionName());
        String deviceID = mLoginConfig.getDeviceID();
        // Device ID falls back from the stored value to CommonTools.getDeviceId() and then to a
        // UUID, and is saved so later logins send the same one.
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = CommonTools.getDeviceId();
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = CommonTools.getUUID();
            }
            mLoginConfig.setDeviceID(deviceID);
            mLoginConfig.save();
        }
        params.put("deviceID", getDeviceId());
        params.put("isFirstLogin", mLoginConfig.getFirstLogin());
        // Signing uses the timestamp already in the map, so the signature covers the exact value
        // the server receives.
        params.put("sign", getSign(params.get("timestamp")));
        return params;
    }

    /**
     * Builds the MD5 signature from all seven request values ordered by key in a TreeMap, which is
     * case-sensitive: devKey, deviceID, isFirstLogin, shopAPPLoginKey, shopAPPVersionNo, shopID,
     * timestamp.
     */
    private String getSign(String time) {
        String[] keys = {"shopAPPLoginKey", "shopAPPVersionNo", "deviceID", "isFirstLogin"};
        String[] params = {view.getPwd(), SystemUtils.getAppVersionName(), getDeviceId(), SassApplication.getInstance().getLoginConfig().getFirstLogin()};
        StringBuffer sb = new StringBuffer("/queuing/appLogin.htm" + "?");
        sb.append("devKey=YOUR_DEV_KEY");
        sb.append("&shopID=" + view.getAccount());
        sb.append("&timestamp=" + time);
        for (int i = 0; i < keys.length; i++) {
            sb.append("&" + keys[i] + "=" + params[i]);
        }

        Map<String, Object> loginParams = new TreeMap<>();
        loginParams.put("devKey", "YOUR_DEV_KEY");
        loginParams.put("shopID", view.getAccount());
        loginParams.put("timestamp", time);
        for (int i = 0; i < keys.length; i++) {
            loginParams.put(keys[i], params[i]);
        }
        StringBuffer str = new StringBuffer();
        for (Object value : loginParams.values()) {
            str.append(value);
        }
        // The shop secret is prepended and the developer secret appended to the concatenated
        // values before hashing, so neither secret is sent itself.
        String afterStr = view.getSecretKey() + str.toString() + "YOUR_DEV_SECRET";
        String sign = MD5Util.MD5Encode(afterStr);
        sb.append("&sign=" + sign);
        return sign;
    }


    /****************检查版本**************/

    @Override
    public void checkVersion() {
        if (NetWorkUtils.isNetworkConnected()) {
            // Failures end in the empty onError, so a failed version check shows nothing and login
            // is unaffected.
            Subscription s = netManagerWrapper.checkVersion(initUpdateParams())
                    .map(new TfzHttpResultFuc<>())
                    .onErrorResumeNext(new HttpResultCodeFunc())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Observer<CheckVersionEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(CheckVersionEntity data) {
                            CheckVersionEntity.AppInfo mInfo = data.getProperties();
                            /**如果当前版本大于等于最新版本**/
                            if (mInfo != null) {
                                // A result of zero or less, for example the server reporting
                                // "1.5.6" against the built-in "1.5.6", leaves the dialog hidden;
                                // only a higher version shows it.
                                if (CommonTools.compareVersion(mInfo.getVersionNo(), "1.5.6") <= 0) {
                                    return;
                                }
                                view.showUpdateDialog(mInfo);
                            }
                        }
                    });
            addSubscriber(s);
        }
    }

    @NonNull
    private Map<String, Object> initUpdateParams() {
        // Reports the same built-in version string that onNext compares against.
        Map<String, Object> params = new HashMap<>();
        params.put("versionNo", "1.5.6");
        params.put("clientType", 810);
        params.put("groupID", 0);
        return params;
    }

    @Override
    public void release() {
        // Clears the shared references after the base class ends subscriptions; the presenter must
        // not be reused afterwards.
        super.release();
        mLoginConfig = null;
        netManagerWrapper = null;
        mGlobalAppConfig = null;
    }
}
