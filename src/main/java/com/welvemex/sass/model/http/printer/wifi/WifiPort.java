/*
 * Sends printer command bytes, text and images to a network printer over a raw TCP socket. A
 * caller connects first, to the saved address or to a given host, then calls printContent for a
 * queue ticket or printReport for a statistics summary. Both stream formatting commands,
 * GBK-encoded text and raster images through sndByte, sendMsg and printImage. They close the
 * socket when they finish or on an IOException. Each instance holds one socket and its two
 * streams, so it serves one connection at a time.
 */
package com.welvemex.sass.model.http.printer.wifi;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * <p>WIFI连接并管理远程网络打印机端口</p>
 */

public class WifiPort {

    private static final String TAG = WIFIPrinterManager.class.getSimpleName();

    /**
     * Set by conn2WIFIPrinter(String) and cleared by close; sendMsg and sndByte read it directly,
     * so they need a successful connect first.
     */
    private Socket client = null;
    private OutputStream out = null;
    private InputStream in = null;
    private static final int NET_PRINTER_PORT = 9100;

    /**
     * 连接网络打印机
     */
    public boolean conn2WIFIPrinter() {
        // A failed connect to the saved printer erases its address, so isConnected reports false
        // until a new address is stored; testing another address leaves it.
        if (conn2WIFIPrinter(SPUtils.getStringFromSP("wifi_printer_ads", ""))) {
            return true;
        }
        SPUtils.writeStringToSP("wifi_printer_ads", "");
        return false;
    }

    /**
     * Connects on raw port 9100 with a 10 second timeout.
     */
    public boolean conn2WIFIPrinter(String adsIP) {
        try {
            client = new Socket();
            SocketAddress socAddress = new InetSocketAddress(adsIP, NET_PRINTER_PORT);
            // Blocks the calling thread for up to the timeout, so it belongs off the main thread;
            // WIFIPrinterManager calls it inside AsyncTask.
            client.connect(socAddress, 10000);
            if (client != null) {
                out = client.getOutputStream();
                in = client.getInputStream();
            }
        } catch (IOException e) {
            // Releases whatever was opened before the failure, such as the socket when the connect
            // times out.
            close();
            return false;
        }
        return true;
    }

