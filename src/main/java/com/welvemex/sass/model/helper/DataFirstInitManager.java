/*
 * Runs the start-up sequence that copies shop identity into Constant, prepares the database models
 * and brings the custom voice files up to date. It then rebuilds the receipt header and footer
 * text, fetches the bill logo, prunes stale records and checks the reminder resource.
 * initFirstData is the public entry point and fixes the order. The voice step goes through
 * CusVoiceManager, which reads VoiceTmpModel rows, so the database models are set up before it.
 */
package com.welvemex.sass.model.helper;

import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.ReceiptTmpModel;
import com.welvemex.sass.model.voice.CusVoiceQueue;
import com.welvemex.sass.util.DBUtils;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.io.File;
import java.text.ParseException;
import java.util.List;

public class DataFirstInitManager {

    private static final String TAG = DataFirstInitManager.class.getSimpleName();

    public void initFirstData() {
        initShopBaseData();

        initDBModels();

        initCustomerVioceTmps();

        initPrintContent();

        initCheckoutLogo();

        clearData();

        checkPrompt();
    }

    /**
     * Overwrites four static fields of Constant with the entity's shop, group, name and brand
     * values.
     */
    private void initShopBaseData() {
        Constant.SHOP_ID = SassApplication.getInstance().getSassEntity().getShopID();
        Constant.GROUP_ID = SassApplication.getInstance().getSassEntity().getGroupID();
        Constant.SHOP_NAME = SassApplication.getInstance().getSassEntity().getShopName();
        Constant.BRAND_ID = SassApplication.getInstance().getSassEntity().getBrandID();
    }

    private void initDBModels() {
        DBUtils.getInstance().initSassModel();  //初始化餐厅基本信息
        DBUtils.getInstance().initVoiceTmpModelLst(); //初始化语音模板信息
        DBUtils.getInstance().initQueueJumpModelLst();  //初始化插队规则模板信息
    }

    //初始化语音信息
    private void initCustomerVioceTmps() {
        // Constructing CusVoiceManager also creates the audio folder and sets the download target
        // folder before the record below is looked up.
        CusVoiceManager cus = new CusVoiceManager();
        DownloadInfo downloadInfo = DownloadService.getDownloadManager().getDownloadInfo(CusVoiceManager.RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());


        // A finished download whose archive is still on disk needs no network. If the saved clip
        // list still checks out, the voice queue loads directly; otherwise the archive is
        // extracted again. Every other case goes through checkAudiopath, which downloads, resumes
        // or clears.
        if (downloadInfo != null && downloadInfo.getState() == DownloadManager.FINISH && new File(downloadInfo.getTargetPath()).exists()) {
            if (cus.checkValidFile()) {
                CusVoiceQueue.getInstance().loadRes();
            } else {
                cus.unZipAudioFile();
            }
        } else {
            cus.checkAudiopath();
        }
    }

    //初始化打印模板
    private void initPrintContent() {
        // Both blocks are reset before appending so a repeated call does not double the text. Each
        // checked template adds one line, e.g. checked top templates "Welcome" and "Thanks" give
        // "* Welcome\r\n* Thanks\r\n".
        Constant.PRINT_CONTENT_TOP = "";
        Constant.PRINT_CONTENT_BOTTOM = "";
        List<ReceiptTmpModel> tmps = DBUtils.getInstance().getReceiptTmpModelLst();

        for (ReceiptTmpModel tmp : tmps) {
            if (tmp.isChecked()) {
                if (tmp.isIntop()) {
                    Constant.PRINT_CONTENT_TOP += "* " + tmp.getContent() + "\r\n";
                } else {
                    Constant.PRINT_CONTENT_BOTTOM += "* " + tmp.getContent() + "\r\n";
                }
            }
        }
    }

    //初始化结账单logo图片
    private void initCheckoutLogo() {
        String checkoutLogoPath = SassApplication.getInstance().getGlobalAppConfig().getBillLogo();
        if (!TextUtils.isEmpty(checkoutLogoPath)) {
            DownloadInfo localLogoDownloadInfo = DownloadService.getDownloadManager().getDownloadInfo(checkoutLogoPath);
            // A download is queued when there is no record, or when the record is not finished and
            // its target file is also missing. The listener only logs.
            if (localLogoDownloadInfo == null || localLogoDownloadInfo.getState() != DownloadManager.FINISH && !new File(localLogoDownloadInfo.getTargetPath()).exists()) {
                GetRequest request = OkHttpUtils.get(checkoutLogoPath);
                DownloadService.getDownloadManager().addTask(checkoutLogoPath, request, new DownloadListener() {  //下载监听
                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        Log.d(TAG, checkoutLogoPath + " onProgress: " + downloadInfo.getProgress());
                    }

                    @Override
                    public void onFinish(DownloadInfo downloadInfo) {
                        Log.d(TAG, checkoutLogoPath + " onFinish: " + downloadInfo.getTargetPath());
                    }

                    @Override
                    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
                        Log.e(TAG, checkoutLogoPath + " onError: " + errorMsg);
                    }
                });
            }
        }
    }

    private void clearData(){
        //app模式为10000时,删除过时排队号信息
        if(SassApplication.getInstance().getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE){
            try {
                DBUtils.getInstance().delOverTimeQueue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //删除无效数据
        DBUtils.getInstance().removeInvalidData();
    }

    private void checkPrompt(){
        PromptChecker.getInstance().check(SassApplication.getInstance().getSassEntity().getReminderPath());
    }
}
