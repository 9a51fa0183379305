/*
 * Moves data between one PrintTempModel loaded from Config and the print settings screen. The
 * constructor loads the model and fills in a blank shop name, persisting that at once. init pushes
 * the model to the view, save copies the view's values into the same instance and writes it back,
 * and isChange compares the two. setView must run before any of these, since they all use mView.
 */
package com.welvemex.sass.ui.activity.temp;

import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.newbase.presenter.BaseNewPresenter;

public class PrintTempPresenter extends BaseNewPresenter<PrintTempView> {

    private static final String TAG = PrintTempPresenter.class.getSimpleName();
    /**
     * save changes this same instance, so after a save isChange compares against the values just
     * stored.
     */
    private final PrintTempModel mTemp;

    public PrintTempPresenter() {
        mTemp = Config.getInstance().getPrintModel();
        // This fill-in is written to Config even if the user never presses save.
        if (TextUtils.isEmpty(mTemp.getShopName())) {
            mTemp.setShopName(SassApplication.getInstance().getSassEntity().getShopName());
            Config.getInstance().setPrintModel(mTemp);
        }
    }

    public void init() {
        mView.renderInfo(mTemp);
    }

    public void save() {

        mTemp.setQrcodeSwitch(mView.isOpen());
        mTemp.setShopName(mView.getShopName());
        mTemp.setTip(mView.getTip());
        mTemp.setSupport(mView.getSupport());
        Config.getInstance().setPrintModel(mTemp);
        Log.d(TAG, "save: " + mTemp);
    }

    /**
     * Returns true at the first field that differs. A null in the model counts as a change: a
     * stored tip of null against an empty field gives "".equals(null), which is false.
     */
    public boolean isChange() {
        // 10000: standalone mode, the QR code switch is not compared
        if (SassApplication.getInstance().getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
            if (!mView.getShopName().equals(mTemp.getShopName())) {
                return true;
            }
            if (!mView.getTip().equals(mTemp.getTip())) {
                return true;
            }
            if (!mView.getSupport().equals(mTemp.getSupport())) {
                return true;
            }
        } else {
            // In online mode the toggle is checked first, then the same three text fields.
            if (mView.isOpen() != mTemp.isQrcodeSwitch()) {
                return true;
            }
            if (!mView.getShopName().equals(mTemp.getShopName())) {
                return true;
            }
            if (!mView.getTip().equals(mTemp.getTip())) {
                return true;
            }
            if (!mView.getSupport().equals(mTemp.getSupport())) {
                return true;
            }
        }
        return false;
    }
}
