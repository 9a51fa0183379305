/*
 * Prints queue-number tickets one at a time from a singleton first-in-first-out list.
 * addToPrintQueue drops some models and quick repeats of the same number, then appends the model
 * and stores its waiting count in a map keyed by queuing number. It then calls printQueue, which
 * starts a job only when the list has entries and the isExcute flag is clear. In online mode with
 * the QR switch on, it first fetches a QR code asynchronously. handlePrintTask then builds the
 * ticket, sends it to the printer type chosen in preferences, removes the head and moves on to the
 * next entry.
 */
package com.welvemex.sass.model.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.entity.PrintContentEntity;
import com.welvemex.sass.model.http.exception.ApiException;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
import com.welvemex.sass.model.http.printer.wifi.WIFIPrinterManager;
import com.welvemex.sass.model.newentity.QRCodeEntity;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.ErrorUtil;
import com.welvemex.sass.util.LogUtil;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.TransformToRequestParam;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.RetryWithDelay;
import com.welvemex.sass.util.rxwrapper.RxUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 排队号小票打印队列管理类
 */

public class PrintQueueManager {

    /**
     * 当前的queueModel
     */
    private Pair<Long, QueueModel> currentPair = null;

    /**
     * Used here only to request the QR code for the ticket at the head of the list.
     */
    private NetManagerWrapper netManagerWrapper = new NetManagerWrapper();
    /**
     * Index 0 is always the job being processed, and handlePrintTask removes index 0 when that job
     * has been sent to a printer.
     */
    private List<QueueModel> mPrintQueue = new ArrayList<>();
    /**
     * Maps queuing number to the waiting count given to addToPrintQueue; it is printed on the
     * ticket and removed with its job, and a repeated number overwrites the earlier count.
     */
    private Map<String, Integer> mQrMap = new HashMap<>();
    /**
     * Stays true from job start until handlePrintTask finishes or the token error path clears it,
     * including while the QR request is pending, so a second job cannot start meanwhile.
     */
    private boolean isExcute;

