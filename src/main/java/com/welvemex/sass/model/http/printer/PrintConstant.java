/*
 * Constants shared by the printer code: printer-type codes, Bluetooth connection-type codes, an
 * activity request code, and a table of raw command byte sequences. The groups reuse the same
 * small integers. For example, 2 is SUNMI_PRINTER, UNDEFINE_BT_CONN, ENABLE_BLUETOOTH and
 * COMPRESSED_ASCII_FONT, so a value only has meaning within its own group. BTManager uses the
 * connection-type codes to route connections and ENABLE_BLUETOOTH as the request code when it asks
 * the user to turn Bluetooth on.
 */
package com.welvemex.sass.model.http.printer;

/**
 * Only holds static final values; it has no state or behaviour. The formatting codes RESET through
 * PRINT_BITMAP_STOP run without gaps from 0 to 21.
 */
public class PrintConstant {

    /*
     * 打印机类型
     */
    // 蓝牙打印机 0
    public final static int BLUETOOTH_PRINTER = 0;

    // wifi打印机 1
    public final static int WIFI_PRINTER = 1;

    // 商米打印机 2
    public final static int SUNMI_PRINTER = 2;

    // 银豹打印机 3
    public final static int WEIPOS_PRINTER = 3;

    // 默认打印机类型 -1
    public final static int DEFAULT_PRINTER = -1;

    /*
     * 蓝牙连接类型
     */
    // 经典蓝牙连接 0
    public final static int CLASSIC_BT_CONN = 0;

    // BLE连接 1
    public final static int LE_BT_CONN = 1;

    // 未确定的连接类型 2
    public final static int UNDEFINE_BT_CONN = 2;

    // 开启蓝牙请求码 2
    public final static int ENABLE_BLUETOOTH = 2;

    // 重置 0
    public final static int RESET = 0;

    // 标准ASCII字体 1
    public final static int STADARD_ASCII_FONT = 1;

    // 压缩ASCII字体 2
    public final static int COMPRESSED_ASCII_FONT = 2;

    // 正常大小 3
    public final static int NORMAL_FONT = 3;

    // 双高双宽 4
    public final static int DH_DW_FONT = 4;

    // 取消加粗模式 5
    public final static int CANCEL_BOND = 5;

    // 选择加粗模式 6
    public final static int BOND_FONT = 6;

    // 取消反显 7
    public final static int CANCEL_INVERT = 7;

    // 选择反显 8
    public final static int INVERT_TO_PRINT = 8;

    // 取消倒置打印 9
    public final static int CANCEL_SET_OFF = 9;

    // 选择倒置打印 10
    public final static int SET_OFF_TO_PRINT = 10;

    // 取消顺时针90°旋转 11
    public final static int CANCEL_ROTATE_90 = 11;

    // 选择顺时针90°旋转 12
    public final static int ROTATE_90_TO_PRINT = 12;

    // 切纸 13
    public final static int CUT_PAPER = 13;

    // 左对齐 14
    public final static int ALIGN_LEFT = 14;

    // 居中 15
    public final static int ALIGN_CENTER = 15;

    // 右对齐 16
    public final static int ALIGN_RIGHT = 16;

    // 打印内存数据 17
    public final static int PRINT_MEMORY = 17;

    // 打印换行 18
    public final static int PRINT_NEWLINE = 18;

    // 选择倍高打印 19
    public final static int DOUBLE_HEIGHT = 19;

    // 打开打印bitmap 20
    public final static int PRINT_BITMAP_START = 20;

    // 关闭打印bitmap 21
    public final static int PRINT_BITMAP_STOP = 21;

    /**
     * Each row is one complete command written as-is to the printer, and rows range from one byte
     * to thirteen bytes long. There are 22 rows, indices 0 to 21, the same range as the values
     * RESET through PRINT_BITMAP_STOP. Rows are plain arrays, so any caller can change their bytes
     * in place.
     */
    public static final byte[][] byteCommands = {
            //复位打印机
            {0x1B, 0x40},
            //标准ASCII字体
            {0x1B, 0x4D, 0x00},
            //压缩ASCII字体
            {0x1B, 0x4D, 0x01},
            //字体不放大
            {0x1D, 0x21, 0x00},
            //宽高加倍,倍高
            {0x1D, 0x21, 0x11},
            //取消加粗模式
            {0x1B, 0x45, 0x00},
            //选择加粗模式
            {0x1B, 0x45, 0x01},
            //取消黑白反显
            {0x1D, 0x42, 0x00},
            //选择黑白反显
            {0x1D, 0x42, 0x01},
            //取消倒置打印
            {0x1B, 0x7B, 0x00},
            //选择倒置打印
            {0x1B, 0x7B, 0x01},
            //取消顺时针旋转90
            {0x1B, 0x56, 0x00},
            //选择顺时针旋转90
            {0x1B, 0x56, 0x01},
            //切纸
            {0x1D, 0x56, 0x00},
            //居左
            {0x1B, 0x61, 0x00},
            //居中
            {0x1B, 0x61, 0x01},
            //居右
            {0x1B, 0x61, 0x02},
            //打印并进纸
            {0x0C},
            {0x0A},
            //选择倍高,字符宽度减半
            {0x1D, 0x21, 0x01},
            //设定行间距
            {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x1B, 0x40, 0x1B, 0x33, 0x00},
            //设置左边距
            {0x1D, 0x4C, 0x1F, 0x00}

    };
}
