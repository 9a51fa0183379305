/*
 * Holds the access token, device token and remaining service days, all as strings, and turns the
 * days string into either a license decision or an integer. Both hasLicense and
 * getParsedRemainingDays parse remainingDays again on every call, catch any parse error, and log
 * it under the class-name tag.
 */
package com.welvemex.sass.model.newentity;

import android.text.TextUtils;
import android.util.Log;

public class AccessTokenEntity {

    private static final String TAG = AccessTokenEntity.class.getSimpleName();

    /**
     * 授权Token
     */
    private String accessToken;
    /**
     * 设备Token
     */
    private String deviceToken;
    /**
     * 服务剩余天数, String格式
     */
    private String remainingDays;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }


    /**
     * 判断是否有licence, 剩余天数为空时视为有licence
     */
    public boolean hasLicense() {
        boolean flag = true;
        if (!TextUtils.isEmpty(remainingDays)) {
            try {
                // The threshold is 4. For example, "3" gives false, while "4" or "120" gives true,
                // and negative values also give false.
                flag = Integer.parseInt(remainingDays) < 4 ? false : true;
            } catch (Exception e) {
                // Non-numeric text such as "abc" or " 5" (with a space) ends here as false, unlike
                // null or empty text, which keeps true.
                flag = false;
                Log.d(TAG, "hasLicense parse error: " + e);
            }
        }
        return flag;
    }

    /**
     * 解析剩余天数, 解析失败时返回-1
     */
    public int getParsedRemainingDays() {
        // Unlike hasLicense, null or empty text is not special-cased: parseInt throws, so the
        // result is -1, the same as for "abc". A stored "-1" also yields -1, so callers cannot
        // tell these cases apart.
        int days = -1;
        try {
            days = Integer.parseInt(remainingDays);
        } catch (Exception e) {
            Log.d(TAG, "hasLicense parse error: " + e);
        }
        return days;
    }

    @Override
    public String toString() {
        return "AccessTokenEntity{" +
                "accessToken='" + accessToken + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", remainingDays='" + remainingDays + '\'' +
                '}';
    }
}
