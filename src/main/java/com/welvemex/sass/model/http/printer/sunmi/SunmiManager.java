/*
 * Prints queue tickets and queue statistics reports through a printer service bound over AIDL.
 * onCreate starts and binds the service, and the ServiceConnection stores the binder proxy in
 * woyouService, which every print method shares. Printing before the connection arrives, or after
 * it is lost, therefore meets a null service. When a connection passes isConnected, the printer
 * type preference is set to 2 and the main title is told to refresh. printContent and printReport
 * each queue a background task that sends a fixed sequence of raw commands, font sizes and text;
 * printReport calls getReport for every table type the wrapper returns non-null for.
 */
package com.welvemex.sass.model.http.printer.sunmi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.callback.event.main.UpdateMainTitleEvent;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.entity.PrintContentEntity;
import com.welvemex.sass.model.entity.PrintReportContentWrapper;
import com.welvemex.sass.model.http.printer.PrintConstant;
import com.welvemex.sass.model.http.printer.PrintConverter;
import com.welvemex.sass.model.newentity.ReportsBean;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.ui.activity.temp.PrintTempModel;
import com.welvemex.sass.util.BitmapConvertUtil;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.SPUtils;
import com.orhanobut.logger.Logger;

import java.text.NumberFormat;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Process-wide singleton reached through getSunmiManager; onCreate must run before any print call,
 * and onDestroy releases the binding.
 */
public class SunmiManager {

    /**
     * Created lazily on the first getSunmiManager call and kept for the life of the process.
     */
    private static SunmiManager sunmiManager;

    /**
     * Binder proxy: null until onServiceConnected and set back to null on disconnect; the print
     * paths dereference it without a check.
     */
    private IWoyouService woyouService;

    private SunmiManager() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static SunmiManager getSunmiManager() {
        if (sunmiManager == null) {
            synchronized (SunmiManager.class) {
                if (sunmiManager == null) {
                    sunmiManager = new SunmiManager();
                }
            }
        }
        return sunmiManager;
    }

