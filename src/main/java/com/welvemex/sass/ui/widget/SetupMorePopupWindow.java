/*
 * A drop-down menu offering three actions whose behaviour subclasses supply through the abstract
 * hooks. The constructor inflates and binds the layout, builds a focusable wrap-content
 * PopupWindow and wires the buttons; each button runs its hook and then dismisses. Open and closed
 * states are broadcast on the default EventBus. show posts MorePopStateEvent(true), and the
 * dismiss listener posts false, so any dismiss, from a button or otherwise, reports the close.
 */
package com.welvemex.sass.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.welvemex.sass.callback.event.main.MorePopStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:设置和清空数据弹框
 *
 */
public abstract class SetupMorePopupWindow {

    @BindView(R.id.btn_setup)
    Button mBtnSetup;
    @BindView(R.id.btn_cleardata)
    Button mBtnCleardata;
    @BindView(R.id.btn_loginout)
    Button mBtnLoginout;
    private PopupWindow mPopupWindow;

    public SetupMorePopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_setup_more, null);
        // Binding must come before initData, which attaches listeners to these buttons.
        ButterKnife.bind(this, contentView);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popwindow_bg));
        initData();
    }

    private void initData() {

        mPopupWindow.setOnDismissListener(() -> sendEvent(new MorePopStateEvent(false)));

        // The hook runs before dismiss, so the closed-state event is posted only after the hook
        // returns.
        mBtnSetup.setOnClickListener((View v) -> {
            onMoreSettings();
            mPopupWindow.dismiss();
        });

        mBtnCleardata.setOnClickListener((View v) -> {
            onOneKeyClearAllData();
            mPopupWindow.dismiss();
        });

        mBtnLoginout.setOnClickListener((View v) -> {
            onSystemExit();
            mPopupWindow.dismiss();
        });
    }

    public void show(View view) {
        // The open-state event is posted only after the popup is shown below the anchor.
        mPopupWindow.showAsDropDown(view);
        sendEvent(new MorePopStateEvent(true));
    }

    private void sendEvent(MainBaseEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Called from the button's click listener on the UI thread, before the popup is dismissed.
     */
    public abstract void onMoreSettings();

    public abstract void onOneKeyClearAllData();

    public abstract void onSystemExit();
}
