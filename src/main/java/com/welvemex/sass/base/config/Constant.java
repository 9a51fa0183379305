/*
 * Gathers app-wide constants: string keys, queue and table codes, ports, request codes, cache
 * paths and voice clip tables, plus a few mutable static fields holding shop identity and print
 * text. Three static helpers translate codes: getOperatingState turns a numeric status string into
 * an ACTION_ string, getQueueState turns a status word into a numeric state code, and
 * getAppChannel turns a channel name into a code. The cache paths are computed once from external
 * storage when the class is first loaded.
 */
package com.welvemex.sass.base.config;

import android.os.Environment;

import com.welvemex.sass.R;

import java.util.HashMap;
import java.util.Map;

public class Constant {

    private static final String TAG = Constant.class.getSimpleName();

    /**
     * 全局配置文件名称
     */
    public static final String GLOBAL_APP_CONFIG = "global_app_config";
    /**
     * sass登录信息
     */
    public static final String SASS_LOGIN_CONFIG = "sass_login_config";
    public static final String SASSENTITY = "sassentity";

    // 测试SassEntity
    public static final String SASS_ENTITY_TEST = " {\n" +
            "     \"data\": {\n" +
            "         \"createTime\": \"20150929164723\",\n" +
            "         \"tableTypeUpperLimitNumberPeople_A\": \"4\",\n" +
            "         \"voiceCallingTemplate\": \"下一位，{$桌台类型名}{$队列名}{$顺序号}号\",\n" +
            "         \"tableTypeUpperLimitNumberPeople_C\": \"12\",\n" +
            "         \"tableTypeUpperLimitNumberPeople_B\": \"8\",\n" +
            "         \"remoteQueuingClosedRemark\": \"不支持远程取号\",\n" +
            "         \"APPSetPwd\": \"8888\",\n" +
            "         \"isRemoteSMSRemind\": \"0\",\n" +
            "         \"isSMSRemind\": \"0\",\n" +
            "         \"actionTime\": \"20150929181643\",\n" +
            "         \"isActiveRemoteQueuing\": \"0\",\n" +
            "         \"groupID\": \"5\",\n" +
            "         \"tableTypeName_B\": \"中桌\",\n" +
            "         \"isVoiceCalling\": \"0\",\n" +
            "         \"tableTypeName_C\": \"大桌\",\n" +
            "         \"tableTypeName_A\": \"小桌\",\n" +
            "         \"action\": \"1\",\n" +
            "         \"printTemplateStr\": \"            等位排号单;------------------------------------;手机号码：{$手机号码};就餐人数：{$就餐人数};领号日期：{$领号日期};------------------------------------;{$桌台类型名}{$队列名}{$顺序号};您之前还有{$N}桌客人在等候;------------------------------------;*打印时间：{$打印时间}*;*注意迎宾叫号，过号请到迎宾台*;*提前短信通知可能存在延时，仅供参考*;*最终解释权归本店所有*;店名：{$店铺名称};\",\n" +
            "         \"remoteQueuingStatus\": \"0\",\n" +
            "         \"shopAPPVersionNo\": \"V1.0(20140623)\",\n" +
            "         \"isActiveTableType_C\": \"1\",\n" +
            "         \"remoteQueuingMaxDistance\": \"0\",\n" +
            "         \"tableTypeSMSRemindNoCount_C\": \"4\",\n" +
            "         \"tableTypeSMSRemindNoCount_B\": \"4\",\n" +
            "         \"tableTypeSMSRemindNoCount_A\": \"4\",\n" +
            "         \"isActiveTableType_A\": \"1\",\n" +
            "         \"isActiveTableType_B\": \"1\",\n" +
            "         \"isPrintReceipts\": \"0\",\n" +
            "         \"SMSTemplateStr\": \"尊敬的顾客，您好！您的排队号是{$排队号}，在您前面仅剩{$N}人，请留意迎宾叫号，祝您用餐愉快！\",\n" +
            "         \"shopAPPLoginKey\": \"888888\",\n" +
            "         \"tableTypeStartNumberPeople_B\": \"5\",\n" +
            "         \"tableTypeStartNumberPeople_A\": \"1\",\n" +
            "         \"tableTypeStartNumberPeople_C\": \"9\",\n" +
            "         \"shopID\": \"76022888\",\n" +
            "         \"shopName\":\"示例餐厅(demo)\",\n" +
            "         \"WaitLongReturnVoucher\": \"\" \n" +
            "     },\n" +
            "     \"code\": \"000\",\n" +
            "     \"success\": true,\n" +
            "     \"msg\": \"\" \n" +
            "}";

