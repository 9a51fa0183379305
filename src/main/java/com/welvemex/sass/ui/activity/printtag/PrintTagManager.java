/*
 * A process-wide singleton that holds the print tag settings and a map from queue number to tag.
 * The settings, an on/off switch and the tag list, are loaded from SPUtils once at construction
 * and written back on every change. The queue-tag map is stored under a key made from the current
 * shop id and app mode, and it is reloaded whenever that pair differs from the cached key. A tag
 * can be staged with remarkHolder and then attached to a queue number by the one-argument
 * putQueueTag.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.text.TextUtils;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintTagManager {

    private static final String KEY_PRINTTAG_SETUP = "com.welvemex.sass.key_printtag_setup";

    private PrintTagSetupModel mTagSetup;
    private Map<String,String> mQueueTagMap;
    private String mQueueTagKey;
    private String mQueueTagHolder;

    /**
     * The instance is created on the first call, when the Holder class is initialised.
     */
    public static PrintTagManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PrintTagManager INSTANCE = new PrintTagManager();
    }

    private PrintTagManager() {
        mTagSetup = SPUtils.getObject(KEY_PRINTTAG_SETUP, PrintTagSetupModel.class);
        if (mTagSetup == null) {
            mTagSetup = new PrintTagSetupModel();
        }
        // Ensures that getTags never returns null, even for a saved setup that has no tags.
        if (mTagSetup.getTags() == null) {
            mTagSetup.setTags(new ArrayList<>());
        }
    }

    /**
     * The queue-tag map of the shop and app mode logged in now, read again when they change.
     */
    private Map<String, String> queueTagMap() {
        // queue tags are stored per shop and app mode
        String shopId = SassApplication.getInstance().getGlobalAppConfig().getShopID();
        int model = SassApplication.getInstance().getGlobalAppConfig().getAppMode();
        // The key is shop id joined with the mode number, e.g. shop "12" and mode 3 give "123".
        if (mQueueTagMap == null || !(shopId + model).equals(mQueueTagKey)) {
            mQueueTagKey = shopId + model;
            mQueueTagMap = SPUtils.getObject(mQueueTagKey, new TypeToken<Map<String, String>>() {
            }.getType());
            // A missing stored entry gives an empty map, so callers can put into it right away.
            if (mQueueTagMap == null) {
                mQueueTagMap = new HashMap<>();
            }
        }
        return mQueueTagMap;
    }


    private void saveSetup() {
        SPUtils.putObject(KEY_PRINTTAG_SETUP, mTagSetup);
    }

    private void saveMap() {
        String shopId = SassApplication.getInstance().getGlobalAppConfig().getShopID();
        int model = SassApplication.getInstance().getGlobalAppConfig().getAppMode();
        // Saves under the same shop-plus-mode key that queueTagMap() uses, so the current map goes
        // to its own entry.
        SPUtils.putObject(shopId+model, queueTagMap());
    }


    /*---------------------标签名设置---------------------------------------------------------------*/
    public boolean isOpen() {
        return mTagSetup.isOpen();
    }

    public void toggle(boolean on) {
        mTagSetup.setOpen(on);
        saveSetup();
    }

    public List<PrintTag> getTags() {
        return mTagSetup.getTags();
    }

    public void setTags(List<PrintTag> tags) {
        if (tags != null) {
            mTagSetup.setTags(tags);
            saveSetup();
        }
    }

    /*--------------------------保存、获取标签名----------------------------------------------------------------------------*/
    public void putQueueTag(String queueNumber) {
        // With no staged tag nothing is added, but the map is still saved.
        if(!TextUtils.isEmpty(mQueueTagHolder)){
            queueTagMap().put(queueNumber,mQueueTagHolder);
        }
        saveMap();
    }

    public void putQueueTag(String queueNumber, String tag) {
        queueTagMap().put(queueNumber,tag);
        saveMap();
    }

    public String getQueueTag(String queueNo){
        return queueTagMap().get(queueNo);
    }

    public void clearMap(){
        queueTagMap().clear();
        saveMap();
    }

    public void clearHolder(){
        // An empty string counts as no staged tag for putQueueTag.
        mQueueTagHolder = "";
    }

    public void remarkHolder(String remark){
        mQueueTagHolder = remark;
    }
}