    public void onCreate() {
        try {
            Intent intent = new Intent();
            // Setting the package makes this an explicit service intent, which Android requires
            // for startService and bindService on current versions.
            intent.setPackage("woyou.aidlservice.jiuiv5");
            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
            // Starting the service as well as binding it keeps it running on its own, apart from
            // this binding; any failure is only printed, leaving woyouService null.
            SassApplication.getContext().startService(intent);
            SassApplication.getContext().bindService(intent, this.connService, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On these three models the manager reports no printer even when the service is bound.
     */
    private boolean isSunmiPosUnsupportPrinter() {
        return Build.MODEL.equals("D2_d") || Build.MODEL.equals("D2") || Build.MODEL.equals("D1s");
    }

    /**
     * True only when the service proxy is present and the model is not in the unsupported list.
     */
    public boolean isConnected() {
        if (isSunmiPosUnsupportPrinter()) {
            return false;
        }
        if (woyouService != null) {
            return true;
        }
        return false;
    }


    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in the generated proxy; the isConnected check that
            // follows stops the unsupported models from being recorded as the active printer.
            woyouService = IWoyouService.Stub.asInterface(service);
            if (isConnected()) {
                SPUtils.writeIntToSP("printer_type", 2);
                EventBus.getDefault().post(new UpdateMainTitleEvent());
            }
        }
    };

    public void onDestroy() {
        try {
            // unbindService throws IllegalArgumentException if the connection was never bound,
            // hence the catch. onServiceDisconnected does not run for a client's own unbind, so
            // woyouService keeps the old proxy afterwards.
            SassApplication.getContext().unbindService(connService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passed to every service call. All three handlers are empty, so results, returned strings and
     * error codes from the service are ignored.
     */
    final ICallback callback = new ICallback.Stub() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
        }

        @Override
        public void onReturnString(String value) throws RemoteException {
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
        }
    };

    /**
     * AsyncTask.execute runs the job on AsyncTask's default serial executor, so tickets queued
     * back to back print one after another rather than interleaving.
     */
    public void printContent(final PrintContentEntity entity) {
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    PrintTempModel model = Config.getInstance().getPrintModel();
                    String shopName;
                    // The shop name from the print template wins; the entity's own name is used
                    // only when the template name is null or empty.
                    if (TextUtils.isEmpty(model.getShopName())) {
                        shopName = entity.getShopName();
                    } else {
                        shopName = model.getShopName();
                    }
                    String tip = model.getTip();
                    String support = model.getSupport();
                    //初始化打印机
                    woyouService.sendRAWData(PrintConstant.byteCommands[0], callback);
                    //打印Logo
                    for (byte[] logoBs : PrintConverter.convertBillLogo()) {
                        woyouService.sendRAWData(logoBs, callback);
                    }
                    woyouService.sendRAWData(PrintConstant.byteCommands[15], callback);
                    //打印商户名
                    woyouService.setFontSize(36f, callback);
                    woyouService.printText(shopName + "\n", callback);
                    //打印当前日期与时间
                    woyouService.setFontSize(22f, callback);
                    woyouService.printText(CommonTools.getNumberTime() + "\n", callback);
                    //设置居中
                    woyouService.sendRAWData(PrintConstant.byteCommands[15], callback);
                    woyouService.printText("--------------------------------\n", callback);
                    // byteCommands[6] goes out before the large queue number and byteCommands[5]
                    // after it; the same pair wraps the waiting-table count further down.
                    woyouService.sendRAWData(PrintConstant.byteCommands[6], callback);
                    //设置字体大号
                    woyouService.setFontSize(48f, callback);
                    //打印序号
                    woyouService.printText(entity.getTableTypeName()+ PrintConverter.convertTableType(entity.getQueuingNo()) + "号\n", callback);
                    woyouService.sendRAWData(PrintConstant.byteCommands[5], callback);
                    //打印人数
                    woyouService.setFontSize(22f, callback);
                    // The diner line is skipped when the count is zero or negative.
                    if (entity.getDinnerNumber() > 0) {
                        woyouService.printText(entity.getDinnerNumber() + "人就餐\n", callback);
                    }
                    //前面还有　桌在等候
                    woyouService.printText("前面还有 ", callback);
                    // The waiting sentence is printed in three pieces so the count alone is
                    // printed at size 34 between size-22 text.
                    woyouService.sendRAWData(PrintConstant.byteCommands[6], callback);
                    woyouService.setFontSize(34f, callback);
                    //打印排队前台数
                    woyouService.printText(entity.getBeforeTableNumber(), callback);
                    woyouService.sendRAWData(PrintConstant.byteCommands[5], callback);
                    woyouService.setFontSize(22f, callback);
                    woyouService.printText(" 桌在等候\n", callback);

                    //标签打印
                    if (PrintTagManager.getInstance().isOpen()){
                        // A remark is printed only when tagging is switched on and the tag manager
                        // returns a tag for this queue number. It is followed by the same command
                        // that begins the ticket.
                        String tag= PrintTagManager.getInstance().getQueueTag(entity.getQueuingNo());
                        if (tag!=null){
                            woyouService.setFontSize(34f, callback);
                            woyouService.printText("\n备注："+tag+"\n", callback);
                            woyouService.sendRAWData(PrintConstant.byteCommands[0], callback);
                        }
                    }

                    // The QR code is printed only for a non-empty wxurl.
                    if (!TextUtils.isEmpty(entity.getWxurl())) {
                        //打印二维码
                        woyouService.printQRCode(entity.getWxurl(), 4, 3, callback);
                    }
                    woyouService.sendRAWData(PrintConstant.byteCommands[0], callback);
                    //设置居中
                    woyouService.sendRAWData(PrintConstant.byteCommands[15], callback);
                    if (!TextUtils.isEmpty(tip)) {
                        woyouService.printText(tip + "\n", callback);
                    }
                    woyouService.printText("--------------------------------\n", callback);
                    //设置居左
                    woyouService.sendRAWData(PrintConstant.byteCommands[14], callback);
                    if (!TextUtils.isEmpty(support)) {
                        woyouService.printText(support + "\n", callback);
                    }
                    woyouService.printText("\n\n\n\n", callback);
                    // Four blank lines are fed before byteCommands[13], and the closing
                    // byteCommands[0] leaves the printer as the job found it.
                    woyouService.sendRAWData(PrintConstant.byteCommands[13], callback);
                    woyouService.sendRAWData(PrintConstant.byteCommands[0], callback);
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Sends the bitmap as raster data. lineChar 0 passes 384 to the resize helper and any other
     * value passes 640, with 4000 as the second bound.
     */
    private void printImage(Bitmap bitmap,int lineChar) {
        Bitmap newBm = BitmapConvertUtil.decodeSampledBitmapFromBitmap(bitmap, lineChar==0?384:640, 4000);
        byte yL;
        byte yH;
        // Width in bytes is the pixel width rounded up to a multiple of 8 and divided by 8, split
        // into a low and a high byte. For example, 384 px gives 48 bytes, so xL is 48 and xH is 0.
        byte xL = (byte) ((newBm.getWidth() + 7) / 8 % 256);
        byte xH = (byte) ((newBm.getWidth() + 7) / 8 / 256);
        // 每次最多打印30行数据
        int nFullPackCount = (newBm.getHeight() + 30 - 1) / 30;
        int nColumnCount = (newBm.getWidth() + 7) / 8;
        int nMaxSize = 30 * nColumnCount;
        // Each chunk's slice of src is taken by offset, which assumes src packs nColumnCount bytes
        // per row, row after row.
        byte[] src = BitmapConvertUtil.convert(newBm);
        for (int i = 0; i < nFullPackCount; i++) {
            if (i != nFullPackCount - 1) {
                yL = 30;
                yH = 0;
                try {
                    // Eight-byte header whose last four bytes give the width in bytes and the row
                    // count of the chunk that follows; a line feed is sent after each chunk.
                    woyouService.sendRAWData(new byte[]{0x1D, 0x76, 0x30, 00, xL, xH, yL, yH}, callback);
                    byte[] tmp = Arrays.copyOfRange(src, nMaxSize * i, nMaxSize * (i + 1));
                    woyouService.sendRAWData(tmp, callback);
                    woyouService.sendRAWData(new byte[]{0x0a}, callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // 最后一段的剩余行数（1~30）
                yL = (byte) (newBm.getHeight() - 30 * i);
                yH = 0;
                try {
                    woyouService.sendRAWData(new byte[]{0x1D, 0x76, 0x30, 00, xL, xH, yL, yH}, callback);
                    byte[] tmp = Arrays.copyOfRange(src, nMaxSize * i, src.length);
                    woyouService.sendRAWData(tmp, callback);
                    woyouService.sendRAWData(new byte[]{0x0a}, callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queued on the same serial executor as printContent, so reports and tickets do not
     * interleave.
     */
    public void printReport(final PrintReportContentWrapper mPrintReportContentWrapper) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    woyouService.sendRAWData(PrintConstant.byteCommands[0], callback);
                    //设置居中
                    woyouService.sendRAWData(PrintConstant.byteCommands[15], callback);
                    //打印商户名
                    woyouService.setFontSize(36f, callback);
                    woyouService.printText(mPrintReportContentWrapper.getShopName() + "\n", callback);
                    //打印统计时间
                    woyouService.setFontSize(22f, callback);
                    // byteCommands[14] is sent both before and after the statistics-time line.
                    woyouService.sendRAWData(PrintConstant.byteCommands[14], callback);
                    woyouService.printText("统计时间:" + mPrintReportContentWrapper.getStatisticsTime() + "\n", callback);
                    woyouService.sendRAWData(PrintConstant.byteCommands[14], callback);

                    woyouService.printText("--------------------------------\n", callback);
                    woyouService.setFontSize(22f, callback);

                    // The login entity supplies the display names for types A to D, and its
                    // user-defined name serves as the label for E.
                    LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();

                    //A
                    if (mPrintReportContentWrapper.getTableType("A") != null) {
                        //打印详细信息
                        getReport(mPrintReportContentWrapper, "A", sassEntity.getTableTypeName_A(), callback);

                    }
                    //B
                    if (mPrintReportContentWrapper.getTableType("B") != null) {
                        //打印详细信息
                        getReport(mPrintReportContentWrapper, "B", sassEntity.getTableTypeName_B(), callback);
                    }
                    //C
                    if (mPrintReportContentWrapper.getTableType("C") != null) {
                        //打印详细信息
                        getReport(mPrintReportContentWrapper, "C", sassEntity.getTableTypeName_C(), callback);
                    }
                    //D
                    if (mPrintReportContentWrapper.getTableType("D") != null) {
                        //打印详细信息
                        getReport(mPrintReportContentWrapper, "D", sassEntity.getTableTypeName_D(), callback);
                    }
                    //E
                    if (mPrintReportContentWrapper.getTableType("E") != null) {
                        //打印详细信息
                        getReport(mPrintReportContentWrapper, "E", sassEntity.getTableTypeName_userDefined(), callback);
                    }
                    //TOTAL
                    if (mPrintReportContentWrapper.getTableType("TOTAL") != null) {
                        //打印详细信息
                        getReport(mPrintReportContentWrapper, "TOTAL", "总计", callback);
                    }

                    woyouService.printText("--------------------------------\n", callback);

                    woyouService.sendRAWData(PrintConstant.byteCommands[14], callback);
                    woyouService.printText("排队系统由\"示例排队\"提供，谢谢使用\n", callback);
                    woyouService.printText("咨询请拨打热线电话: 4000000000\n", callback);
                    //结束排版并且换行
                    woyouService.printText("\n\n\n\n", callback);
                    woyouService.sendRAWData(PrintConstant.byteCommands[13], callback);
                    //恢复打印机
                    woyouService.sendRAWData(PrintConstant.byteCommands[0], callback);
                } catch (Exception e) {
                    // Any failure, including a null service, stops the report at that point and is
                    // only logged.
                    Logger.e(e.toString());
                }
            }
        });
    }

    /**
     * Prints one table-type section. It looks up five buckets by key: sum, dining, shop, online
     * and book. Dining and lost rates are derived from sum and dining.
     */
    private void getReport(PrintReportContentWrapper mPrintReportContentWrapper, String tableType, String tableTypeName, ICallback callback) throws RemoteException {
        ReportsBean mReportsBean = mPrintReportContentWrapper.getTableType(tableType);
        ReportsBean.ReportBean sum = mPrintReportContentWrapper.filterReprotData("sum", mReportsBean);
        ReportsBean.ReportBean eat = mPrintReportContentWrapper.filterReprotData("dining", mReportsBean);
        ReportsBean.ReportBean inner = mPrintReportContentWrapper.filterReprotData("shop", mReportsBean);
        ReportsBean.ReportBean online = mPrintReportContentWrapper.filterReprotData("online", mReportsBean);
        ReportsBean.ReportBean book = mPrintReportContentWrapper.filterReprotData("book", mReportsBean);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        woyouService.printText(tableTypeName + ":\n", callback);
        woyouService.printText("取号桌数:" + sum.getCount() + "(" + sum.getPerson() + "人)" + "　等待时间:" + sum.getAvgWaitTime() + "分钟\n", callback);
        // Both percentages are computed before the zero check; with a zero sum count the float
        // division gives NaN or infinity, but those strings are printed only when the count is
        // non-zero.
        String dinning = nf.format((float) eat.getCount() / sum.getCount() * 100F);
        String lost = nf.format((float) (sum.getCount() - eat.getCount()) / sum.getCount() * 100F);
        // The in-store and online split is printed only when at least one of the two counts is
        // non-zero.
        if ((online.getCount() != 0) || (inner.getCount() != 0)) {
            woyouService.printText("　　店内:" + inner.getCount() + "(" + inner.getPerson() + "人)", callback);
            woyouService.printText("　　线上:" + online.getCount() + "(" + online.getPerson() + "人)\n", callback);
        }
        if (sum.getCount() != 0) {
            // Worked case: sum 10 tables for 30 people and dining 7 tables for 20 people print a
            // dining rate of 70 and lost tables of 3 for 10 people, at a rate of 30. NumberFormat
            // caps each rate at two decimals.
            woyouService.printText("就餐桌数:" + eat.getCount() + "(" + eat.getPerson() + "人)　就餐率:" + dinning + "%\n", callback);
            woyouService.printText("　　预留号码:" + book.getCount() + "(" + book.getPerson() + "人)\n", callback);
            woyouService.printText("流失桌数:" + (sum.getCount() - eat.getCount()) + "(" + (sum.getPerson() - eat.getPerson()) + "人)　流失率:" + lost + "%\n", callback);
        } else {
            // With no tickets taken, both rates print as a literal 0 with no percent sign.
            woyouService.printText("就餐桌数:" + eat.getCount() + "(" + eat.getPerson() + "人)　就餐率:0\n", callback);
            woyouService.printText("流失桌数:" + (sum.getCount() - eat.getCount()) + "(" + (sum.getPerson() - eat.getPerson()) + "人)　流失率:0\n", callback);
        }
    }
}