    public static final int DEF_QUEUE_NUM = 0;

    // 类型
    public static final String FILE_TYPE = "file_type";
    // 类型-视频
    public static final int FILE_VIDEO = 1001;
    // 类型-图片
    public static final int FILE_IMAGE = 1002;

    /**
     * These are key names for passing values, not the values themselves; readers must look them up
     * by these exact strings.
     */
    public static final String CUS_VOICE_INVALID_REASON = "CUS_VOICE_INVALID_REASON";
    public static final String IS_CUS_VOICE_VALID = "IS_CUS_VOICE_VALID";
    public static final String CUS_AUDIO_BEANS = "CUS_AUDIO_BEANS";

    public static final String INTERVAL_SECOND = "INTERVAL_SECOND";
    public static final String INTERVAL_MIN = "INTERVAL_MIN";
    public static final String LOGIN_OUT_INTERVAL = "LOGIN_OUT_INTERVAL";

    public static final int INTERVAL_SECOND_DEF = 30000;
    public static final int INTERVAL_MIN_DEF = 0;

    // 当前连接的电视参数
    public static final String TV_PARAM = "TV_PARAM";
    public static final String CONNECT_STATUS = "connect.status";

    // TV文件跳转传值
    public static final String TV_IP_PORT = "TV_IP_PORT";
    public static final String SEARCHED_TV_BEANS = "SEARCHED_TV_BEANS";
    public static final String FILE_BEAN = "FILE_BEAN";
    public static final String FILEBEAN_TO_DELETE = "FILEBEAN_TO_DELETE";
    public static final int CHOOSE_FILES_TO_UPLOADING = 10001;

    public static final String REMOTE_TV_SWITCH = "REMOTE_TV_SWITCH";
    public static final String REMOTE_TV_VIDEO_SWITCH = "REMOTE_TV_VIDEO_SWITCH";
    public static final String REMOTE_TV_IMG_SWITCH = "REMOTE_TV_IMG_SWITCH";
    public static final String REMOTE_TV_IP = "REMOTE_TV_IP";

    public static final String AUDIO_PATH = "AUDIO_PATH";
    public static final String ACTION_REWAITING = "ACTION_REWAITING";
    public static final String ACTION_BOOK = "ACTION_BOOK";

    /**
     * Table-type and queue letters are the same strings, so "A" as a table type equals "A" as a
     * queue; queues run to H while table types stop at E.
     */
    public static final String TABLE_TYPE_A = "A";
    public static final String TABLE_TYPE_B = "B";
    public static final String TABLE_TYPE_C = "C";
    public static final String TABLE_TYPE_D = "D";
    public static final String TABLE_TYPE_E = "E";

    public static final String QUEUE_A = "A";
    public static final String QUEUE_B = "B";
    public static final String QUEUE_C = "C";
    public static final String QUEUE_D = "D";
    public static final String QUEUE_E = "E";
    public static final String QUEUE_F = "F";
    public static final String QUEUE_G = "G";
    public static final String QUEUE_H = "H";

    public static final int DATA_TV_TRAN_SUCCESS = 0;
    public static final int DATA_TV_TRAN_FAILED = 1;
    /**
     * DATA_PORT and FILE_PORT are key names; the DEF_ values beside them are the port numbers,
     * 9739 for data and 8739 for files.
     */
    public static final String DATA_PORT = "DATA_PORT";
    public static final int DEF_DATA_PORT = 9739;

    public static final String FILE_PORT = "FILE_PORT";
    public static final int DEF_FILE_PORT = 8739;

    public static final String DEVICE_ID = "DEVICE_ID";

