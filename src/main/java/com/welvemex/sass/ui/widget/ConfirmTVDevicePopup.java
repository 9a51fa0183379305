/*
 * Full-screen popup that lists TV devices found by DeviceSearcher and asks whether to replace the
 * stored TV address. The constructor inflates the layout, binds the views, builds the PopupWindow,
 * then fills the adapter, writes the tip text and wires the buttons. Cancel only closes it; OK
 * copies the IP at the adapter's selected position into the TvIpPortBean obtained from
 * SassApplication, then closes it.
 */
package com.welvemex.sass.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.http.trans.DeviceSearcher;
import com.welvemex.sass.model.transfer.param.TvIpPortBean;
import com.welvemex.sass.ui.adapter.TvDeviceAdapter;
import com.welvemex.sass.util.SPUtils;

import java.util.List;

/**
 * 描述：提醒TV IP地址的popup
 */

public class ConfirmTVDevicePopup  {


    @BindView(R.id.lv_devices)
    ListView mLvDevices;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.fra_root)
    FrameLayout mFraRoot;
    @BindView(R.id.lin_container)
    LinearLayout mLinContainer;
    @BindView(R.id.tv_tip_msg)
    TextView mTvTipMsg;

    /**
     * The same list is handed to the adapter and is indexed by the adapter's selected position on
     * OK.
     */
    private List<DeviceSearcher.DeviceBean> mBeanList;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private TvDeviceAdapter mTvDeviceAdapter;
    private TvIpPortBean mTvIpPortBean;

    public ConfirmTVDevicePopup(Context context, List<DeviceSearcher.DeviceBean> beanList) {
        mContext = context;
        mBeanList = beanList;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_confirm_tv_device, null);
        // Binding must come before initData, which hands mLvDevices to the adapter.
        ButterKnife.bind(this, contentView);
        // Both dimensions fill the parent, and the true flag makes the popup focusable.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.popwindow_bg));
        mPopupWindow.setAnimationStyle(R.style.popup_anim_style);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mTvDeviceAdapter = new TvDeviceAdapter(mContext, mLvDevices);
        mLvDevices.setAdapter(mTvDeviceAdapter);
        mTvDeviceAdapter.setObjects(mBeanList);
        // Fetched once here; the OK handler later sets the IP on this object.
        mTvIpPortBean = SassApplication.getInstance().getTvIpPortBean();
    }

    private void initView() {
        // The message shows the IP saved under REMOTE_TV_IP after the label, followed by the
        // replacement question.
        String curIp = "本地保存的IP为：" + SPUtils.getStringFromSP("REMOTE_TV_IP", "");
        String tip = "\r\n\r\n搜索到新设备，是否要进行替换？";
        tip = curIp.equals("") ? tip : curIp + tip;
        mTvTipMsg.setText(tip);
    }

    private void initEvent() {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPos must be a valid index into mBeanList, so the adapter's selection must
                // line up with the list passed to the constructor.
                mTvIpPortBean.setIp(mBeanList.get(mTvDeviceAdapter.getPos()).getIp());
                mPopupWindow.dismiss();
            }
        });

        // An empty click listener makes the root clickable, so taps on it are consumed and do
        // nothing.
        mFraRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true consumes every touch on the container itself.
        mLinContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void show(View view){
        // Anchored at the top of the window that contains view, with zero offsets.
        mPopupWindow.showAtLocation(view, Gravity.TOP,0,0);
    }
}