    /**
     * 关闭网络端口
     */
    public void close() {
        // Streams close before the socket; the fields are nulled only after all three closes
        // succeed, so an IOException part way through leaves them set.
        try {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            if (client != null) {
                client.close();
                out = null;
                in = null;
                client = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送GBK格式的字符串
     */
    public void sendMsg(String sndMsg) throws IOException {
        if (sndMsg != null) {
            byte[] bytes;
            try {
                // GBK turns the Chinese labels into double-byte codes; the fallback uses the
                // platform default charset.
                bytes = sndMsg.getBytes("GBK");
            } catch (UnsupportedEncodingException ex) {
                bytes = sndMsg.getBytes();
            }
            // Writes nothing, and raises no error, when the socket is not connected or its output
            // was shut down; client must not be null here.
            if (client.isConnected() && !client.isOutputShutdown()) {
                out.write(bytes);
                out.flush();
            }
        }
    }

    /**
     * 发送字节数据
     */
    public void sndByte(byte[] send) throws IOException {
        // Same guard as sendMsg; a null array is ignored.
        if (send != null && client.isConnected() && !client.isOutputShutdown()) {
            out.write(send);
            out.flush();
        }
    }

    /**
     * 打印取用号的信息
     */
    public boolean printContent(PrintContentEntity entity) {


        try {
            // The shop name from the saved print template wins; the entity's name is used only
            // when the template's is empty.
            PrintTempModel model = Config.getInstance().getPrintModel();
            String shopName;
            if (TextUtils.isEmpty(model.getShopName())) {
                shopName = entity.getShopName();
            } else {
                shopName = model.getShopName();
            }
            String tip = model.getTip();
            String support = model.getSupport();

            sndByte(PrintConstant.byteCommands[0]);//进入打印模式，重置参数
            // The logo comes as several byte chunks, each sent in turn.
            for (byte[] logoBs : PrintConverter.convertBillLogo()) {
                sndByte(logoBs);
            }
            sndByte(PrintConstant.byteCommands[15]);
            sndByte(PrintConstant.byteCommands[4]);//字号改为2倍
            sendMsg(shopName + "\n");
            sndByte(PrintConstant.byteCommands[3]);//字号改为原样
            sendMsg("\n" + CommonTools.getNumberTime() + "\n");
            sendMsg("----------------------------------------\n");
            sndByte(PrintConstant.byteCommands[4]);//字号改为2倍
            sendMsg(entity.getTableTypeName() + PrintConverter.convertTableType(entity.getQueuingNo()) + "号" + "\n");
            sndByte(PrintConstant.byteCommands[3]);//字号改为原样
            // The diner-count line is left out when the count is zero or less.
            if (entity.getDinnerNumber() > 0) {
                sendMsg(entity.getDinnerNumber() + "人就餐" + "\n");
            }
            sendMsg("在您前方还有 ");
            sndByte(PrintConstant.byteCommands[4]);//字号改为2倍
            sendMsg(entity.getBeforeTableNumber());
            sndByte(PrintConstant.byteCommands[3]);//字号改为原样
            sendMsg(" 桌在等候" + "\n");

            // A tag line is printed only when tagging is switched on and this queue number has a
            // tag; the reset afterwards drops the enlarged size.
            if (PrintTagManager.getInstance().isOpen()) {
                String tag = PrintTagManager.getInstance().getQueueTag(entity.getQueuingNo());
                if (tag != null) {
                    sndByte(PrintConstant.byteCommands[4]);//字号改为2倍
                    sendMsg("\n备注：" + tag + "\n");
                    sndByte(PrintConstant.byteCommands[0]);//进入打印模式，重置参数
                }
            }

            //生成二维码
            Bitmap bm = BitmapConvertUtil.createQRImage(entity.getWxurl());
            // When createQRImage returns null, the QR block and its recycling below are both
            // skipped.
            if (bm != null) {
                sndByte(PrintConstant.byteCommands[20]);
                sndByte(PrintConstant.byteCommands[15]);
                // centerKey 0 selects the 384-dot width limit in printImage.
                printImage(bm, 0);//二维码图片
                sndByte(PrintConstant.byteCommands[0]);//恢复默认设置
            }
            sndByte(PrintConstant.byteCommands[0]);//进入打印模式，重置参数
            sndByte(PrintConstant.byteCommands[15]);

            if (!TextUtils.isEmpty(tip)) {
                sendMsg(tip + "\n");
            }
            sendMsg("----------------------------------------\n");
            sndByte(PrintConstant.byteCommands[14]);//字号改为3倍
            if (!TextUtils.isEmpty(support)) {
                sendMsg(support + "\n");
            }
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");

            sndByte(PrintConstant.byteCommands[13]);//切纸

            //防止OOM
            if (bm != null) {
                try {
                    if (!bm.isRecycled()) {
                        bm.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Closing here ends the connection the caller opened, so each connect serves exactly
            // one printed job.
            close();

        } catch (IOException e) {
            // Any write failure abandons the rest of the ticket and reports false to the caller.
            e.printStackTrace();
            close();
            return false;
        }
        return true;
    }

    /**
     * Prints a bitmap as a series of raster image commands, each at most 30 rows high. It passes
     * 384 (centerKey 0) or 640 (any other value) as the width limit and 4000 as the height limit
     * to decodeSampledBitmapFromBitmap.
     */
    private void printImage(Bitmap bitmap, int centerKey) throws IOException {

        //压缩图片，防止图片过大
        Bitmap newBm = BitmapConvertUtil.decodeSampledBitmapFromBitmap(bitmap, (centerKey == 0) ? 384 : 640,
                4000);
        // Width in bytes, one bit per dot, split into low and high bytes: a 384-dot width gives
        // (384+7)/8 = 48, so xL = 48 and xH = 0.
        byte xL = (byte) ((newBm.getWidth() + 7) / 8 % 256);
        byte xH = (byte) ((newBm.getWidth() + 7) / 8 / 256);
        int lineHeight = 30;
        // Band count rounded up: a 100-row image gives (100+29)/30 = 4 bands of 30, 30, 30 and 10
        // rows.
        int loop = (newBm.getHeight() + lineHeight - 1) / lineHeight;

        int w = (newBm.getWidth() + 7) / 8;
        //逐行扫描像素，返回二值化以后的字节数组
        byte[] pix = BitmapConvertUtil.convert(newBm);
        byte[] abyte = null;

        for (int i = 0; i < loop; i++) {
            if (i != loop - 1) {//不是最后一块
                byte yL = (byte) lineHeight;
                byte yH = 0;
                // GS v 0 raster header in the ESC/POS standard: mode 0, width in bytes, then band
                // height in rows.
                out.write(new byte[]
                        {0x1d, 0x76, 0x30, 0, xL, xH, yL, yH});
                abyte = Arrays.copyOfRange(pix, w * i * lineHeight, w * lineHeight * (i + 1));
                out.write(abyte);
                out.write(new byte[]{0x0a});
                out.flush();
            } else {//最后一块
                // Rows left for the last band are 1 to 30, so they fit in yL with yH zero; in the
                // 100-row example 100 - 30*3 = 10.
                byte yL = (byte) (newBm.getHeight() - lineHeight * i);
                byte yH = 0;
                out.write(new byte[]
                        {0x1d, 0x76, 0x30, 0, xL, xH, yL, yH});
                // The last band takes the rest of pix rather than a fixed 30 rows.
                abyte = Arrays.copyOfRange(pix, w * i * lineHeight, pix.length);
                out.write(abyte);
                out.write(new byte[]{0x0a});
                out.flush();
            }
        }
    }

    /**
     * 打印报表数据
     */
    public boolean printReport(PrintReportContentWrapper mPrintReportContentWrapper) {
        try {
            sndByte(PrintConstant.byteCommands[0]);//进入打印模式，重置参数
            sndByte(PrintConstant.byteCommands[15]);
            sndByte(PrintConstant.byteCommands[4]);//字号改为2倍
            sendMsg(mPrintReportContentWrapper.getShopName() + "\n");

            sndByte(PrintConstant.byteCommands[3]);//字号改为原样
            sndByte(PrintConstant.byteCommands[14]);//字号改为3倍
            sendMsg("\n统计时间: " + mPrintReportContentWrapper.getStatisticsTime() + "\n");
            sendMsg("----------------------------------------\n");

            // Section names come from the logged-in account. Only table types present in the
            // wrapper get a section, in the fixed order A, B, C, D, E, TOTAL, and E uses the
            // user-defined name.
            LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();
            if (mPrintReportContentWrapper.getTableType("A") != null) {
                getReport(mPrintReportContentWrapper, "A", sassEntity.getTableTypeName_A());
            }

            if (mPrintReportContentWrapper.getTableType("B") != null) {
                getReport(mPrintReportContentWrapper, "B", sassEntity.getTableTypeName_B());
            }

            if (mPrintReportContentWrapper.getTableType("C") != null) {
                getReport(mPrintReportContentWrapper, "C", sassEntity.getTableTypeName_C());
            }

            if (mPrintReportContentWrapper.getTableType("D") != null) {
                getReport(mPrintReportContentWrapper, "D", sassEntity.getTableTypeName_D());
            }

            if (mPrintReportContentWrapper.getTableType("E") != null) {
                getReport(mPrintReportContentWrapper, "E", sassEntity.getTableTypeName_userDefined());
            }

            if (mPrintReportContentWrapper.getTableType("TOTAL") != null) {
                getReport(mPrintReportContentWrapper, "TOTAL", "总计");
            }
            sendMsg("----------------------------------------\n");


            sndByte(PrintConstant.byteCommands[14]);//字号改为3倍
            sendMsg("打印时间：" + mPrintReportContentWrapper.getPrintTime() + "\n");
            sendMsg("排队系统由 \"示例软件\" 提供，谢谢使用\n");
            sendMsg("咨询请拨打热线电话: 4000000000\n");
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");
            sendMsg("\n");

            sndByte(PrintConstant.byteCommands[13]);//切纸

            close();

        } catch (IOException e) {
            e.printStackTrace();
            close();
            return false;
        }
        return true;
    }


    /**
     * Prints one table type's block: tables taken, split into in-store and online, plus dining and
     * loss counts with their rates. The sum, dining, shop, online and book rows from
     * filterReprotData must all be non-null, since their counts are read directly.
     */
    private void getReport(PrintReportContentWrapper mPrintReportContentWrapper, String tableId, String tableName) throws IOException {

        ReportsBean mTableA = mPrintReportContentWrapper.getTableType(tableId);
        // At most two decimals: 1 dining table of 3 prints 33.33, and 3 of 8 prints 37.5.
        NumberFormat numberFormatter = NumberFormat.getInstance();
        numberFormatter.setMaximumFractionDigits(2);
        String percent = null;
        Log.e(TAG, mTableA.toString());
        ReportsBean.ReportBean totalTabeA = mPrintReportContentWrapper.filterReprotData("sum", mTableA);
        ReportsBean.ReportBean diningTabeA = mPrintReportContentWrapper.filterReprotData("dining", mTableA);
        ReportsBean.ReportBean shopTabeA = mPrintReportContentWrapper.filterReprotData("shop", mTableA);
        ReportsBean.ReportBean onlineTabeA = mPrintReportContentWrapper.filterReprotData("online", mTableA);
        ReportsBean.ReportBean bookTabeA = mPrintReportContentWrapper.filterReprotData("book", mTableA);

        sendMsg(tableName + "\n");

        // The rates divide by the sum count, so a zero total takes the else branch, which prints
        // fixed 0 % rates and no reserved-number line.
        if (totalTabeA.getCount() != 0) {
            percent = numberFormatter.format((float) diningTabeA.getCount() / (float) totalTabeA.getCount() * 100);
            // Loss counts every taken table that did not dine: with 8 taken and 3 dining, that is
            // 5 tables and 62.5 %.
            String loss = numberFormatter.format((float) (totalTabeA.getCount() - diningTabeA.getCount()) / (float) totalTabeA.getCount() * 100);

            sendMsg("取号桌数：" + totalTabeA.getCount() + "(" + totalTabeA.getPerson() + "人)　平均等待时间：" + totalTabeA.getAvgWaitTime() + "分钟" + "\n");
            sendMsg("　　店内：" + shopTabeA.getCount() + "(" + shopTabeA.getPerson() + "人)");
            sendMsg("　线上：" + onlineTabeA.getCount() + "(" + onlineTabeA.getPerson() + "人)" + "\n");
            sendMsg("就餐桌数：" + diningTabeA.getCount() + "(" + diningTabeA.getPerson() + "人)就餐率：" + percent + "%" + "\n");
            sendMsg("预留号码：" + bookTabeA.getCount() + "(" + bookTabeA.getPerson() + "人)" + "\n");
            sendMsg("流失桌数：" + (totalTabeA.getCount() - diningTabeA.getCount()) + "(" + (totalTabeA.getPerson() - diningTabeA.getPerson()) + "人)流失率：" + loss + "%" + "\n");
        } else {
            sendMsg("取号桌数：" + totalTabeA.getCount() + "(" + totalTabeA.getPerson() + "人)　平均等待时间：" + totalTabeA.getAvgWaitTime() + "分钟" + "\n");
            sendMsg("　　店内：" + shopTabeA.getCount() + "(" + shopTabeA.getPerson() + "人)");
            sendMsg("　线上：" + onlineTabeA.getCount() + "(" + onlineTabeA.getPerson() + "人)" + "\n");
            sendMsg("就餐桌数：" + diningTabeA.getCount() + "(" + diningTabeA.getPerson() + "人)就餐率：" + "0" + " %" + "\n");
            sendMsg("流失桌数：" + (totalTabeA.getCount() - diningTabeA.getCount()) + "(" + (totalTabeA.getPerson() - diningTabeA.getPerson()) + "人)流失率：" + "0" + " %" + "\n");

        }

    }


}