    /**
     * Item codes step by ten per letter, and each VIP variant is the same code plus one, e.g.
     * ITEM_C "30" and ITEM_C_VIP "31".
     */
    public static final String ITEM_A = "10";
    public static final String ITEM_B = "20";
    public static final String ITEM_C = "30";
    public static final String ITEM_D = "40";
    public static final String ITEM_E = "50";
    public static final String ITEM_F = "60";
    public static final String ITEM_G = "70";

    public static final String ITEM_A_VIP = "11";
    public static final String ITEM_B_VIP = "21";
    public static final String ITEM_C_VIP = "31";
    public static final String ITEM_D_VIP = "41";
    public static final String ITEM_E_VIP = "51";
    public static final String ITEM_F_VIP = "61";
    public static final String ITEM_G_VIP = "71";

    /**
     * 队列操作-加入队列
     */
    public static final String ACTION_ADD = "ACTION_ADD";
    /**
     * 队列操作-过号
     */
    public static final String ACTION_PASS = "ACTION_PASS";
    /**
     * 队列操作-取消排队
     */
    public static final String ACTION_CANCEL = "ACTION_CANCEL";

    public static final String ACTION_DINING = "ACTION_DINING";

    public static final String ACTION_CLEAN_QUEUE = "ACTION_CLEAN_QUEUE";

    public static final String ACTION_UPDATE_USER_INFO = "ACTION_UPDATE_USER_INFO";

    /**
     * Status codes not in the switch, such as "0" or "3", keep the initial ACTION_ADD, so they
     * read as a new entry. A null action throws NullPointerException, because a String switch
     * calls hashCode on it.
     */
    public static String getOperatingState(String action) {
        String state = ACTION_ADD;
        switch (action) {
            case "2":
                state = ACTION_ADD;
                break;
            case "4":
                state = ACTION_PASS;
                break;
            case "5":
                state = ACTION_DINING;
                break;
            case "7":
                state = ACTION_CANCEL;
                break;
        }
        return state;
    }

    /**
     * 排队状态转为队列状态
     */
    public static String getQueueState(String state) {
        // 返回的状态(0=待接位;1=已拒绝;2=排队中;3=待入座;4=已过号;5=用餐中;6=取消待确认;7=已取消)
        String waitState = "2";
        // Words become the numeric codes listed below, e.g. "PASS" gives "4" and "CANCELED" gives
        // "7". Unknown words keep "2", the in-line code, and a null state throws
        // NullPointerException.
        switch (state) {
            case "WAITING":
                waitState = STATE_QUEUE_MODEL_WAITING_IN_LINE;
                break;
            case "PASS":
                waitState = STATE_QUEUE_MODEL_WAITING_DISMISS;
                break;
            case "DINING":
                waitState = STATE_QUEUE_MODEL_WAITING_IN_DINNER;
                break;
            case "CANCELED":
                waitState = STATE_QUEUE_MODEL_WAITING_CANCELL_CONFRIMED;
                break;
        }
        return waitState;
    }

    /**
     * 网络请求成功
     */
    public static final int NET_SUCCESS = 0;
    /**
     * SERVER_ values are selectors numbered 1 to 3; NET_SUCCESS is a result code, so the two sets
     * are not interchangeable even though the ints overlap in range.
     */
    public static final int SERVER_MU = 1;
    public static final int SERVER_DOHKO = 2;
    public static final int SERVER_WWW = 3;

    /**
     * Channel names that getAppChannel uses as map keys.
     */
    public static final String CHANGLE_WECHAT = "wechat";
    public static final String CHANGLE_APP = "app";

    // 总的打印参数
    public static String PRINT_CONTENT_TOP = ""; // 顶部
    /**
     * Both print strings are non-final statics that start empty; any assignment changes them for
     * every reader in the process.
     */
    public static String PRINT_CONTENT_BOTTOM = ""; // 底部

    /**
     * Builds a fresh map on every call and returns "1" for wechat, "0" for app, and null for any
     * other type, including null, since HashMap.get accepts a null key.
     */
    public static String getAppChannel(String type) {
        String retType;
        Map<String, String> map = new HashMap<>();
        map.put(CHANGLE_WECHAT, "1");
        map.put(CHANGLE_APP, "0");
        retType = map.get(type);
        return retType;
    }

