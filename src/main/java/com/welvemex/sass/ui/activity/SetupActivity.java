/*
 * Drives the settings screen. It shows the app version and the current network, copies three
 * stored switches from the global app config onto toggles, and sends clicks on setting rows to
 * other screens, to dialogs, or to the injected presenter. The remote take-number switch is read
 * from config during setup and again on every resume. Each time, onRemoteChange shows or hides the
 * table-switch row to match. The presenter reports back through the SetupView callbacks
 * isRemoteOpen and showUpdateDialog. Remote take-number, table switch and reports are refused with
 * a tip dialog while the app runs in stand-alone mode.
 */
package com.welvemex.sass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.Config;
import com.welvemex.sass.model.entity.CheckVersionEntity;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
import com.welvemex.sass.presenter.SetupPresenterImpl;
import com.welvemex.sass.ui.activity.printtag.PrintTagActivity;
import com.welvemex.sass.ui.activity.prompt.VoicePromptActivity;
import com.welvemex.sass.ui.activity.tableswitch.TableSwitchActivity;
import com.welvemex.sass.ui.activity.temp.PrintTempActivity;
import com.welvemex.sass.ui.dialog.HelpTipDialog;
import com.welvemex.sass.ui.dialog.PrinterSetupDialog;
import com.welvemex.sass.ui.dialog.UpdateDialog;
import com.welvemex.sass.ui.iView.SetupView;
import com.welvemex.sass.ui.widget.ToggleButton;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.SystemUtils;
import com.welvemex.sass.util.ToastManager;

/**
 * 设置主页面
 */

