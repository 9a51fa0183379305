/*
 * Screen for turning Bluetooth on or off, searching for printers, and connecting to one chosen
 * from lists of bonded and unbonded devices. The presenter supplies both list adapters, tracks the
 * pairing and connection flags, and performs connections, while BTManager switches Bluetooth and
 * starts searches. Progress arrives as three kinds of EventBus events delivered on the main
 * thread. They update the search spinner, refresh the lists, go on from pairing to connecting, and
 * close the screen once a connection succeeds. Registration happens in initOthers and is undone in
 * onDestroy.
 */
package com.welvemex.sass.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.callback.event.BToothConnEvent;
import com.welvemex.sass.callback.event.BToothPairingEvent;
import com.welvemex.sass.callback.event.BToothSearchEvent;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.presenter.BlueToothPresenterImpl;
import com.welvemex.sass.ui.iView.BluetoothView;
import com.welvemex.sass.ui.widget.SassListView;
import com.welvemex.sass.ui.widget.ToggleButton;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BTPrinterActivity extends BaseActivityWrapper<BlueToothPresenterImpl> implements BluetoothView, AdapterView.OnItemClickListener {

    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.toggleBtn_bt_state)
    ToggleButton mToggleBtnBtState;
    @BindView(R.id.lv_bonded)
    SassListView mLvBonded;
    @BindView(R.id.lv_unbonded)
    SassListView mLvUnbonded;
    @BindView(R.id.rel_search)
    RelativeLayout mRelSearch;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    /**
     * 订阅搜索事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BToothSearchEvent event) {

        // Modes 1 and 2 bracket a search, while 0 and 3 both just ask the presenter to refresh its
        // device lists; any other mode is ignored.
        switch (event.getActionMode()) {
            case 1://开始搜索
                mPbLoading.setVisibility(View.VISIBLE);
                break;

            case 2://结束搜索
                // While pairing is in progress, the spinner is left showing after the search ends.
                if (!presenter.isPairing()) {
                    mPbLoading.setVisibility(View.GONE);
                }
                break;

            case 0:
            case 3://发现设备或返回配对设备
                presenter.updateDevices();
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BToothPairingEvent event) {
        switch (event.getActionMode()) {
            case 2://配对失败
                // A failed pairing clears the flag and hides the overlay from showLoading; the
                // search spinner mPbLoading is not touched here.
                presenter.setPairing(false);
                showLoading(false);

                break;
            case 1:////配对成功，开始进行连接
                // The pairing flag is cleared first, then the newly paired device goes to the
                // presenter to connect, then the start-connection flag is reset.
                presenter.setPairing(false);
                presenter.conn2Device(event.getDevice(), 0, false);
                presenter.setStartConn(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BToothConnEvent event) {
        switch (event.getActionMode()) {
            case 0:////连接成功

                // The presenter handles the success before the screen closes. On failure the
                // screen stays open so another device can be picked.
                presenter.connSuccess(event);
                finish();

                break;
            case 1://连接失败
                presenter.connFailed();
                break;
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated setup from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Adapters are attached in initData before initEvent adds item-click listeners to the same
        // lists.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void dispatchViewUpdate(int viewState) {

    }

    @Override
    public void showMessage(String msg) {
        ToastManager.showShortToast(msg);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_btprinter;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the toggle follows the real Bluetooth state even if it
        // changed while the screen was in the background.
        if (presenter.getBuletoothState()) {
            mToggleBtnBtState.setToggleOn();
        } else {
            mToggleBtnBtState.setToggleOff();
        }
    }

    private void initData() {
        // Both adapters come from the presenter, which holds the device data behind them;
        // presenter.initData runs only after both are attached.
        mLvBonded.setAdapter(presenter.getBindAdatper(this));
        mLvUnbonded.setAdapter(presenter.getUnbindAdapter(this));
        presenter.initData();
    }


    private void initView() {
        mTvTitle.setText("蓝牙打印机设置");
        // INVISIBLE hides the unused save area but keeps its layout space, unlike GONE.
        mRelSave.setVisibility(View.INVISIBLE);

    }

    private void initEvent() {
        mRelBack.setOnClickListener(view -> {
                finish();
        });
        // The toggle only asks BTManager to switch Bluetooth; onResume later sets the toggle from
        // the presenter's reported state.
        mToggleBtnBtState.setOnToggleChanged(on -> {
            if (on){
                BTManager.getBTManager().openBluetooth(this);
            }else {
                BTManager.getBTManager().closeBluetooth();
            }
        });
        mRelSearch.setOnClickListener(view -> {
            // A search needs Bluetooth on. Otherwise a toast asks the user to turn it on and no
            // search starts.
            if (!presenter.getBuletoothState()) {
                showMessage("请先打开蓝牙");
            } else {
                BTManager.getBTManager().searchDevices();
            }
        });
        mLvBonded.setOnItemClickListener(this);
        mLvUnbonded.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both lists share this handler; parent is passed along so the presenter can tell which
        // list position indexes.
        presenter.conn2Device(parent, position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading(boolean b) {
        // Drives the shared loading overlay through CommonTools, separate from the mPbLoading
        // search spinner.
        CommonTools.setLoadingVisible(this, b);
    }

}
