/*
 * Helpers that turn stored settings into printable output. One strips a leading letter from a
 * queue or table number when the saved TV parameters ask for it. The other loads the bill logo
 * from a file the download manager has already fetched and returns it as a list of byte arrays.
 * Both fall back to returning their input unchanged or an empty list instead of failing.
 */
package com.welvemex.sass.model.http.printer;

import android.text.TextUtils;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.transfer.param.TvParamBean;
import com.welvemex.sass.util.ParamUtil;
import com.welvemex.sass.util.SPUtils;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless static helpers; each call reads its settings afresh from shared preferences or the app
 * config.
 */
public class PrintConverter {
    /**
     * 转换数字排队号
     *
     * @param tableType
     */
    public static String convertTableType(String tableType) {
        // Null or empty input is returned unchanged, and then chars[0] is never read.
        if (!TextUtils.isEmpty(tableType)) {
            // The TV parameters are stored as a serialized string under the key TV_PARAM. If that
            // key is missing, the number passes through unchanged.
            String tvParamStr = SPUtils.getStringFromSP("TV_PARAM", "");
            if (!TextUtils.isEmpty(tvParamStr)) {
                TvParamBean tvParam = ParamUtil.transform(tvParamStr, TvParamBean.class);
                if (tvParam != null && tvParam.isDisplayTableName()) { //显示字母
                    char[] chars = tableType.toCharArray();
                    char c = chars[0];
                    // Only one leading uppercase letter from A to E is removed. For example, "B12"
                    // becomes "12", while "F12" and "b12" stay the same. The letter is used as the
                    // replaceFirst pattern, but a plain letter matches only itself.
                    if (c >= 'A' && c <= 'E') {
                        tableType = tableType.replaceFirst(String.valueOf(c), "");
                    }
                }
            }
        }
        return tableType;
    }

    /**
     * 转换打印logo
     *
     * @return
     */
    public static List<byte[]> convertBillLogo() {
        // Every fallback path returns a new empty list rather than null, so callers can loop over
        // the result without checking.
        List<byte[]> logo;
        final String url = SassApplication.getInstance().getGlobalAppConfig().getBillLogo();
        if (TextUtils.isEmpty(url)) {
            logo = new ArrayList<>();
        } else {
            // The download is looked up by the same URL that keyed it when it was queued. The
            // method never starts a download; a logo that has not been downloaded yet is simply
            // left out.
            final DownloadInfo downloadInfo = DownloadService.getDownloadManager().getDownloadInfo(url);
            // 状态4: 下载完成
            if (downloadInfo != null && downloadInfo.getState() == 4) {
                File file = new File(downloadInfo.getTargetPath());
                // The record can say the download is complete even though its file has since been
                // deleted, so the file is checked again before it is read.
                if (file.exists()) {
                    // The logo is built from the local file. The value 200 is passed straight to
                    // QrCodeUtil.createLogoFromLocal.
                    logo = QrCodeUtil.createLogoFromLocal(downloadInfo.getTargetPath(), 200);
                } else {
                    logo = new ArrayList<>();
                }
            } else {
                logo = new ArrayList<>();
            }
        }
        return logo;
    }
}
