/*
 * Declares the queue service's Retrofit endpoints as RxJava Observables, each wrapped in an
 * HttpResult envelope. Every method except getAccessToken sends the shop access token as the
 * accessToken query parameter. Three endpoints (call, getBillLogo, queueJumpPrivilege) send
 * form-encoded fields. Five are GET requests that carry only the token. The other nine post a
 * RequestBody built by the caller, which fixes its own content type. NetManagerWrapper builds this
 * interface and fills in the token for every call that sends one.
 */
package com.welvemex.sass.model.http.apiservice;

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
import com.welvemex.sass.model.newentity.Soldout;
import com.welvemex.sass.model.newentity.TableTypeSwitchEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * With the Retrofit RxJava adapter each Observable is cold: no HTTP request goes out until it is
 * subscribed, and each new subscription sends the request again. Every path starts with a slash,
 * so Retrofit resolves it from the host root and drops any path segment in the base URL.
 */
public interface QueueApiService {
    /**
     * Interface fields are implicitly public static final. NetManagerWrapper passes an equal
     * literal address instead of this constant, so editing only this value does not change where
     * queue requests go.
     */
    String base_url = "http://api.meal-queue.example";

    /**
     * 叫号
     *
     * @param accessToken accessToken
     * @param callParams params
     */
    @FormUrlEncoded
    @POST("/queue/call")
    Observable<HttpResult> call(@Query("accessToken") String accessToken, @FieldMap Map<String, String> callParams);

    /**
     * 获取accessToken
     *
     * @param task params
     * @return {@link AccessTokenEntity}
     */
    @POST("/shop/accessToken")
    Observable<HttpResult<AccessTokenEntity>> getAccessToken(@Body RequestBody task);

    /**
     * 任务轮询接口
     *
     * @param accessToken accessToken
     * @param task params
     * @return {@link QueueWrapperEntity}
     */
    @POST("/queue/sync")
    Observable<HttpResult<QueueWrapperEntity>> getQueueSync(@Query("accessToken") String accessToken, @Body RequestBody task);

    /**
     * 二维码信息
     *
     * @param accessToken accessToken
     * @param task params
     * @return {@link QRCodeEntity}
     */
    @POST("/wechat/qrcode")
    Observable<HttpResult<QRCodeEntity>> getQrcode(@Query("accessToken") String accessToken, @Body RequestBody task);

    /**
     * 获取报表数据
     *
     * @param accessToken token
     * @param task        实体需要的参数
     */
    @POST("/shop/report")
    Observable<HttpResult<List<ReportsBean>>> getReportsData(@Query("accessToken") String accessToken, @Body RequestBody task);

    /**
     * 获取当前系列所有队列
     */
    @GET("/queue/")
    Observable<HttpResult<List<QueueTypeEntity>>> getQueueState(@Query("accessToken") String accessToken);

    /**
     * 预设状态
     */
    @POST("/queue/mode")
    Observable<HttpResult<Object>> setMode(@Query("accessToken") String accessToken, @Body RequestBody task);

    /**
     * 插队状态设置
     */
    @POST("/queue/reservationNumber/ruleSettings")
    Observable<HttpResult<JumpQueueEntity>> setJumpRule(@Query("accessToken") String accessToken, @Body RequestBody task);

    /**
     * 获取队列
     *
     * @return {@link QueueWrapperEntity}
     */
    @POST("/queue/update")
    Observable<HttpResult<QueueWrapperEntity>> getQueueOperating(@Query("accessToken") String accessToken, @Body RequestBody task);

    /**
     * 获取估清项目
     */
    @GET("/shop/soldout")
    Observable<HttpResult<List<Soldout>>> getSoldout(@Query("accessToken") String accessToken);

    /**
     * 获取号码规则设置
     */
    @GET("/queue/reservationNumber/ruleSettings")
    Observable<HttpResult<RuleResult>> getResetvationNumberRuleSettings(@Query("accessToken") String accessToken);

    /**
     * 修改是否隐藏桌台信息
     *
     * @param task params
     *
     * @return Observable
     */
    @POST("/shop/tableTypeSwitch/update")
    Observable<HttpResult<Object>> updateTableTypeSwitch(@Query("accessToken") String accessToken, @Body RequestBody task);

    /**
     * This is the GET counterpart to updateTableTypeSwitch under the same shop/tableTypeSwitch
     * prefix. It sends only the token query parameter and returns a TableTypeSwitchEntity
     * envelope.
     */
    @GET("/shop/tableTypeSwitch/list")
    Observable<HttpResult<TableTypeSwitchEntity>> getTableTypeSwitch(@Query("accessToken") String accessToken);

    /**
     * 获取logo的base64字符串
     */
    @FormUrlEncoded
    @POST("/shop/billLogo/get")
    Observable<HttpResult<String>> getBillLogo(@Query("accessToken") String accessToken, @FieldMap Map<String, String> params);

    /**
     * @param mobile mobile
     *
     * @return {@link PrivilegeEntity}
     */
    @FormUrlEncoded
    @POST("/shop/user/queueJumpPrivilege")
    Observable<HttpResult<PrivilegeEntity>> queueJumpPrivilege(@Query("accessToken") String accessToken, @Field("mobile") String mobile);

    /**
     * @param accessToken accessToken
     *
     * @return {@link Boolean}
     */
    @GET("/shop/user/isMemberRightsSwitchOpen")
    Observable<HttpResult<Boolean>> isMemberRightsSwitchOpen(@Query("accessToken") String accessToken);

    /**
     * 确认队列
     *
     * @return {@link QueueConfirmEntity}
     */
    @POST("/wechat/checkConfirmedQueue")
    Observable<HttpResult<QueueConfirmEntity>> confirmQueue(@Query("accessToken") String accessToken, @Body RequestBody body);

}