    private PrintQueueManager() {
        setExcute(false);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class Holder {
        private static final PrintQueueManager INSTANCE = new PrintQueueManager();
    }

    public static PrintQueueManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Also forgets the last accepted number, so the next addToPrintQueue call is never treated as
     * a repeat.
     */
    public void clear() {
        mPrintQueue.clear();
        mQrMap.clear();
        setExcute(false);
        currentPair = null;
    }

    private boolean isExcute() {
        return isExcute;
    }

    private void setExcute(boolean excute) {
        isExcute = excute;
    }

    /**
     * The argument is replaced by the list head, so jobs always run in insertion order whatever
     * the caller passes.
     */
    private void printQueue(QueueModel queueModel) {
        //队列不为0且当前打印队列 isExcute为false
        if (mPrintQueue.size() != 0 && !isExcute()) {
            //只要打印队列有值且 isExcute为false，就是可以开始执行打印任务
            setExcute(true);
            queueModel = mPrintQueue.get(0);
            // Stand-alone mode never contacts the server and prints without a QR code.
            if (SassApplication.getInstance().getGlobalAppConfig().getAppMode()
                    == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
                handlePrintTask("", mPrintQueue.get(0));
            } else {
                if (Config.getInstance().getPrintModel().isQrcodeSwitch()) {
                    Map<String, String> requestBody = new HashMap<>();
                    requestBody.put("tableType", queueModel.getTableType());
                    // Sends the queue number without its first character, e.g. "A012" becomes
                    // "012".
                    requestBody.put("queueNO", queueModel.getQueuingNo()
                            .substring(1, queueModel.getQueuingNo().length()));

                    // The result arrives later through the Observer, and isExcute stays true until
                    // one of its callbacks runs.
                    netManagerWrapper.getQrcode(TransformToRequestParam.transformToJson(requestBody))
                            .map(new HttpResultFuc<QRCodeEntity>())
                            .onErrorResumeNext(new HttpResultCodeFunc<QRCodeEntity>())
                            .retryWhen(new RetryWithDelay(1, 300))
                            .compose(RxUtils.<QRCodeEntity>rxSchedulerHelper())
                            .subscribe(new Observer<QRCodeEntity>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.w("获取二维码失败");
                                    Logger.e(e.toString());
                                    // On this error code the access-token handler runs and the
                                    // flag is cleared, but the head stays in the list, so it is
                                    // retried at the next printQueue call, which comes from the
                                    // next addToPrintQueue.
                                    if (e instanceof ApiException
                                            && "00112119001"
                                                .equals(((ApiException) e).getCode())) {
                                        ErrorUtil.handleAccessTokenException
                                                (SassActivityManager.getInstance().getCurrentActivity());
                                        setExcute(false);
                                    } else {
                                        // Any other failure still prints the ticket, just without
                                        // a QR code.
                                        handlePrintTask("", mPrintQueue.get(0));
                                    }
                                }

                                @Override
                                public void onNext(QRCodeEntity qrCodeEntity) {

                                    LogUtil.logI(" 获取二维码成功" + qrCodeEntity.getWxUrl());
                                    // Prints the head with the returned WeChat URL as the QR
                                    // content.
                                    handlePrintTask(qrCodeEntity.getWxUrl(), mPrintQueue.get(0));
                                }
                            });
                } else {
                    handlePrintTask("", mPrintQueue.get(0));
                }
            }
        }
    }

    /**
     * The QR text is kept only in online mode with the switch on and a non-empty value, so
     * stand-alone tickets always get an empty code.
     */
    private void handlePrintTask(String qrcode, QueueModel model) {
        String code = "";
        if (SassApplication.getInstance().getGlobalAppConfig().
                getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_ONLINE
                && Config.getInstance().getPrintModel().isQrcodeSwitch()) {
            if (!TextUtils.isEmpty(qrcode)) {
                code = qrcode;
            }
        }
        // The dining number falls back to 0 when it cannot be parsed.
        PrintContentEntity printEntity =
                new PrintContentEntity(model.getShopName(), model.getQueuingNo(),
                        model.getTableTypeName(),
                        code, String.valueOf(mQrMap.get(model.getQueuingNo())),
                        CommonTools.getIntFromStr(model.getDinningNum(), 0));
        //拿到标志判断打印类型
        int printType = SPUtils.getIntFromSP("printer_type", 0);
        // 0 Bluetooth, 1 WiFi task queue, 2 Sunmi, 3 Weipos; any other value prints nothing, but
        // the job is still removed below.
        switch (printType) {
            case 0:
                BTManager.getBTManager().printContent(printEntity);
                break;
            case 1:
                WIFIPrinterManager.getWIFIPrinterManager().addPrintTask(printEntity);
                break;
            case 2:
                SunmiManager.getSunmiManager().printContent(printEntity);
                break;
            case 3:
                WeiposPrinterManager.getInstance().printContent(printEntity);
                break;
            default:
                break;
        }
        // The job is removed as soon as it is handed to a printer manager, not when printing ends.
        mQrMap.remove(mPrintQueue.get(0).getQueuingNo());
        mPrintQueue.remove(0);
        // The flag must be cleared before calling printQueue again, or its guard would stop the
        // rest of the list from draining.
        setExcute(false);
        if (mPrintQueue.size() != 0) {
            printQueue(mPrintQueue.get(0));
        }
    }


    /**
     * 加入打印队列
     *
     * @param model
     */
    public void addToPrintQueue(QueueModel model, int waitingNum) {
        //取号方式为"1"或VIP预留状态时不打印
        if (model.getGetNoWay().equals("1") || model.getGetVipNoState() == 1) {
            return;
        }
        // A repeat with the same queuing number less than 500 ms after the last call is dropped,
        // and its time becomes the new reference. For example, "A012" at 0, 400 and 800 ms prints
        // once: 400−0 and 800−400 are both under 500.
        if (currentPair != null) {
            Long time = currentPair.first;
            QueueModel current = currentPair.second;
            if (time != null && current != null) {
                String cQueueNo = current.getQueuingNo();
                String nQueueNO = model.getQueuingNo();
                //这里做个500ms内排队号重复对比，过滤的作用
                if (System.currentTimeMillis() - time < 500
                        && cQueueNo.equals(nQueueNO)) {
                    currentPair = new Pair<>(System.currentTimeMillis(), model);
                    return;
                }
            }
        }
        // Remembers this model and time for the next repeat check.
        currentPair = new Pair<>(System.currentTimeMillis(), model);
        mPrintQueue.add(model);
        //将当前排队等号的排队位置放进Map
        mQrMap.put(model.getQueuingNo(), waitingNum);
        // If a job is already running this does nothing, and the model waits for handlePrintTask
        // to reach it.
        printQueue(model);
    }
}
