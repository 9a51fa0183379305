/*
 * Prints queue tickets and queue statistics slips on a lattice printer through one shared
 * instance. A caller must first pass a printer to setPrinter; until then printContent and
 * printReport only show a toast. Each print method builds its lines with formatStringCenter or
 * formatStringLeft, sends them through printText (and writeData or printImage for the logo and QR
 * code), and calls submitPrint last. Centering pads with spaces, using a line width per font size
 * and a width count in which characters in the CHINESE range count double. getPrintErrorInfo turns
 * printer status codes into messages.
 */
package com.welvemex.sass.model.http.printer.weipos;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.pos.sdk.LatticePrinter;
import cn.zenvavan.pos.sdk.LatticePrinter.FontFamily;
import cn.zenvavan.pos.sdk.LatticePrinter.FontSize;
import cn.zenvavan.pos.sdk.LatticePrinter.FontStyle;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.entity.PrintContentEntity;
import com.welvemex.sass.model.entity.PrintReportContentWrapper;
import com.welvemex.sass.model.http.printer.PrintConverter;
import com.welvemex.sass.model.newentity.ReportsBean;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.ui.activity.temp.PrintTempModel;
import com.welvemex.sass.util.BitmapConvertUtil;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.ToastManager;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;

/**
 * 旺Pos打印机 管理类
 */
public class WeiposPrinterManager {

    /**
     * Stays null until setPrinter is called, and every print path checks it before use.
     */
    private LatticePrinter mPrinter;

    /**
     * The holder class creates the instance lazily on the first call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    public static WeiposPrinterManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final WeiposPrinterManager INSTANCE = new WeiposPrinterManager();
    }

    private WeiposPrinterManager() {
    }

    public void setPrinter(LatticePrinter printer) {
        mPrinter = printer;
    }

    /**
     * True only means a printer object has been set; the device itself is not queried.
     */
    public boolean isConnected() {
        return mPrinter != null;
    }

