/*
 * Shows whether the device has a network connection and whether the Wi-Fi printer manager reports
 * a printer connection, and lets the user open a dialog to connect to the printer. Setup runs in
 * initOthers: register with EventBus, fill in the views, then attach click handlers.
 * updateViewState reads NetWorkUtils and WIFIPrinterManager and redraws the icon and address text.
 * It runs on setup, on resume, when connecting is tapped without a network, and on printer
 * connection events. The EventBus registration made in initOthers is removed in onDestroy.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.WIFIPrinterConnEvent;
import com.welvemex.sass.model.http.printer.wifi.WIFIPrinterManager;
import com.welvemex.sass.presenter.WifiPresenterImpl;
import com.welvemex.sass.ui.dialog.Conn2WIFIPrinterDialog;
import com.welvemex.sass.ui.iView.WifiView;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiPrinterActivity extends BaseActivityWrapper<WifiPresenterImpl> implements WifiView {
    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.tv_wifi_state)
    TextView mTvWifiState;
    @BindView(R.id.imgv_wifi_state)
    ImageView mImgvWifiState;
    @BindView(R.id.rel_wifiprinter_conn)
    RelativeLayout mRelWifiprinterConn;
    @BindView(R.id.tv_wifiprinter_conn_ads)
    TextView mTvWifiprinterConnAds;
    /**
     * Replaced by a new dialog on every showConnDialog call; only the latest one is referenced.
     */
    private Conn2WIFIPrinterDialog mWIFIPrinterDialog;

    /**
     * MAIN delivery lets the handler touch views directly. Action mode 0 hides the loader and
     * refreshes, 1 hides the loader and reopens a non-cancelable connect dialog, 2 only refreshes,
     * and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WIFIPrinterConnEvent event) {
        switch (event.getAcitionMode()) {
            case 0:
                showLoading(false);
                updateViewState();
                break;
            case 1:
                showLoading(false);
                showConnDialog(false);
                break;
            case 2:
                updateViewState();
                break;
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        initView();
        initEvent();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wifi_printer;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Left empty; this screen redraws itself through updateViewState instead.
     */
    @Override
    public void dispatchViewUpdate(int viewState) {

    }

    @Override
    public void showMessage(String msg) {
        ToastManager.showShortToast(msg);
    }

    @Override
    public void showLoading(Boolean b) {
        CommonTools.setLoadingVisible(this, b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only while the application's isForeground flag is set; any exception from the
        // refresh is printed and swallowed so resuming continues.
        if (SassApplication.getInstance().isForeground) {
            try {
                updateViewState();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initView() {
        mTvTitle.setText("网络打印机设置");
        // This screen has nothing to save, so the shared title bar's save button is hidden.
        mRelSave.setVisibility(View.GONE);
        updateViewState();
    }

    private void initEvent() {
        mRelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRelWifiprinterConn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens a cancelable dialog only when a network is up. Otherwise the user is
                // told to connect and the state is redrawn, clearing a stale connected icon.
                if (NetWorkUtils.isNetworkConnected()) {
                    showConnDialog(true);
                } else {
                    ToastManager.showShortToast("请先连接WIFI");
                    updateViewState();
                }
            }
        });
    }

    /**
     * Every call pops a toast for the network state, so each refresh, including each resume, shows
     * a message. INVISIBLE rather than GONE keeps the layout from shifting.
     */
    private void updateViewState() {
        if (NetWorkUtils.isNetworkConnected()) {
            showMessage("无线网络已连接");
            mImgvWifiState.setVisibility(View.VISIBLE);
        } else {
            showMessage("无线网络未连接");
            mImgvWifiState.setVisibility(View.INVISIBLE);
        }

        if (WIFIPrinterManager.getWIFIPrinterManager().isConnected()) {
            mTvWifiprinterConnAds.setVisibility(View.VISIBLE);
            // The address comes from the saved "wifi_printer_ads" preference and falls back to an
            // empty string when it is absent.
            mTvWifiprinterConnAds.setText(SPUtils.getStringFromSP("wifi_printer_ads", ""));
        } else {
            mTvWifiprinterConnAds.setVisibility(View.INVISIBLE);
            mTvWifiprinterConnAds.setText("");
        }
    }

    private void showConnDialog(boolean cancelable) {
        mWIFIPrinterDialog = new Conn2WIFIPrinterDialog(this, cancelable);
        // The dialog is only shown while the activity is not finishing, since showing a dialog
        // over a closing window can fail.
        if (!this.isFinishing()) {//增加activity finish的判断
            mWIFIPrinterDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching views of a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
