/*
 * Turns a failed call into user feedback. It first prints the stack trace and, when a context is
 * given, hides the loading indicator. An ApiException carrying the invalid-token code leads to a
 * forced re-login dialog, while any other ApiException shows a help-tip dialog with a message
 * chosen by its code. Other throwable types get no dialog.
 */
package com.welvemex.sass.util;

import android.content.Context;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.newbase.ui.dialog.MessageDialog;
import com.welvemex.sass.model.http.exception.ApiException;
import com.welvemex.sass.ui.dialog.HelpTipDialog;

public class ErrorUtil {
    /**
     * Compared with equals on this constant, so a null code from the exception never matches.
     */
    public static final String ERROR_CODE_INVALID_ACCESS_TOKEN = "00112119001";

    public static void handle(Context context, Throwable throwable) {
        throwable.printStackTrace();
        // With a null context, nothing is shown and the loading indicator is left as it is.
        if (context != null) {
            CommonTools.setLoadingVisible(context, false);
            if (throwable instanceof ApiException) {
                ApiException e = (ApiException) throwable;
                if (ERROR_CODE_INVALID_ACCESS_TOKEN.equals(e.getCode())) {
                    handleAccessTokenException(context);
                } else {
                    String msg;
                    // Codes 10000 and 10004 get fixed local messages (bad input, check the device
                    // clock); any other code shows the server's own message.
                    if ("10000".equals(e.getCode())) {
                        msg = "输入的信息不正确";
                    } else if ("10004".equals(e.getCode())) {
                        msg = "检查设备的时间是否正确";
                    } else {
                        msg = e.getMsg();
                    }
                    HelpTipDialog dialog = new HelpTipDialog(context, msg);
                    dialog.setTitle("错误");
                    dialog.show();
                }
            }

        }
    }

    public static void handleAccessTokenException(final Context context) {
        // In stand-alone mode no dialog appears. Otherwise the dialog has no cancel button and
        // cannot be dismissed by an outside touch, so its positive button, which logs out, is the
        // only way to close it.
        if (SassApplication.getInstance().getGlobalAppConfig().getAppMode() != GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
            new MessageDialog.Builder(context)
                    .setTitle("错误")
                    .setMessage("Accesstoken失效或已过期，请重新登录")
                    .setCanceledOnTouchOutside(false)
                    .setCancelBtnVisible(false)
                    .setPositiveBtnVisible(true)
                    .setPositiveClickListener(dialog -> LoginUtil.logout(context))
                    .show();
        }
    }

}
