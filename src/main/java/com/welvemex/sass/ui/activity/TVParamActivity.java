/*
 * Screen for entering the TV host address and its data and file ports, prefilled from the values
 * kept by SassApplication. Confirm validates the fields, then asks SocketTransManger to connect
 * using the address and data port. The result comes back as a TvSocketConnectEvent on the main
 * thread. On success the handler stores the address and both ports, read again from the fields,
 * and closes the screen; on failure it only shows a message. Events are delivered only while
 * registered, which lasts from onResume to onPause.
 */
package com.welvemex.sass.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivity;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.TvSocketConnectEvent;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.model.transfer.param.TvIpPortBean;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.InputUtil;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TVParamActivity extends BaseActivity {

    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.edit_ip)
    EditText mEditIp;
    @BindView(R.id.edit_data_port)
    EditText mEditDataPort;
    @BindView(R.id.edit_file_port)
    EditText mEditFilePort;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvparam);
        ButterKnife.bind(this);

        // initData and initView both use the bound fields, so they must run after
        // ButterKnife.bind.
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads the fields when the event arrives, not when confirm was pressed. A port that fails to
     * parse falls back to 9739 for data and 8739 for files.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TvSocketConnectEvent event) {
        if (event.isConnected()) {
            SassApplication.getInstance().setTvSocketParam(
                    mEditIp.getText().toString().trim(),
                    CommonTools.getIntFromStr(mEditDataPort.getText().toString().trim(), 9739),
                    CommonTools.getIntFromStr(mEditFilePort.getText().toString().trim(), 8739)
            );

            showToast("设置成功");
            finish();
        } else {
            showToast("请检查参数设置是否正确");
        }
    }

    private void initData() {
        mTvTitle.setText("TV参数设置");
        mRelSave.setVisibility(View.GONE);
    }

    private void initView() {
        TvIpPortBean tvIpPortBean =  SassApplication.getInstance().getTvIpPortBean();

        mEditIp.setText(tvIpPortBean.getIp());
        // Places the cursor after the prefilled address.
        mEditIp.setSelection(tvIpPortBean.getIp().length());

        // A stored port of 0 is shown as the default, so a data port that was never set displays
        // 9739 and a file port 8739.
        mEditDataPort.setText(tvIpPortBean.getDataPort() == 0 ? "9739" : "" + tvIpPortBean.getDataPort());
        mEditFilePort.setText(tvIpPortBean.getFilePort() == 0 ? "8739" : "" + tvIpPortBean.getFilePort());
    }

    private void initEvent() {
        mRelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processBuildTvSocket();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty address, empty port, address
     * format, then port range. Only the data port is passed to connect, parsed with 0 as fallback.
     * The file port is only checked here and is saved later by the event handler.
     */
    private void processBuildTvSocket() {
        if (TextUtils.isEmpty(mEditIp.getText().toString().trim())) {
            ToastManager.showShortToast("ip不能为空");
            return;
        }

        if (TextUtils.isEmpty(mEditDataPort.getText().toString().trim())
                || TextUtils.isEmpty(mEditFilePort.getText().toString().trim())) {
            ToastManager.showShortToast("端口不能为空");
            return;
        }

        if (!isRightIP(mEditIp.getText().toString().trim())) {
            ToastManager.showShortToast("请输入合法的IP");
            return;

        }

        if (!isRightPort(mEditDataPort.getText().toString().trim())
                || !isRightPort(mEditFilePort.getText().toString().trim())) {
            ToastManager.showShortToast("请输入合法的端口");
            return;
        }

        SocketTransManger.getInstance().connect(mEditIp.getText().toString().trim(), CommonTools.getIntFromStr(mEditDataPort.getText().toString().trim(), 0));
        InputUtil.hideInput(mEditDataPort);
    }

    private boolean isRightIP(String addr) {
        String rexp = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
        return addr.matches(rexp);
    }

    private boolean isRightPort(String port) {
        // Needs at least 4 characters and a value of at most 65535. The length test runs first, so a
        // string of 1 to 3 characters is rejected before parsing. For example, "80" fails and
        // "8080" passes.
        return port.length() >= 4 && Integer.parseInt(port) <= 65535;
    }

    /**
     * Posts the toast to the UI thread, so it may be called from any thread; runOnUiThread runs it
     * at once when already on that thread.
     */
    public void showToast(final String msg) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showShortToast(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
