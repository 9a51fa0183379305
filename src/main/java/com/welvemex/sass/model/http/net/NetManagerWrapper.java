/*
 * Builds the three Retrofit services in its constructor and exposes one forwarding method per
 * endpoint, so callers never deal with base URLs. The queue methods add the access token from the
 * application's global config to the caller's body, form map or field. getAccessToken, getLogin
 * and checkVersion send no token. The Observables come straight from Retrofit, so subscribing,
 * threading and error handling are left to the caller.
 */
package com.welvemex.sass.model.http.net;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.entity.CheckVersionEntity;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.http.apiservice.QueueApiService;
import com.welvemex.sass.model.http.apiservice.SassAPIService;
import com.welvemex.sass.model.http.apiservice.TfzApiService;
import com.welvemex.sass.model.newentity.AccessTokenEntity;
import com.welvemex.sass.model.newentity.HttpResult;
import com.welvemex.sass.model.newentity.JumpQueueEntity;
import com.welvemex.sass.model.newentity.PrivilegeEntity;
import com.welvemex.sass.model.newentity.QRCodeEntity;
import com.welvemex.sass.model.newentity.QueueConfirmEntity;
import com.welvemex.sass.model.newentity.QueueTypeEntity;
import com.welvemex.sass.model.newentity.QueueWrapperEntity;
import com.welvemex.sass.model.newentity.ReportsBean;
import com.welvemex.sass.model.newentity.RuleResult;
import com.welvemex.sass.model.newentity.ShopHttpResult;
import com.welvemex.sass.model.newentity.Soldout;
import com.welvemex.sass.model.newentity.TableTypeSwitchEntity;
import com.welvemex.sass.model.newentity.TfzHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class NetManagerWrapper {
    QueueApiService queueApiService;

    SassAPIService sassAPIService;

    TfzApiService tfzApiService;

    /**
     * Each wrapper calls getApiService on a fresh NetManager. The queue and shop hosts are
     * literals equal to the constants in their interfaces, while the version host reads
     * TfzApiService.URL_HOST.
     */
    public NetManagerWrapper() {
        NetManager netManager = new NetManager();
        queueApiService = netManager.getApiService(QueueApiService.class, "http://api.meal-queue.example");
        sassAPIService = netManager.getApiService(SassAPIService.class, "http://api.queue-shop.example");
        tfzApiService = netManager.getApiService(TfzApiService.class, TfzApiService.URL_HOST);
    }

    /**
     * The map is forwarded unchanged as the request body, and no access token is added.
     */
    public Observable<TfzHttpResult<CheckVersionEntity>> checkVersion(Map<String, Object> loginMap) {
        return tfzApiService.checkVersion(loginMap);
    }

    public Observable<ShopHttpResult<LoginEntity>> getLogin(Map<String, String> loginMap) {
        return sassAPIService.getLogin(loginMap);
    }

    /**
     * The token is read when this method runs, not when the Observable is subscribed. An
     * Observable that is kept and resubscribed after the token changes therefore still sends the
     * old value. If the token is null, Retrofit leaves the accessToken parameter out of the URL.
     */
    public Observable<HttpResult<QueueWrapperEntity>> getQueueSync(RequestBody taskSync) {
        return queueApiService.getQueueSync(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), taskSync);
    }

    public Observable<HttpResult<QRCodeEntity>> getQrcode(RequestBody qrcode) {
        return queueApiService.getQrcode(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), qrcode);
    }

    public Observable<HttpResult<List<ReportsBean>>> getReportsData(RequestBody requestBody) {
        return queueApiService.getReportsData(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(),
                requestBody);

    }

    /**
     * Sends no token, and the result is not stored here. Later calls pick up a new token only once
     * the global config returns it.
     */
    public Observable<HttpResult<AccessTokenEntity>> getAccessToken(RequestBody requestBody) {
        return queueApiService.getAccessToken(requestBody);
    }

    public Observable<HttpResult<List<QueueTypeEntity>>> getQueueState() {

        // Takes no body, so the GET request carries only the current token.
        return queueApiService.getQueueState(SassApplication.getInstance().getGlobalAppConfig().getAccessToken());
    }

    public Observable<HttpResult<Object>> setMode(RequestBody mode) {
        return queueApiService.setMode(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), mode);
    }

    public Observable<HttpResult<JumpQueueEntity>> setJumpRule(RequestBody queue) {
        return queueApiService.setJumpRule(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), queue);
    }

    public Observable<HttpResult<QueueWrapperEntity>> getQueueOperating(RequestBody queue) {
        return queueApiService.getQueueOperating(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), queue);
    }

    /**
     * 获取沽清项目
     */
    public Observable<HttpResult<List<Soldout>>> getSoldout() {
        return queueApiService.getSoldout(SassApplication.getInstance().getGlobalAppConfig().getAccessToken());
    }

    /**
     * 获取过号参数
     */
    public Observable<HttpResult<RuleResult>> getResetvationNumberRuleSettings() {
        return queueApiService.getResetvationNumberRuleSettings(SassApplication.getInstance().getGlobalAppConfig().getAccessToken());
    }

    /**
     * @return Observable
     */
    public Observable<HttpResult<Object>> updateTableTypeSwitch(RequestBody body) {
        return queueApiService.updateTableTypeSwitch(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), body);
    }

    /**
     * @return Observable
     */
    public Observable<HttpResult<TableTypeSwitchEntity>> getTableTypeSwitch() {
        return queueApiService.getTableTypeSwitch(SassApplication.getInstance().getGlobalAppConfig().getAccessToken());
    }

    /**
     * Returns a raw HttpResult with no type argument, matching the interface, so its data field is
     * untyped for callers. callParams are sent as form fields.
     */
    public Observable<HttpResult> call(Map<String, String> callParams) {
        return queueApiService.call(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), callParams);
    }

    /**
     * @return {@link PrivilegeEntity}
     */
    public Observable<HttpResult<PrivilegeEntity>> queueJumpPrivilege(String mobile) {
        // mobile is sent as a single form field named mobile, next to the token query parameter.
        return queueApiService.queueJumpPrivilege(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), mobile);
    }

    /**
     * @return {@link Boolean}
     */
    public Observable<HttpResult<Boolean>> isMemberRightsSwitchOpen() {
        return queueApiService.isMemberRightsSwitchOpen(SassApplication.getInstance().getGlobalAppConfig().getAccessToken());
    }

    public Observable<HttpResult<QueueConfirmEntity>> confirmQueue(RequestBody body) {
        return queueApiService.confirmQueue(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), body);
    }

    /**
     * @param params {@link QueueApiService}
     * @Des 获取logo图
     */
    public Observable<HttpResult<String>> getBillLogo(Map<String, String> params) {
        // params are sent as form fields. The data arrives as a plain String, and turning it into
        // an image is left to the caller.
        return queueApiService.getBillLogo(SassApplication.getInstance().getGlobalAppConfig().getAccessToken(), params);
    }
}
