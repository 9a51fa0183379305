/*
 * Static helpers that the rest of the app calls directly: lenient string-to-number parsing that
 * falls back to fixed defaults, version and input checks, date formatting, and device identifiers
 * read through TelephonyManager and the ANDROID_ID setting. The queue methods share persisted
 * state. Each one loads the SassModel from DBUtils, changes one per-letter counter and saves it,
 * and the get variants also return the letter plus the new number. getTableName and getQueueItem
 * map the same letters A to G onto configured table names and two-digit codes. getPhoneUUID caches
 * its result in a static field for the life of the process.
 */
package com.welvemex.sass.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.welvemex.sass.base.BaseActivity;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.SassModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonTools {

    private static final String ENCODING = "UTF-8";

    private static int defaultDialogWidth = 0;

    /**
     * Cache for getPhoneUUID; an empty value means it has not been computed yet in this process.
     */
    private static String UUID = "";

    /**
     * Returns a new random (version 4) UUID on every call, so results are not stable across calls.
     */
    public static String getUUID() {
        UUID uuid = java.util.UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Computes the identifier once and then returns the cached string, so later changes to the SIM
     * or ANDROID_ID are not picked up until the process restarts.
     */
    public static String getPhoneUUID() {
        if (TextUtils.isEmpty(UUID)) {
            final TelephonyManager tm = (TelephonyManager) SassApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice, tmSerial, androidId;
            // Prefixing with "" turns a null result into the text "null", so the hashCode calls
            // below never see a null reference.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(SassApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            // The most significant 64 bits come from the ANDROID_ID hash, and the least
            // significant bits combine the device id hash shifted into the upper 32 bits with the
            // SIM serial hash.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            UUID = deviceUuid.toString();
        }
        return UUID;
    }


    /**
     * Null or empty input yields "". Otherwise every space character is removed, including inner
     * ones, so " 138 0013 " becomes "13800013"; tabs and other whitespace are kept.
     */
    public static String getReplacedBackSpaceString(String orignal) {
        return getString(orignal).trim().replaceAll(" ", "");
    }

    /**
     * Normalises null to "" so callers can chain String methods without a null check.
     */
    public static String getString(String orignal) {
        if (TextUtils.isEmpty(orignal)) {
            return "";
        }
        return orignal;
    }

    /**
     * Any parse failure, including null, returns 1 rather than 0, unlike the long, double and
     * float variants below.
     */
    public static int string2int(String data) {
        int result = 1;
        try {
            result = Integer.parseInt(data);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Returns the caller's default when data is null or not a valid int, e.g. ("12a", 5) gives 5.
     */
    public static int getIntFromStr(String data, int defvalue) {
        try {
            defvalue = Integer.parseInt(data);
        } catch (Exception ex) {
        }
        return defvalue;
    }

    /**
     * Returns 0 for null or non-numeric input; compareVersion relies on this, so a segment like
     * "beta" counts as 0.
     */
    public static long string2long(String data) {
        long result = 0;
        try {
            result = Long.parseLong(data);
        } catch (Exception ex) {
        }
        return result;
    }

    /** 按点分的各段数字比较版本号（"1.10.0" 大于 "1.5.6"），返回值同 compareTo */
    public static int compareVersion(String v1, String v2) {
        // Missing segments count as 0, so "1.2" and "1.2.0" compare equal. With "1.10.0" and
        // "1.5.6", the second segment compares 10 with 5 and returns 1.
        String[] a = v1.split("\\."), b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = Long.compare(i < a.length ? string2long(a[i]) : 0, i < b.length ? string2long(b[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Returns 0 when parsing fails, so a failed parse cannot be told apart from a real zero.
     */
    public static double string2double(String data) {
        double result = 0;
        try {
            result = Double.parseDouble(data);
        } catch (Exception ex) {
        }
        return result;
    }

    public static float string2float(String data) {
        float result = 0;
        try {
            result = Float.parseFloat(data);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Skips null and empty elements. Returns null when the list is null or empty, or when every
     * element is skipped.
     */
    public static String splitJointWithDivider(List<String> list, String divider) {
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    builder.append(str).append(getString(divider));
                }
            }

            // The last character is cut off to drop the trailing divider: ["a", "", "b"] with ","
            // builds "a,b," and returns "a,b".
            int builderLength = builder.length();
            return builderLength == 0 ? null : builder.subSequence(0, builderLength - 1).toString();
        }
        return null;
    }

    /**
     * Acts only when ctx is a BaseActivity that is not finishing; the instanceof test also rejects
     * null.
     */
    public static final void setLoadingVisible(Context ctx, boolean visible) {
        if (ctx != null && ctx instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) ctx;
            if (act != null && !act.isFinishing()) {
                act.setLoadingVisible(visible,0.5f);
            }
        }

    }

    /**
     * 把HashMap转为json格式
     *
     * @param map
     * @return
     */
    public static String hashMapToJson(HashMap map) {
        // Every value is written as a quoted string from its toString(), so {count=3} becomes
        // {"count":"3"}; keys and values are inserted as is.
        String string = "{";
        if (map != null && !map.isEmpty()) {
            for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                string += "\"" + e.getKey() + "\":";
                string += "\"" + e.getValue().toString() + "\",";
            }
            // Cuts the comma left after the last entry before closing the brace.
            string = string.substring(0, string.lastIndexOf(","));
            string += "}";
        } else {
            string = "{}";
        }
        return string;
    }

    /**
     * 获取时间戳
     *
     * @param format
     * @param shijian
     * @return
     */
    public static long getDateFormatTime(String format, String shijian) {
        // The pattern is parsed in the device's default locale and time zone; a parse failure
        // prints the stack trace and yields 0.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(shijian);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = date != null ? date.getTime() : 0;
        return time;
    }

    /**
     * 获取手机IMEI
     *
     * @return
     */
    public static String getIMEI() {
        // Unlike getDeviceId below, a SecurityException from getDeviceId propagates to the caller
        // here.
        final TelephonyManager tm = (TelephonyManager) SassApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();

        return imei;
    }

    /**
     * 手机号码验证
     */
    public static boolean isMobileNum(String mobiles) {
        // The full string must be exactly 11 digits starting with 13x, 15x other than 154, or
        // 180/185 to 189. For example, "15412345678" fails.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 密码验证
     */
    public static boolean CheckPassWord(String password) {
        if (password == null) {
            return false;
        } else {
            // With matches() the whole string must fit, so it needs a letter and a digit and must
            // end with whichever of the two comes last: "a1" and "1a" pass, "a1!" does not.
            Pattern p = Pattern
                    .compile(".*[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]");
            Matcher m = p.matcher(password);
            return m.matches();
        }

    }

    /**
     * 密码长度验证
     */
    public static boolean CheckPassWordLengh(String password) {
        // Counts bytes in the platform default charset (UTF-8 on Android), not characters, so "密码"
        // is 6 bytes and passes.
        byte[] buff = password.getBytes();
        if (buff.length >= 6)
            return true;
        else
            return false;
    }

    /**
     * 获取时间戳
     *
     * @return
     */
    public static String getTimestamp() {
        // Produces a 14-digit local-time string in the yyyyMMddHHmmss layout.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String str = sdf.format(date);
        return str;
    }

    /**
     * 获取时间戳
     *
     * @return
     */
    public static String getNumberTime() {
        Date date = new Date();
        // The only difference from getNumberTime2 is two spaces instead of one between the date
        // and the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        String str = sdf.format(date);
        return str;
    }

    public static String getNumberTime2() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String str = sdf.format(date);
        return str;
    }

    /**
     * downTime is epoch milliseconds, rendered in the device's local time zone.
     */
    public static String getDownTime(long downTime) {
        Date date = new Date(downTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = sdf.format(date);
        return str;
    }

    /**
     * 获取系统当前日期
     *
     * @return
     */
    public static String getDate() {
        // Returns the current local date as 8 digits in the yyyyMMdd layout.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String str = sdf.format(date);
        return str;
    }

    /**
     * Reads the stored counter, increments it, saves the model and returns the prefixed value: a
     * stored 7 becomes 8 and "A8" is returned. The B to G methods below follow the same steps.
     */
    public static String getQueueANo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueANo = sassModel.getQueueANo();
        queueANo++;
        sassModel.setQueueANo(queueANo);
        sassModel.save();
        return "A" + queueANo;
    }

    public static String getQueueBNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueBNo = sassModel.getQueueBNo();
        queueBNo++;
        sassModel.setQueueBNo(queueBNo);
        sassModel.save();
        return "B" + queueBNo;
    }

    public static String getQueueCNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueCNo = sassModel.getQueueCNo();
        queueCNo++;
        sassModel.setQueueCNo(queueCNo);
        sassModel.save();
        return "C" + queueCNo;
    }

    public static String getQueueDNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueDNo = sassModel.getQueueDNo();
        queueDNo++;
        sassModel.setQueueDNo(queueDNo);
        sassModel.save();
        return "D" + queueDNo;
    }


    /**
     * Queue E keeps its counter in the user-defined field of SassModel, not in a field named after
     * E.
     */
    public static String getQueueENo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueENo = sassModel.getQueueUserDefinedNo();
        queueENo++;
        sassModel.setQueueUserDefinedNo(queueENo);
        sassModel.save();
        return "E" + queueENo;
    }

    public static String getQueueFNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueFNo = sassModel.getQueueFNo();
        queueFNo++;
        sassModel.setQueueFNo(queueFNo);
        sassModel.save();
        return "F" + queueFNo;
    }

    public static String getQueueGNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueGNo = sassModel.getQueueGNo();
        queueGNo++;
        sassModel.setQueueGNo(queueGNo);
        sassModel.save();
        return "G" + queueGNo;
    }

    /**
     * Undoes one increment of getQueueANo by saving the counter minus one; the returned number is
     * not checked, so repeated calls can go below zero.
     */
    public static void subQueueANo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueANo = sassModel.getQueueANo();
        queueANo--;
        sassModel.setQueueANo(queueANo);
        sassModel.save();
    }

    public static void subQueueBNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueBNo = sassModel.getQueueBNo();
        queueBNo--;
        sassModel.setQueueBNo(queueBNo);
        sassModel.save();
    }

    public static void subQueueCNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueCNo = sassModel.getQueueCNo();
        queueCNo--;
        sassModel.setQueueCNo(queueCNo);
        sassModel.save();
    }

    public static void subQueueDNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueDNo = sassModel.getQueueDNo();
        queueDNo--;
        sassModel.setQueueDNo(queueDNo);
        sassModel.save();
    }

    public static void subQueueENo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int queueENo = sassModel.getQueueUserDefinedNo();
        queueENo--;
        sassModel.setQueueUserDefinedNo(queueENo);
        sassModel.save();
    }

    /**
     * Reads the batch number without changing it and pads it to five digits, e.g. 42 gives
     * "00042".
     */
    public static String getBatchNo() {
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        int batchNo = sassModel.getBatchNo();
        return String.format("%05d", batchNo);
    }

    /**
     * Looks up the configured table name for a queue letter; E uses the user-defined name. Any
     * other letter returns null, and a null queueType throws NullPointerException at the switch.
     */
    public static String getTableName(String queueType) {
        String tableName = null;
        switch (queueType) {
            case "A":
                tableName = SassApplication.getInstance().getSassEntity().getTableTypeName_A();
                break;

            case "B":
                tableName = SassApplication.getInstance().getSassEntity().getTableTypeName_B();
                break;

            case "C":
                tableName = SassApplication.getInstance().getSassEntity().getTableTypeName_C();
                break;

            case "D":
                tableName = SassApplication.getInstance().getSassEntity().getTableTypeName_D();
                break;

            case "E":
                tableName = SassApplication.getInstance().getSassEntity().getTableTypeName_userDefined();
                break;

            case "F":
                tableName = SassApplication.getInstance().getSassEntity().getTableTypeName_F();
                break;
            case "G":
                tableName = SassApplication.getInstance().getSassEntity().getTableTypeName_G();
                break;


        }
        return tableName;
    }

    /**
     * Builds a two-digit code with A to G as tens digits 1 to 7 and a units digit of 1 for VIP or
     * 0 otherwise; "C" with isVip true gives "31". Unknown letters return null.
     */
    public static String getQueueItem(String queueType, boolean isVip) {
        String queueTypeNo = null;
        switch (queueType) {
            case "A":
                int initA = isVip ? 11 : 10;
                queueTypeNo = initA + "";
                break;

            case "B":
                int initB = isVip ? 21 : 20;
                queueTypeNo = initB + "";
                break;

            case "C":
                int initC = isVip ? 31 : 30;
                queueTypeNo = initC + "";
                break;

            case "D":
                int initD = isVip ? 41 : 40;
                queueTypeNo = initD + "";
                break;

            case "E":
                int initE = isVip ? 51 : 50;
                queueTypeNo = initE + "";
                break;

            case "F":
                int initF = isVip ? 61 : 60;
                queueTypeNo = initF + "";
                break;

            case "G":
                int initG = isVip ? 71 : 70;
                queueTypeNo = initG + "";
                break;

        }
        return queueTypeNo;
    }


    public static String getDeviceId() {
        final TelephonyManager tm = (TelephonyManager) SassApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) { // no READ_PHONE_STATE, or API 29+: caller falls back to a UUID
            return null;
        }
    }

    /**
     * Ignores mContext and returns a fresh random UUID, the same as getUUID.
     */
    public static String UUID(Context mContext) {
        UUID uuid = java.util.UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * 把文本放入剪切板
     *
     * @param context
     */
    public static void putTextIntoClip(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is only a description attached to the clip; content is the text that is placed
        // on the clipboard.
        ClipData clipData = ClipData.newPlainText("排队等位自定义语音url", content);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * Uses the system display metrics rather than the app's resources, e.g. 14sp at a scaled
     * density of 2.0 gives 28.0px.
     */
    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

}