    // 打印排队小票
    public void printContent(PrintContentEntity entity) {
        if (mPrinter == null) {
            ToastManager.showShortToast("旺Pos打印机未初始化");
        } else {
            // A non-empty shop name in the print template overrides the one carried by the ticket
            // entity.
            PrintTempModel model = Config.getInstance().getPrintModel();
            String shopName;
            if (TextUtils.isEmpty(model.getShopName())) {
                shopName = entity.getShopName();
            } else {
                shopName = model.getShopName();
            }
            String tip = model.getTip();
            String support = model.getSupport();

            //打印logo
            Bitmap bm;
            // The logo chunks are written as raw bytes, each with its own length, before any text,
            // so the logo sits at the top of the ticket.
            for(byte[] bs: PrintConverter.convertBillLogo()){
                mPrinter.writeData(bs, bs.length);
            }

            mPrinter.printText(formatStringCenter(shopName, FontSize.LARGE), FontFamily.SONG, FontSize.LARGE, FontStyle.NORMAL);
            mPrinter.printText(formatStringCenter(CommonTools.getNumberTime(), FontSize.LARGE), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            mPrinter.printText(formatStringCenter("--------------------------------", FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            // The queue number line joins the table type name, the converted queuing number and
            // the "号" suffix, centered at the large size.
            mPrinter.printText(formatStringCenter(entity.getTableTypeName() + PrintConverter.convertTableType(entity.getQueuingNo()) + "号", FontSize.LARGE), FontFamily.SONG, FontSize.LARGE, FontStyle.NORMAL);
            // The diner count line is left out when the count is zero or negative.
            if (entity.getDinnerNumber() > 0) {
                mPrinter.printText(formatStringCenter(entity.getDinnerNumber() + "人就餐", FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            }
            mPrinter.printText(formatStringCenter("前面还有 " + entity.getBeforeTableNumber() + " 桌在等候", FontSize.LARGE), FontFamily.SONG, FontSize.LARGE, FontStyle.NORMAL);

            // A remark line appears only when tag printing is switched on and a tag exists for
            // this queuing number; blank lines surround it.
            if (PrintTagManager.getInstance().isOpen()) {
                String tag = PrintTagManager.getInstance().getQueueTag(entity.getQueuingNo());
                if (tag != null) {
                    mPrinter.printText(formatStringCenter("\n备注：" + tag + "\n", FontSize.LARGE), FontFamily.SONG, FontSize.LARGE, FontStyle.NORMAL);
                }
            }

            if (!TextUtils.isEmpty(entity.getWxurl())) {
                // The QR image is built from the WeChat URL, sent as PNG bytes centered, then
                // recycled to free its pixels; an exception during recycling is only logged, so
                // the rest of the ticket still prints.
                bm = BitmapConvertUtil.createQRImage(entity.getWxurl());
                if (bm != null) {
                    mPrinter.printImage(bitmap2Bytes(bm), IPrint.Gravity.CENTER);
                }
                try {
                    if (null != bm && !bm.isRecycled()) {
                        bm.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(tip)) {
                mPrinter.printText(formatStringCenter(tip, FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            }
            mPrinter.printText(formatStringCenter("--------------------------------", FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            // Trailing newlines add blank lines after the last text: five when there is no support
            // text, six after it.
            mPrinter.printText(formatStringCenter(TextUtils.isEmpty(support) ? "\n\n\n\n\n" : support + "\n\n\n\n\n\n", FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            // Runs only after every line and image of the ticket has been queued.
            mPrinter.submitPrint();
        }
    }

    /**
     * Bitmap转Byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        // Quality 100 has no effect here because Android ignores the quality value for PNG.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    // 统计小票
    public void printReport(PrintReportContentWrapper mPrintReportContentWrapper) {
        if (mPrinter == null) {
            ToastManager.showShortToast("旺Pos打印机未初始化");
        } else {
            mPrinter.printText(formatStringCenter(mPrintReportContentWrapper.getShopName(), FontSize.LARGE), FontFamily.SONG, FontSize.LARGE, FontStyle.NORMAL);
            mPrinter.printText(formatStringCenter("统计时间:" + mPrintReportContentWrapper.getStatisticsTime(), FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            mPrinter.printText(formatStringCenter("--------------------------------", FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            // Supplies the shop's custom names for table types A to D, plus the user-defined name
            // used for type E.
            LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();
            // Sections print in the fixed order A, B, C, D, E, TOTAL, and a section is skipped
            // when the wrapper holds no data for its type.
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
            mPrinter.printText(formatStringCenter("--------------------------------", FontSize.MEDIUM), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            mPrinter.printText(formatStringLeft("排队系统由 示例科技 提供，谢谢使用"), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            mPrinter.printText(formatStringLeft("咨询请拨打热线电话: 4000000000\n\n\n\n\n\n"), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);

            mPrinter.submitPrint();
        }
    }

    /**
     * Pulls the sum, dining, shop, online and book rows for one table type and prints them as one
     * block. Dining and loss rates are float percentages with at most two fraction digits in the
     * default locale. For example, a sum count of 8 with 6 dining gives 6/8*100 = 75 and a loss of
     * 2/8*100 = 25.
     */
    private void getReport(PrintReportContentWrapper mPrintReportContentWrapper, String type, String tableName) {
        ReportsBean tableType = mPrintReportContentWrapper.getTableType(type);
        ReportsBean.ReportBean sum = mPrintReportContentWrapper.filterReprotData("sum", tableType);
        ReportsBean.ReportBean eat = mPrintReportContentWrapper.filterReprotData("dining", tableType);
        ReportsBean.ReportBean inner = mPrintReportContentWrapper.filterReprotData("shop", tableType);
        ReportsBean.ReportBean online = mPrintReportContentWrapper.filterReprotData("online", tableType);
        ReportsBean.ReportBean book = mPrintReportContentWrapper.filterReprotData("book", tableType);
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        mPrinter.printText(formatStringLeft("\n" + tableName + ":"), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
        mPrinter.printText(formatStringLeft("取号桌数:" + sum.getCount() + "(" + sum.getPerson() + "人)　等待时间:" + sum.getAvgWaitTime() + "分钟"), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
        // Both rates are computed before the zero check; float division by zero does not throw,
        // and these strings are printed only when the sum count is nonzero.
        String dinning = format.format((float) eat.getCount() / (float) sum.getCount() * 100);
        String lost = format.format((float) (sum.getCount() - eat.getCount()) / (float) sum.getCount() * 100);
        // The in-store and online split is shown only if at least one of them has tables.
        if (online.getCount() != 0 || inner.getCount() != 0) {
            mPrinter.printText(formatStringLeft("　　店内:" + inner.getCount() + "(" + inner.getPerson() + "人)" + "　　线上:" + online.getCount() + "(" + online.getPerson() + "人)"), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
        }
        if (sum.getCount() != 0) {
            mPrinter.printText(formatStringLeft("就餐桌数:" + eat.getCount() + "(" + eat.getPerson() + "人)　就餐率:" + dinning + "%　　预留号码:" + book.getCount() + "(" + book.getPerson() + "人)"), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            // Lost tables and persons are the sum minus the dining figures, e.g. 8 - 6 = 2 tables.
            mPrinter.printText(formatStringLeft("流失桌数:" + (sum.getCount() - eat.getCount()) + "(" + (sum.getPerson() - eat.getPerson()) + "人)　流失率:" + lost + "%"), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
        } else {
            // With no tables taken, both rates print as a literal 0 without a percent sign.
            mPrinter.printText(formatStringLeft("就餐桌数:" + eat.getCount() + "(" + eat.getPerson() + "人)　就餐率:" + 0), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
            mPrinter.printText(formatStringLeft("流失桌数:" + (sum.getCount() - eat.getCount()) + "(" + (sum.getPerson() - eat.getPerson()) + "人)　流失率:" + 0), FontFamily.SONG, FontSize.MEDIUM, FontStyle.NORMAL);
        }
    }

    /**
     * 标注中文的正则表达式
     */
    public static String CHINESE = "[\u0391-\uFFE5]";

    //居中
    public static String formatStringCenter(String content, FontSize fontSize) {
        return formatStringCenter(content, fontSize, true);
    }

    //居中 true 换行，false 不换行
    public static String formatStringCenter(String content, FontSize fontSize, boolean hasEnter) {
        // The font size's per-line count is doubled to half-width units and the content width is
        // subtracted. For MEDIUM with "前面": 16*2 - 4 = 28, so 14 spaces are added. Content wider
        // than the line gives a negative size, so no padding is added.
        int size = getSize(fontSize) * 2 - length(content);
        StringBuilder resultStr = new StringBuilder();
        // Half of the spare width goes on the left; odd values are truncated, e.g. 27 gives 13
        // spaces.
        for (int i = 0; i < size / 2; i++) {
            resultStr.append(" ");
        }
        return resultStr.toString() + content + (hasEnter ? "\n" : "");
    }

    //居左
    public static String formatStringLeft(String content) {
        // Adds only a newline, with no wrapping or padding, so long text wraps wherever the
        // printer breaks it.
        return content + "\n";
    }

    /**
     * Counts print width per UTF-16 unit: characters matching CHINESE (U+0391 to U+FFE5) count 2
     * and all others 1, so "A号" measures 3. A null content throws.
     */
    public static int length(String content) {
        int len = 0;
        for (int i = 0; i < content.length(); i++) {
            String temp = content.substring(i, i + 1);
            if (temp.matches(CHINESE)) {
                len += 2;
            } else
                len++;
        }
        return len;
    }

    /**
     * Characters per line for each font size: EXTRALARGE 8, LARGE 12, MEDIUM 16, and 24 for any
     * other size. formatStringCenter doubles this to get half-width units.
     */
    public static int getSize(FontSize size) {
        if (size.equals(FontSize.EXTRALARGE))
            return 8;
        else if (size.equals(FontSize.LARGE))
            return 12;
        else if (size.equals(FontSize.MEDIUM))
            return 16;
        else
            return 24;
    }

    /**
     * Codes 0, 1, 2, 4, 6 and 8 get a message; any other code returns an empty string, and the
     * info argument does not affect the result.
     */
    public static String getPrintErrorInfo(int what, String info) {
        String message = "";
        switch (what) {
            case 0:
                message = "打印机未知错误";
                break;
            case 1:
                message = "打印机缺纸";
                break;
            case 2:
                message = "打印机卡纸";
                break;
            case 4:
                message = "打印机高温";
                break;
            case 6:
                message = "连接打印机失败";
                break;
            case 8:
                message = "打印失败";
                break;
            default:
                break;
        }
        return message;
    }
}