public class SetupActivity extends BaseActivityWrapper<SetupPresenterImpl> implements SetupView {
    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;//返回
    /**
     * Mirrors the remote take-number flag. It is set from config, set from isRemoteOpen, and
     * forced off when the click is refused in stand-alone mode.
     */
    @BindView(R.id.toggle_net_takeno)
    ToggleButton mToggleNetTakeno;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.tv_net)
    TextView mTvNet;
    @BindView(R.id.rel_net)
    RelativeLayout mRelNet;
    @BindView(R.id.rel_net_takeno)
    RelativeLayout mRelNetTakeno;
    @BindView(R.id.rel_print)
    RelativeLayout mRelPrint;
    @BindView(R.id.rel_voicetmp)
    RelativeLayout mRelVoicetmp;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.rel_update)
    RelativeLayout mRelUpdate;
    @BindView(R.id.rel_queue_jump)
    RelativeLayout mRelQueueJump;
    @BindView(R.id.rel_remote_TV)
    RelativeLayout mRelRemoteTV; // 远程TV
    @BindView(R.id.toggle_onekey_num)
    ToggleButton toggleOnekeyNum;
    @BindView(R.id.toggle_show_mobile)
    ToggleButton toggleShowMobile;
    @BindView(R.id.rel_report)
    RelativeLayout relReport;
    @BindView(R.id.fl_onekey_help)
    FrameLayout oneKeyHelp;
    /**
     * Visible only while remote take-number is on, as decided by onRemoteChange.
     */
    @BindView(R.id.rel_tableswitch)
    RelativeLayout mRelTableswitch;//并桌
    /**
     * Shown and hidden together with mRelTableswitch.
     */
    @BindView(R.id.view_tableswitch)
    View mViewTableswitch;

    @Override
    protected void onResume() {
        super.onResume();
        // The toggle is read from config on every resume, not only in initView, so it matches the
        // stored value each time the screen returns to the front.
        if (!getGlobalAppConfig().isRemoteTakeNoSwitch()) {
            mToggleNetTakeno.toggleOff();
        } else {
            mToggleNetTakeno.toggleOn();
        }
        onRemoteChange(getGlobalAppConfig().isRemoteTakeNoSwitch());
    }

    @Override
    protected void initInject() {
        // The activity component fills presenter here, and the click handlers and setup use that
        // presenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // initView sets the toggle states from config before initEvent registers the change
        // callbacks, so the initial states are not written back through those callbacks.
        initView();
        initEvent();
    }

    private void initView() {
        mTvTitle.setText("设置");
        // The label is built as "v" + version name + "-" + version code, so name 2.1 with code 15
        // shows v2.1-15.
        mTvUpdate.setText("v" + SystemUtils.getAppVersionName() + "-" + SystemUtils.getAppVersionCode(this));
        // The save row is hidden because this screen saves each switch as soon as it changes.
        mRelSave.setVisibility(View.GONE);
        /*initialization network name*/
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The SSID from the Wi-Fi connection info is shown when NetWorkUtils reports a connection.
        // Otherwise a fixed unknown-network label is shown.
        mTvNet.setText(NetWorkUtils.isNetworkConnected() ? wifiInfo.getSSID() : "未知网络");
        if (!getGlobalAppConfig().isRemoteTakeNoSwitch()) {
            mToggleNetTakeno.toggleOff();
        } else {
            mToggleNetTakeno.toggleOn();
        }
        onRemoteChange(getGlobalAppConfig().isRemoteTakeNoSwitch());
        // The one-key take-number and show-mobile toggles are set from their own config flags,
        // with no extra view changes.
        if (getGlobalAppConfig().isOneKeyTakeNoSwitch()) {
            toggleOnekeyNum.toggleOn();
        } else {
            toggleOnekeyNum.toggleOff();
        }
        if (getGlobalAppConfig().isShowMobileSwitch()) {
            toggleShowMobile.toggleOn();
        } else {
            toggleShowMobile.toggleOff();
        }
    }

    private void initEvent() {
        // Each change copies the new state into the global config and then calls save so it
        // persists. The config holds the value, and the toggle only shows it.
        toggleOnekeyNum.setOnToggleChanged(on -> {
            if (on) {
                getGlobalAppConfig().setOneKeyTakeNoSwitch(true);
            } else {
                getGlobalAppConfig().setOneKeyTakeNoSwitch(false);
            }
            getGlobalAppConfig().save();
        });
        toggleShowMobile.setOnToggleChanged(on -> {
            if (on) {
                getGlobalAppConfig().setShowMobileSwitch(true);
            } else {
                getGlobalAppConfig().setShowMobileSwitch(false);
            }
            getGlobalAppConfig().save();
            Config.instance().setShowMobile(true);
        });
    }

    /**
     * Every id listed here is bound to this one handler, which branches on the view id. One Intent
     * is created up front and filled in only by the branches that open another screen.
     */
    @OnClick({
            R.id.rel_back,
            R.id.rel_queue_jump,
            R.id.rel_print,
            R.id.rel_voicetmp,
            R.id.rel_remote_TV,
            R.id.toggle_net_takeno,
            R.id.rel_net,
            R.id.rel_update,
            R.id.fl_onekey_help,
            R.id.rel_tableswitch,
            R.id.rel_report
    })
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rel_queue_jump: // 插队叫号
                intent.setClass(this, QueueJumpActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_net:
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                break;
            case R.id.toggle_net_takeno:
                // In stand-alone mode the toggle is switched back off and a tip explains why, and
                // the method returns before the presenter is asked. Otherwise the presenter
                // changes the remote switch and answers through isRemoteOpen.
                if (getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
                    mToggleNetTakeno.toggleOff();
                    HelpTipDialog dialog = new HelpTipDialog(this, getString(R.string.option_remote_take_no_tip));
                    dialog.setTitle("系统提示");
                    dialog.show();
                    return;
                }
                presenter.switchRemoteTakeNo(this);
                break;
            case R.id.rel_print:
                // printer_type is read from shared preferences with a default of 0. Types 2 and 3
                // each have their own manager. When the stored type matches and that manager
                // reports a connection, only a toast is shown. Any other case, including the
                // default 0, opens PrinterSetupDialog.
                if (SPUtils.getIntFromSP("printer_type", 0) == 2 && SunmiManager.getSunmiManager().isConnected()) {
                    ToastManager.showShortToast("已连接到商米一体式打印机");
                    return;
                }
                if (SPUtils.getIntFromSP("printer_type", 0) == 3 && WeiposPrinterManager.getInstance().isConnected()) {
                    ToastManager.showShortToast("已连接到旺Pos一体式打印机");
                    return;
                }
                PrinterSetupDialog printerSetupDialog = new PrinterSetupDialog(this);
                printerSetupDialog.show();
                break;
            // 一键取号设置帮助
            case R.id.fl_onekey_help:
                HelpTipDialog dialog = new HelpTipDialog(this, getResources().getString(R.string.one_key));
                dialog.setTitle("一键取号设置提示");
                dialog.show();
                break;
            //并桌
            case R.id.rel_tableswitch:
                // Table switch and reports follow the same stand-alone rule as remote take-number:
                // in that mode they show a tip and return without opening a screen.
                if (getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
                    HelpTipDialog warring = new HelpTipDialog(this, getString(R.string.option_table_switch_tips));
                    warring.setTitle("系统提示");
                    warring.show();
                    return;
                }
                intent.setClass(this, TableSwitchActivity.class);
                startActivity(intent);
                break;

            //报表
            case R.id.rel_report: {
                if (getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
                    HelpTipDialog warring = new HelpTipDialog(this, getString(R.string.option_report_tips));
                    warring.setTitle("系统提示");
                    warring.show();
                    return;
                }
                intent.setClass(this, ReportsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rel_voicetmp:
                intent.setClass(this, VoiceTmpActivity.class);
                startActivity(intent);
                break;
            // 远程TV
            case R.id.rel_remote_TV:
                intent.setClass(this, RemoteTVSetupActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_update:
                // The presenter handles the version check. showUpdateDialog is the callback that
                // opens an UpdateDialog for the AppInfo it passes in.
                presenter.updateServer(this);
                break;
            case R.id.rel_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * These three screens have their own handlers instead of cases in onClick, and each starts its
     * activity with a fresh Intent.
     */
    @OnClick(R.id.icv_voice_prompt)
    void onVoicePromptClick(View view) {
        startActivity(new Intent(this, VoicePromptActivity.class));
    }

    @OnClick(R.id.icv_receipt)
    void onReceiptClick(View view) {
        startActivity(new Intent(this, PrintTempActivity.class));
    }

    @OnClick(R.id.icv_printtag)
    void onPrintTagClick(View view) {
        startActivity(new Intent(this, PrintTagActivity.class));
    }

    @Override
    public void dispatchViewUpdate(int msgId) {

    }

    @Override
    public void showMessage(String message) {
        ToastManager.showShortToast(message);
    }

    @Override
    public void showLoading(boolean isShow) {
        // The presenter calls this to show or hide the loading indicator around its work.
        CommonTools.setLoadingVisible(this, isShow);
    }

    @Override
    public void isRemoteOpen(boolean isOpen) {
        if (isOpen) {
            mToggleNetTakeno.toggleOn();
        } else {
            mToggleNetTakeno.toggleOff();
        }
        onRemoteChange(isOpen);
    }

    @Override
    public void showUpdateDialog(CheckVersionEntity.AppInfo appInfo) {
        UpdateDialog dialog = new UpdateDialog(SetupActivity.this, appInfo);
        dialog.show();
    }

    /**
     * The table-switch row and its companion view always change together. GONE is used instead of
     * INVISIBLE, so hidden views take up no space.
     */
    private void onRemoteChange(boolean isOpen){
        mRelTableswitch.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        mViewTableswitch.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }
}
