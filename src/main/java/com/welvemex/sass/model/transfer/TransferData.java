/*
 * Groups the payload classes that go into the data field of a TV message. Each nested class
 * implements the empty Data interface and matches the transferType code noted above it.
 * LoinAuthData is filled through setters; the others take their values in a constructor and have
 * no setters. The switch, interval, style and table payloads also expose getters, so the values
 * that were sent can be read back from the payload.
 */
package com.welvemex.sass.model.transfer;

import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.newentity.Soldout;
import com.welvemex.sass.tmp.FileModel;

import java.util.List;

/**
 * Payloads of the TV messages; the field names are the JSON keys of "data".
 */
public class TransferData {

    /**
     * Empty marker type that lets every payload class below be handled as one kind.
     */
    public interface Data {
    }

    // -1 登陆授权
    public static class LoinAuthData implements Data {
        /**
         * Setters only, no getters: the values are written out but never read back through this
         * class.
         */
        private String shopID;
        private String groupID;
        private String deviceID;
        private String shopAPPLoginKey;
        private String shopSecret;
        private String shopAPPVersionNo;

        public void setShopID(String shopID) { this.shopID = shopID; }

        public void setGroupID(String groupID) { this.groupID = groupID; }

        public void setDeviceID(String deviceID) { this.deviceID = deviceID; }

        public void setShopAPPLoginKey(String shopAPPLoginKey) { this.shopAPPLoginKey = shopAPPLoginKey; }

        public void setShopSecret(String shopSecret) { this.shopSecret = shopSecret; }

        public void setShopAPPVersionNo(String shopAPPVersionNo) { this.shopAPPVersionNo = shopAPPVersionNo; }
    }

    // 0 店铺信息
    public static class ShopInfoData implements Data {
        private LoginEntity shopInfo;

        /**
         * Keeps the given LoginEntity reference as-is, so later changes to that object appear in
         * this payload.
         */
        public ShopInfoData(LoginEntity shopInfo) { this.shopInfo = shopInfo; }
    }

    // 10 队列信息, e.g. "A-12-3;B-0-0;..."
    public static class QueueInfoData implements Data {
        private String queueInfo;

        /**
         * One string for all table types, in the format shown above; nothing here splits or checks
         * it.
         */
        public QueueInfoData(String queueInfo) { this.queueInfo = queueInfo; }
    }

    // 11 当前叫号
    public static class CalledNoData implements Data {
        private String queueName;
        private String currentNo;

        public CalledNoData(String queueName, String currentNo) {
            this.queueName = queueName;
            this.currentNo = currentNo;
        }
    }

    // 30 估清列表
    public static class GuqingLstData implements Data {
        private List<Soldout> guqingLst;

        /**
         * Holds the caller's list reference. Each Soldout inside carries value 0 when the item is
         * sold out.
         */
        public GuqingLstData(List<Soldout> guqingLst) { this.guqingLst = guqingLst; }
    }

    // 40 删除文件; the TV matches by fileName
    public static class FileDelData implements Data {
        private String fileName;
        private String filePath;

        /**
         * Copies name and path out of the model when the payload is built, so later edits to the
         * FileModel do not reach it. fileModel must not be null.
         */
        public FileDelData(FileModel fileModel) {
            fileName = fileModel.getFileName();
            filePath = fileModel.getFilePath();
        }
    }

    // 20 图片轮播开关
    public static class ImageSwitchData implements Data {
        /**
         * Getter and constructor only; a new value means building a new payload.
         */
        private boolean imageSwitch;

        public ImageSwitchData(boolean imageSwitch) { this.imageSwitch = imageSwitch; }

        public boolean isImageSwitch() { return imageSwitch; }
    }

    // 21 视频轮播开关
    public static class VideoSwitchData implements Data {
        private boolean videoSwitch;

        public VideoSwitchData(boolean videoSwitch) { this.videoSwitch = videoSwitch; }

        public boolean isVideoSwitch() { return videoSwitch; }
    }

    // 22 走马灯 ("" clears it)
    public static class MarqueeMsgData implements Data {
        private String marqueeMsg;

        public MarqueeMsgData(String marqueeMsg) { this.marqueeMsg = marqueeMsg; }
    }

    // 23 轮播间隔: second = total, second1 = minutes as seconds, second2 = seconds
    public static class CarouselIntervalData implements Data {
        /**
         * For example, 1 min 30 s gives second1 = 60, second2 = 30 and second = 90. The
         * constructor stores all three as given and does not check that second equals second1 +
         * second2.
         */
        private int second;
        private int second1;
        private int second2;

        public CarouselIntervalData(int second, int second1, int second2) {
            this.second = second;
            this.second1 = second1;
            this.second2 = second2;
        }

        public int getSecond1() { return second1; }

        public int getSecond2() { return second2; }
    }

    // 24 风格
    public static class StyleData implements Data {
        /**
         * Carries both the style before the change and the requested one, and both can be read
         * back.
         */
        private int originalStyle;
        private int changeStyle;

        public StyleData(int originalStyle, int changeStyle) {
            this.originalStyle = originalStyle;
            this.changeStyle = changeStyle;
        }

        public int getOriginalStyle() { return originalStyle; }

        public int getChangeStyle() { return changeStyle; }
    }

    // 25 隐藏台桌
    public static class TableHiddenData implements Data {
        private boolean hidden;

        public TableHiddenData(boolean hidden) { this.hidden = hidden; }

        public boolean isHidden() { return hidden; }
    }

    // 26 显示台桌名
    public static class DisplayTableNameData implements Data {
        private boolean displayTableName;

        public DisplayTableNameData(boolean displayTableName) { this.displayTableName = displayTableName; }

        public boolean isDisplayTableName() { return displayTableName; }
    }
}
