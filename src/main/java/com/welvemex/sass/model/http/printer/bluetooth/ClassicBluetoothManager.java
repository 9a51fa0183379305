/*
 * Drives a receipt printer over classic Bluetooth RFCOMM and reports adapter, discovery, pairing
 * and connection changes as EventBus events. onCreate registers mReceiver for discovery,
 * adapter-state and bond broadcasts, and onDestroy unregisters it and disconnects. connToDevice
 * opens one socket and output stream, which are static and so shared by every instance.
 * printContent and printReport run on a background thread and write a sequence of PrintConstant
 * command bytes, GBK text and raster images to that stream. Both print paths need a successful
 * connection first, because the write helpers dereference outputStream directly.
 */
package com.welvemex.sass.model.http.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.callback.event.BToothConnEvent;
import com.welvemex.sass.callback.event.BToothPairingEvent;
import com.welvemex.sass.callback.event.BToothSearchEvent;
import com.welvemex.sass.callback.event.MainViewEvent;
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

import java.io.IOException;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BluetoothControl for classic devices; BTManager holds the device lists and is called
 * back here to close the low-energy manager or to retry a connection.
 */
public class ClassicBluetoothManager implements BluetoothControl {

    private static final String TAG = "蓝牙打印机";

    /**
     * Static, so the socket and its stream stay shared across all instances and only one classic
     * connection exists at a time; disconnect nulls both, and isConnected treats either being null
     * as disconnected.
     */
    private static BluetoothSocket bluetoothSocket = null;
    private static OutputStream outputStream = null;
    /**
     * Fixed service UUID passed to createRfcommSocketToServiceRecord, so every connection targets
     * the same RFCOMM service record on the remote device.
     */
    private static final UUID uuid = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");


    /**
     * Both start at zero; printString sets timeStamp2 only while it still equals timeStamp1, so
     * only the first write failure's time is stored.
     */
    private long timeStamp1, timeStamp2;