    /**
     * 等位状态——待接位
     */
    public static final String STATE_QUEUE_MODEL_WAITING_ACCEPT = "0";
    /**
     * 等位状态——已拒绝
     */
    public static final String STATE_QUEUE_MODEL_WAITING_REJECT = "1";
    /**
     * 等位状态——排队中
     */
    public static final String STATE_QUEUE_MODEL_WAITING_IN_LINE = "2";
    /**
     * 等位状态——待入座（被叫号）
     */
    public static final String STATE_QUEUE_MODEL_WAITING_CALLED = "3";
    /**
     * 等位状态——已过号/等位超时
     */
    public static final String STATE_QUEUE_MODEL_WAITING_DISMISS = "4";
    /**
     * 等位状态——用餐中
     */
    public static final String STATE_QUEUE_MODEL_WAITING_IN_DINNER = "5";
    /**
     * 等位状态——取消待确认
     */
    public static final String STATE_QUEUE_MODEL_WAITING_CANCELL_WAITING = "6";
    /**
     * 等位状态——已取消
     */
    public static final String STATE_QUEUE_MODEL_WAITING_CANCELL_CONFRIMED = "7";

    /**
     * Bare file names with no directory part.
     */
    public static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    public static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    public static final String TEXT_MODEL_NAME = "bd_etts_text.dat";

    /**
     * Read once at class load from Environment.getExternalStorageDirectory(), so the path is fixed
     * for the process; every cache path below is built from it.
     */
    public static final String cache_dir = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/sassConfig";
    /**
     * These paths end with a slash, so a file name can be appended directly, e.g. CACHE_PATH_VIDEO
     * + "a.mp4".
     */
    public static final String CACHE_PATH_VIDEO = cache_dir + "/video/";
    public static final String CACHE_PATH_IMG = cache_dir + "/image/";
    public static final String CACHE_PATH_AUDIO = cache_dir + "/audio/";
    public static final String CACHE_PATH_PROMPT = cache_dir + "/prompt/";


    /**
     * Same directory as CACHE_PATH_AUDIO but without the trailing slash, so appending a file name
     * needs a separator added first.
     */
    public static final String CACHE_PATH_AUDIO_DIR = cache_dir + "/audio";
    public static final String SAMPLE_DIR_NAME = "baiduTTS";
    public static final String LICENSE_FILE_NAME = "temp_license";

    /**
     * 权限请求
     */
    public static final int REQUEST_CODE_PERMISSION = 30;

    public static final int REQUEST_CODE_TO_SETTINGS = 19;
    public static final int REQUEST_CODE_ADD = 19;
    public static final int REQUEST_CODE_MOD = 29;
    public static final int RESULT_CODE_FROM_SETTINGS_SHOW_PRINTER = 29;

    /**
     * 语音内容标识
     */
    public static final String[] voiceContents = new String[]{"a", "b", "c",
            "d", "e", "f", "g", "h", "i", "v", "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "end", "start"};
    /**
     * Raw resources listed in the same order as voiceContents from "a" through "end"; the digit
     * clips use resources named n0 to n9.
     */
    public static final int[] voiceIds = new int[]{R.raw.a, R.raw.b,
            R.raw.c, R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i,
            R.raw.v, R.raw.n0, R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4,
            R.raw.n5, R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9, R.raw.end};

    /**
     * Numbers listed in voiceContents order; the last two, for "end" and "start", are both 993.
     */
    public static final int[] voiceDurs = new int[]{399, 355, 410, 364, 361,
            416, 419, 400, 393, 646, 392, 351, 335, 397, 414, 411, 388,
            419, 359, 406, 993, 993};


    /**
     * 商家ID
     */
    public static String SHOP_ID = "";

    /**
     * Shop identity fields are non-final statics starting empty; they are shared process-wide and
     * read as empty until some code assigns them.
     */
    public static String GROUP_ID = "";
    public static String BRAND_ID = "";
    public static String SHOP_NAME = "";
}
