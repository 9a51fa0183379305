/*
 * Shows a dialog where the user types a WIFI printer IP address, checks its format and tests the
 * connection off the main thread. The constructor casts the context, so it must be a
 * WifiPrinterActivity. After onCreate binds the views, the field is prefilled with the saved
 * address when the manager reports a connection. Confirm validates the input, shows the activity's
 * loading state, dismisses, then runs the port test on an io thread and handles the result on the
 * main thread. Outcomes are posted on EventBus as WIFIPrinterConnEvent codes: 2 on every dismiss,
 * 0 on success after saving the address and printer type, 1 on failure.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.SassObserver;
import com.welvemex.sass.callback.event.WIFIPrinterConnEvent;
import com.welvemex.sass.model.http.printer.wifi.WIFIPrinterManager;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Conn2WIFIPrinterDialog extends Dialog
{
    @BindView(R.id.edit_wifiprinter_conn_ads)
    EditText mEditWifiprinterConnAds;
    @BindView(R.id.tv_wifiprinter_tip)
    TextView mTvWifiprinterTip;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private WifiPrinterActivity mContext;
    private String adsIP;
    /**
     * When true initView hides the tip text; when false it shows it.
     */
    private boolean isRight;

    public Conn2WIFIPrinterDialog(Context context, boolean isRight)
    {
        super(context, R.style.vc_dialog);
        Window win = getWindow();
        win.setWindowAnimations(R.style.dialog_anim);
        setCanceledOnTouchOutside(true);
        // Throws ClassCastException for any other context; mContext is later passed to
        // CommonTools.setLoadingVisible.
        this.mContext = (WifiPrinterActivity) context;
        this.isRight = isRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_conn_2_wifiprinter);
        // Binding must come before initView and initEvent, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView()
    {
        if (WIFIPrinterManager.getWIFIPrinterManager().isConnected())
        {
            mEditWifiprinterConnAds.setText(SPUtils.getStringFromSP("wifi_printer_ads", ""));
            // Puts the cursor after the prefilled address.
            mEditWifiprinterConnAds.setSelection(mEditWifiprinterConnAds.getText().toString().trim().length());
        }

        if (isRight)
        {
            mTvWifiprinterTip.setVisibility(View.GONE);
        }
        else
        {
            mTvWifiprinterTip.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent()
    {
        // Runs on any dismiss, including cancel, touch outside and the dismiss of a valid confirm,
        // so code 2 is posted before the 0 or 1 result event.
        setOnDismissListener(dialog ->
        {
            EventBus.getDefault().post(new WIFIPrinterConnEvent(2));
        });
        mBtnCancel.setOnClickListener(view -> dismiss());
        mBtnConfirm.setOnClickListener(view -> conn2WIFIPrinter());
    }

    private void conn2WIFIPrinter()
    {
        adsIP = mEditWifiprinterConnAds.getText().toString().trim();
        if (TextUtils.isEmpty(adsIP))
        {
            ToastManager.showShortToast("请输入打印机的IP地址");
        }
        else if (!isRightIP(adsIP))
        {
            ToastManager.showShortToast("请输入合法的IP地址");
        }
        else
        {
            CommonTools.setLoadingVisible(mContext, true);
            // Dismissing here posts code 2 before the test starts; the instance still holds adsIP
            // for handleCallback.
            dismiss();
            Observable.create((Subscriber<? super Boolean> subscriber) ->
            {
                // Blocking port test on Schedulers.io; the Boolean reaches onNext on the main
                // thread, so the toasts and EventBus posts run there.
                Boolean isConnected = WIFIPrinterManager.getWIFIPrinterManager().tastPortValid(adsIP);
                subscriber.onNext(isConnected);
                subscriber.onCompleted();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SassObserver<Boolean>()
                    {
                        @Override
                        public void onNext(Boolean result)
                        {
                            Conn2WIFIPrinterDialog.this.handleCallback(result);
                        }
                    });
        }
    }

    private void handleCallback(boolean result)
    {
        if (result)
        {
            ToastManager.showShortToast("成功连接到 " + adsIP);
            // initView prefills this saved address the next time the manager reports a connection;
            // printer type 1 is stored alongside it.
            SPUtils.writeStringToSP("wifi_printer_ads", adsIP);
            SPUtils.writeIntToSP("printer_type", 1);
            EventBus.getDefault().post(new WIFIPrinterConnEvent(0));//通知连接成功
        }
        else
        {
            EventBus.getDefault().post(new WIFIPrinterConnEvent(1));
        }
    }

    /**
     * 验证是否为合法地址
     */
    private boolean isRightIP(String addr)
    {
        String rexp = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";//验证合法IP
        return addr.matches(rexp);
    }
}