    /**
     * Turns system Bluetooth broadcasts into events: search codes 0 (new device), 1 (discovery
     * started), 2 (discovery finished) and 3 (adapter on/off, with setOpen), and pairing codes 0
     * (bonding), 1 (bonded, with device) and 2 (bond none).
     */
    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 每发现一个新的设备则会执行该语句
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // 将未配对且未记录过的设备保存到未配对的集合中
                if (device.getBondState() != BluetoothDevice.BOND_BONDED
                        && !BTManager.getBTManager().isRepeat(device)) {// 未配对
                    BTManager.getBTManager().addUnbondDevices(device);

                    // 发送搜索到新蓝牙事件
                    EventBus.getDefault().post(
                            new BToothSearchEvent(0, device));
                }
            }

            // 搜索将要开始时发送通知事件
            else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                EventBus.getDefault().post(
                        new BToothSearchEvent(1, null));
            }
            // 搜索结束时发送通知事件
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // 取消搜索
                cancelDiscovery();
                // 发送蓝牙搜索结束事件
                EventBus.getDefault().post(
                        new BToothSearchEvent(2, null));

            }

            // 监听本地蓝牙的状态变化
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Reads the adapter's current state rather than the intent extra, so intermediate
                // states such as turning on or off post nothing.
                if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
                    BToothSearchEvent event = new BToothSearchEvent(
                            3, null);
                    event.setOpen(true);
                    EventBus.getDefault().post(event);
                } else if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_OFF) {
                    // On power-off the device lists are emptied and the connection is closed
                    // before the event goes out, so listeners see empty lists.
                    BTManager.getBTManager().cancelDiscovery();
                    BTManager.getBTManager().mUnbondDevices.clear();
                    BTManager.getBTManager().mBondDevices.clear();
                    BTManager.getBTManager().close();
                    BToothSearchEvent event = new BToothSearchEvent(
                            3, null);
                    event.setOpen(false);
                    EventBus.getDefault().post(event);
                }
            }
            // 监控蓝牙配对状态
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Reads the bond state from the device object at the time the broadcast is
                // handled.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDED:// 配对成功
                        // 发送蓝牙配对成功事件
                        EventBus.getDefault().post(
                                new BToothPairingEvent(1, device));
                        break;
                    case BluetoothDevice.BOND_BONDING:// 正在配对
                        // 发送蓝牙正在配对事件
                        EventBus.getDefault().post(
                                new BToothPairingEvent(0, null));
                        break;
                    // No break here, but the default case only breaks, so BOND_NONE posts exactly
                    // one event.
                    case BluetoothDevice.BOND_NONE:// 取消配对/未配对
                        // 发送蓝牙取消配对事件
                        EventBus.getDefault().post(
                                new BToothPairingEvent(2, null));

                    default:
                        break;
                }
            }

        }
    };


    /**
     * Registers mReceiver on the application context; onCreate calls it and onDestroy must
     * unregister, or the receiver keeps firing after this manager is gone.
     */
    protected void setBroadForClassicBT() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // 蓝牙搜索开始
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        // 蓝牙搜索结束
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // 蓝牙开关变化
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 蓝牙绑定变化
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        SassApplication.getContext().registerReceiver(mReceiver, intentFilter);
    }


    /**
     * Cancels any running discovery before starting a new one, so repeated calls restart the scan;
     * found devices arrive through mReceiver rather than as a return value.
     */
    @Override
    public void searchDevices(boolean enable) {
        cancelDiscovery();
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }


    @Override
    public void onCreate() {
        setBroadForClassicBT();
    }

    /**
     * Only drops the socket; mReceiver stays registered, unlike onDestroy.
     */
    @Override
    public void close() {
        disconnect();
    }

    @Override
    public void onDestroy() {
        // 注销蓝牙搜索广播
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, so the catch lets disconnect still run.
            SassApplication.getContext().unregisterReceiver(
                    mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        disconnect();
    }

    /**
     * Runs on AsyncTask's shared background executor because connect blocks; the outcome arrives
     * only as a BToothConnEvent (0 success, 1 failure) or through BTManager's retry.
     */
    @Override
    public void connToDevice(final BluetoothDevice device,
                             final int from,
                             final boolean isNecessaryConnTwice) {
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                String macAddress = device.getAddress();
                String savedMac = SPUtils.getStringFromSP(
                        "bluetooth_mac_ads", "");
                // Reuses the existing link only when the stored MAC matches and the probe write in
                // isConnected succeeds; a failed probe also disconnects, so the else branch starts
                // from a clean state.
                if (savedMac.equals(macAddress) && isConnected()) {
                    EventBus.getDefault().post(
                            new BToothConnEvent(0, device));
                } else {
                    disconnect();
                    // Short pause after closing the old socket before opening a new one to the
                    // device.
                    SystemClock.sleep(100);
                    try {
                        bluetoothSocket = device
                                .createRfcommSocketToServiceRecord(uuid);
                        bluetoothSocket.connect();
                        outputStream = bluetoothSocket.getOutputStream();
                        // 连接成功
                        EventBus.getDefault().post(
                                new BToothConnEvent(0, device));
                        // After a classic connection succeeds, the low-energy manager is closed
                        // through BTManager so only one transport stays active.
                        BTManager.getBTManager().close(
                                LowEnergyBluetoothManager.class);
                    } catch (IOException e) {
                        disconnect();
                        // With isNecessaryConnTwice, failure is handed to BTManager for another
                        // attempt and no failure event is posted here.
                        if (isNecessaryConnTwice) {
                            BTManager.getBTManager().connToDeviceAgain(
                                    device, from);
                        } else {
                            EventBus.getDefault().post(
                                    new BToothConnEvent(1, null));
                        }

                    }
                }

            }
        });
    }


    /**
     * 取消蓝牙搜索
     */
    @Override
    public void cancelDiscovery() {
        // Cancels only when discovery is running, so calling it repeatedly, as the
        // discovery-finished branch does, has no effect when idle.
        if (BluetoothAdapter.getDefaultAdapter().isDiscovering())
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }



    /**
     * 检测连接状态方法
     */
    @Override
    public boolean isConnected() {
        boolean connected = false;
        // Connection is tested by actually writing command 0 to the printer, so each check sends
        // bytes to the device; an IOException disconnects and returns false.
        if (bluetoothSocket != null && outputStream != null) {
            try {
                outputStream.write(PrintConstant.byteCommands[0]);
                connected = true;
            } catch (IOException e) {
                disconnect();
            }
        }
        return connected;
    }

    /**
     * 断开蓝牙设备连接
     */
    public void disconnect() {
        System.out.println("断开蓝牙设备连接");
        // Socket is closed before the stream; an IOException from either close is logged and stops
        // the remaining steps.
        try {
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
                bluetoothSocket = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送控制打印格式的指令
     * commands 为 PrintConstant.byteCommands 中的下标
     */
    private void selectCommand(int commands) {
        // Write errors are only printed, so callers keep sending after a failure; a null
        // outputStream raises NullPointerException, which this catch does not handle.
        try {
            outputStream.write(PrintConstant.byteCommands[commands]);
        } catch (IOException e) {
            System.out.println("发送失败！请检查设备连接状态");
        }
    }

    /**
     * 发送图像数据
     */
    private void printRaw(byte[] sendData) {
        // Same error handling as selectCommand: IOException is swallowed and a null stream throws
        // NullPointerException to the caller.
        try {
            outputStream.write(sendData);
        } catch (IOException e) {
            System.out.println("发送失败！请检查设备连接状态");
        }
    }

    /**
     * 发送要打印的文字  使用的是GBK编码
     */
    @Override
    public void printString(String sendData) {
        try {
            // Encodes to GBK bytes before writing and flushes after every string, so each piece of
            // text reaches the printer in the order it is called.
            byte[] data = sendData.getBytes("GBK");
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        } catch (IOException e) {
            // The exception is not rethrown; the caller's outer catch never sees a text write
            // failure.
            if (timeStamp2 == timeStamp1) {
                timeStamp2 = System.currentTimeMillis();
            }
        }
    }

    /**
     * 打印小票
     */
    public void printContent(final PrintContentEntity entity) {
        // Builds the queue ticket on a background thread in a fixed order: logo, shop name, time,
        // queue number, party size, tables ahead, optional tag, QR code, tip and support line.
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    String shopName;
                    PrintTempModel model = Config.getInstance().getPrintModel();
                    // The print template's shop name wins when non-empty; otherwise the entity's
                    // name is used.
                    if (TextUtils.isEmpty(model.getShopName())) {
                        shopName = entity.getShopName();
                    } else {
                        shopName = model.getShopName();
                    }

                    String tip = model.getTip();
                    String support = model.getSupport();

                    selectCommand(0);
                    // The logo arrives as several byte arrays from PrintConverter and is written
                    // raw, with no text encoding.
                    for (byte[] bs : PrintConverter.convertBillLogo()) {
                        printRaw(bs);
                    }
                    selectCommand(15);

                    selectCommand(4);

                    printString(shopName + "\n");
                    selectCommand(3);
                    selectCommand(15);
                    printString("\n" + CommonTools.getNumberTime() + "\n");
                    printString("----------------------------------------\n");
                    selectCommand(4);
                    selectCommand(15);
                    printString(entity.getTableTypeName()
                            + PrintConverter.convertTableType(entity
                            .getQueuingNo()) + "号\n");
                    selectCommand(3);
                    selectCommand(15);

                    // Party size is printed only when positive, so a zero or negative count leaves
                    // the line out.
                    if (entity.getDinnerNumber() > 0) {
                        printString(entity.getDinnerNumber() + "人就餐\n");
                    }

                    printString("在您前方还有 ");
                    selectCommand(4);
                    selectCommand(15);
                    printString(entity.getBeforeTableNumber());
                    selectCommand(3);
                    selectCommand(15);
                    printString(" 桌在等候\n");

                    // The tag line appears only when PrintTagManager is enabled and returns a
                    // non-null tag for this queue number.
                    if (PrintTagManager.getInstance().isOpen()) {
                        String tag;
                        tag = PrintTagManager.getInstance().getQueueTag(
                                entity.getQueuingNo());
                        if (tag != null) {

                            selectCommand(4);
                            printString("\n备注：" + tag + "\n");

                            selectCommand(0);
                        }
                    }


                    // The QR image is built from the entity's wxurl; a null result skips both the
                    // image and its recycle below.
                    Bitmap bm = BitmapConvertUtil.createQRImage(entity
                            .getWxurl());

                    if (bm != null) {
                        // Spaces are printed before command 20 and the image is sent with type 0,
                        // which printImage scales to the narrower target width.
                        printString("                  ");
                        selectCommand(20);
                        printImage(bm, 0);

                        selectCommand(0);

                    }

                    printString("\n");
                    selectCommand(0);
                    selectCommand(15);

                    // Tip and support lines come from the print template and are skipped when
                    // empty.
                    if (!TextUtils.isEmpty(tip)) {
                        printString(tip + "\n");
                    }
                    printString("----------------------------------------\n");
                    selectCommand(14);
                    if (!TextUtils.isEmpty(support)) {
                        printString(support + "\n");
                    }
                    // Six blank lines are fed before command 13, which printReport also sends
                    // last.
                    printString("\n");
                    printString("\n");
                    printString("\n");
                    printString("\n");
                    printString("\n");
                    printString("\n");
                    selectCommand(13);
                    // The QR bitmap is recycled after its bytes have been sent, to free its pixel
                    // memory; errors there are only logged.
                    if (bm != null) {
                        try {
                            if (!bm.isRecycled()) {
                                bm.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Write failures are swallowed inside the helpers, so this mainly catches
                    // other exceptions such as a null stream; it disconnects and posts
                    // MainViewEvent(0, false).
                    disconnect();
                    EventBus.getDefault().post(
                            new MainViewEvent(0, false));
                }

            }
        });

    }

    /**
     * 打印图片
     */
    private void printImage(Bitmap bitmap, int type) {
        // Scales the bitmap with 384 as the width argument for type 0 and 640 otherwise, and 4000
        // as the other bound.
        Bitmap newBitmap = BitmapConvertUtil.decodeSampledBitmapFromBitmap(
                bitmap, type == 0 ? 384 : 640, 4000);
        int lineCount = 30; // 每次打印的行数
        // Width in bytes split into low and high parts for the raster command; for a 384-pixel
        // width, (384+7)/8 = 48, so nL = 48 and nH = 0.
        int nL = (newBitmap.getWidth() + 7) / 8 % 256;
        int nH = (newBitmap.getWidth() + 7) / 8 / 256;
        // Number of 30-row chunks, rounded up; a height of 100 gives (100+29)/30 = 4 chunks.
        int countLine = (newBitmap.getHeight() + lineCount - 1) / lineCount;
        int width = (newBitmap.getWidth() + 7) / 8;
        byte[] bitmapByte = BitmapConvertUtil.convert(newBitmap);
        // 按块发送 GS v 0 光栅位图指令, 每块 lineCount 行
        for (int i = 0; i < countLine; i++) {
            selectCommand(15);
            // Every chunk but the last declares exactly lineCount rows; the last declares whatever
            // rows remain.
            if (i != countLine - 1) {
                byte[] command = {0x1D, 0x76, 0x30, 0, (byte) nL,
                        (byte) nH, (byte) lineCount, 0x0};
                try {
                    outputStream.write(command);
                    // Slicing assumes convert yields width bytes per row; with width 48 each full
                    // chunk is 48*30 = 1440 bytes, chunk i covering bytes 1440*i to 1440*(i+1).
                    byte[] temp = Arrays.copyOfRange(bitmapByte, width
                            * i * lineCount, width * lineCount * (i + 1));
                    outputStream.write(temp);
                    outputStream.write(new byte[]{10});
                    outputStream.flush();
                    // Brief pause between chunks after flushing. A write error disconnects, and
                    // later chunks then hit a null stream.
                    SystemClock.sleep(5);
                } catch (IOException e) {
                    e.printStackTrace();
                    disconnect();
                }
            } else {

                // Row count of the final chunk; for height 100 it is 100 - 30*3 = 10. Its height
                // field holds only the low byte, so this stays correct only while the remainder is
                // below 256, which holds because it never exceeds 30.
                byte[] command = {0x1D, 0x76, 0x30, 0, (byte) nL,
                        (byte) nH, (byte) (newBitmap.getHeight() - lineCount * (countLine - 1)),
                        0x0};
                try {
                    outputStream.write(command);
                    // The last slice runs to the end of the array, so any bytes beyond a whole row
                    // count also go out with it.
                    byte[] temp = Arrays.copyOfRange(bitmapByte, width
                            * i * lineCount, bitmapByte.length);
                    outputStream.write(temp);
                    outputStream.write(new byte[]{10});
                    outputStream.flush();
                    SystemClock.sleep(5);
                } catch (IOException e) {
                    e.printStackTrace();
                    disconnect();
                }
            }
        }
    }


    /**
     * Prints the statistics report on a background thread; unlike printContent, any exception is
     * swallowed silently with no disconnect and no event.
     */
    public void printReport(final PrintReportContentWrapper mPrintReportContentWrapper) {
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    selectCommand(0);
                    selectCommand(15);
                    selectCommand(4);
                    printString(mPrintReportContentWrapper.getShopName() + "\n");
                    selectCommand(3);
                    selectCommand(14);
                    printString("\n统计时间：" + mPrintReportContentWrapper.getStatisticsTime() + "\n");
                    printString("----------------------------------------\n");

                    LoginEntity mLoginEntity = SassApplication.getInstance()
                            .getSassEntity();
                    // Sections A to D are printed in order, each only when the wrapper holds data
                    // for that key, labeled with the login entity's matching table type name.
                    if (mPrintReportContentWrapper.getTableType("A") != null) {
                        String tableType = mLoginEntity.getTableTypeName_A();
                        getReport(mPrintReportContentWrapper, "A", tableType);

                    }

                    if (mPrintReportContentWrapper.getTableType("B") != null) {
                        String tableType = mLoginEntity.getTableTypeName_B();
                        getReport(mPrintReportContentWrapper, "B", tableType);

                    }

                    if (mPrintReportContentWrapper.getTableType("C") != null) {
                        String tableType = mLoginEntity.getTableTypeName_C();
                        getReport(mPrintReportContentWrapper, "C", tableType);

                    }

                    if (mPrintReportContentWrapper.getTableType("D") != null) {
                        String tableType = mLoginEntity.getTableTypeName_D();
                        getReport(mPrintReportContentWrapper, "D", tableType);

                    }

                    if (mPrintReportContentWrapper.getTableType("E") != null) {
                        // Key E is labeled with the user-defined table type name.
                        String tableType = mLoginEntity.getTableTypeName_userDefined();
                        getReport(mPrintReportContentWrapper, "E", tableType);

                    }


                    // The TOTAL section comes last and uses a fixed label instead of a
                    // login-entity name.
                    if (mPrintReportContentWrapper.getTableType("TOTAL") != null) {
                        getReport(mPrintReportContentWrapper, "TOTAL", "总计");

                    }

                    printString("----------------------------------------\n");

                    selectCommand(14);
                    printString("打印时间：" + mPrintReportContentWrapper.getPrintTime() + "\n");
                    printString("排队系统由 \"示例科技\" " + "提供，谢谢使用\n");

                    printString("咨询请拨打热线电话: " + "4000000000"
                            + "\n");

                    printString("\n");
                    printString("\n");
                    printString("\n");
                    printString("\n");
                    printString("\n");
                    printString("\n");
                    selectCommand(13);

                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Prints one table type's block; the wrapper must hold a ReportsBean for key, because toString
     * is called on it before any null check.
     */
    private void getReport(PrintReportContentWrapper mPrintReportContentWrapper, String key, String tableType) {
        ReportsBean mReportsBean = mPrintReportContentWrapper.getTableType(key);
        // Default-locale format capped at two decimals; for example 2 dined of 3 gives 66.66667,
        // printed as 66.67.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        Log.e(TAG, mReportsBean.toString());

        // Extracts the sum, dining, in-shop, online and reserved (book) rows from the same bean;
        // each is dereferenced below without a null check.
        ReportsBean.ReportBean sum = mPrintReportContentWrapper.filterReprotData("sum",
                mReportsBean);
        ReportsBean.ReportBean eat = mPrintReportContentWrapper.filterReprotData("dining",
                mReportsBean);
        ReportsBean.ReportBean inner = mPrintReportContentWrapper.filterReprotData("shop",
                mReportsBean);
        ReportsBean.ReportBean online = mPrintReportContentWrapper.filterReprotData(
                "online", mReportsBean);
        ReportsBean.ReportBean book = mPrintReportContentWrapper.filterReprotData("book",
                mReportsBean);
        printString("\n");
        printString(tableType + "\n");
        // Rates are computed before the zero check; with sum count 0 the float division yields NaN
        // or Infinity instead of throwing, and that branch prints 0 instead. With 4 tables taken
        // and 3 dining, the dining rate is 75 and the lost rate 25.
        String dinning = numberFormat.format((float) eat.getCount()
                / (float) sum.getCount() * 100);
        String lost = numberFormat.format((float) (sum.getCount() - eat
                .getCount())
                / (float) sum.getCount() * 100);

        printString("取号桌数：" + sum.getCount() + "(" + sum.getPerson()
                + "人)" + "　平均等待时间:" + sum.getAvgWaitTime() + "分钟" + "\n");

        printString("　　店内: " + inner.getCount() + "(" + inner.getPerson()
                + "人)" + "");
        printString("　线上:" + online.getCount() + "(" + online.getPerson() + "人)"
                + "\n");
        // When no tables were taken, both rates print as 0 and the reserved-number line is left
        // out.
        if (sum.getCount() == 0) {
            printString("就餐桌数：" + eat.getCount() + "(" + eat.getPerson()
                    + "人)" + "　就餐率: 0" + "\n");

            // Lost counts are taken numbers minus dining numbers, for both tables and people.
            printString("流失桌数：" + (sum.getCount() - eat.getCount()) + "("
                    + (sum.getPerson() - eat.getPerson()) + "人)" + "　流失率: 0"
                    + "\n");
        } else {
            // Non-zero branch prints the computed percentages and adds the reserved-number line
            // between dining and lost.
            printString("就餐桌数：" + eat.getCount() + "(" + eat.getPerson()
                    + "人)" + "　就餐率:" + dinning + "%" + "\n");
            printString("预留号码：" + book.getCount() + "(" + book.getPerson()
                    + "人)" + "\n");
            printString("流失桌数：" + (sum.getCount() - eat.getCount()) + "("
                    + (sum.getPerson() - eat.getPerson()) + "人)" + "  流失率:"
                    + lost + "%" + "\n");
        }

    }
}
