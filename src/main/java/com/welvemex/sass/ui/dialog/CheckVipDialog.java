/*
 * Asks for a mobile number and checks it locally, then asks the server whether that number holds a
 * queue-jump privilege. If it does, the dialog hands the queue entry and the number to the
 * subclass through onFinished. onCreate inflates the layout, binds the views, registers this
 * dialog as its own dismiss listener and then wires the buttons, so the view fields are usable
 * only after onCreate. While a request runs, the root layout is hidden and the activity's loading
 * indicator is shown, and both result callbacks restore them. Request subscriptions go into one
 * CompositeSubscription, which onDismiss unsubscribes.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.http.exception.ApiException;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.newentity.PrivilegeEntity;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.ErrorUtil;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.ToastManager;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 校验会员插队权益的对话框
 *
 */
public abstract class CheckVipDialog extends Dialog implements  Dialog.OnDismissListener {

    @BindView(R.id.bt_cancel)
    Button    mBtCancel;
    @BindView(R.id.bt_ok)
    Button    mBtOk;
    @BindView(R.id.edit_mobile)
    EditText  mEditMobile;
    @BindView(R.id.rel_err)
    RelativeLayout mRelErr;
    @BindView(R.id.tv_errmsg)
    TextView mTvErrmsg;
    @BindView(R.id.lin_root)
    LinearLayout mLinRoot;

    /**
     * Set by casting the constructor's context. It drives the loading indicator and serves as the
     * progress observer's context.
     */
    private MainActivity mContext;
    private QueueModel  mQueueModel;
    private NetManagerWrapper netManager;
    private CompositeSubscription compositeSubscription;
    /**
     * Called only when the server reports a privilege, with the queue entry passed to the
     * constructor and the trimmed input. The dialog is dismissed right after this returns.
     */
    public abstract void onFinished(QueueModel queueModel,String content);

    /**
     * 创建校验会员插队权益的对话框。
     *
     * @param contextWrapper 对话框窗口上下文
     * @param queueModel queuemodel
     */
    public CheckVipDialog(Context contextWrapper, QueueModel queueModel){
        super(contextWrapper,R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        this.mQueueModel=queueModel;
        // The context must be a MainActivity, or this cast throws ClassCastException.
        this.mContext=(MainActivity) contextWrapper;
        netManager = new NetManagerWrapper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_vip);
        ButterKnife.bind(this);
        setOnDismissListener(this);
        initView();
        initEvent();
    }

    private void initView() {
        // A null mobile on the queue entry leaves the field empty rather than passing null to
        // setText.
        mEditMobile.setText(mQueueModel.getUserMobile()==null? "":mQueueModel.getUserMobile());
    }

    private void initEvent() {
       mBtCancel.setOnClickListener((v -> {
           dismiss();
       }));
        mBtOk.setOnClickListener(v -> {
            // Checks run in order: network, then non-empty input, then phone format. Each failure
            // shows a toast and sends no request.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastManager.showShortToast("请先连接网络");
            } else {
                if (mEditMobile.getText().toString().trim().equals("")) {
                    ToastManager.showShortToast("手机号或会员卡号不能为空");
                } else {
                    String phone = mEditMobile.getText().toString().trim();
                    // Accepts exactly 11 characters starting with 1. For example, "12345678901"
                    // passes, while "1234567890" (10 characters) and "22345678901" are rejected.
                    if (!phone.startsWith("1") || phone.length()!=11) {
                        ToastManager.showShortToast("请输入格式正确的手机号");
                        return ;
                    }
                    // Hiding the root marks a request as in flight. onDismiss reads this INVISIBLE
                    // state to decide whether the loading indicator still needs hiding.
                    mLinRoot.setVisibility(View.INVISIBLE);
                    // 显示加载中
                    CommonTools.setLoadingVisible(mContext, true);
                    // 访问接口，先查询vip权益
                    Subscription subscription = netManager
                            .queueJumpPrivilege(phone)
                            .map(new HttpResultFuc<>())
                            .onErrorResumeNext(new HttpResultCodeFunc())
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new ProgressObserver<PrivilegeEntity>(mContext) {
                                @Override
                                public void onNext(PrivilegeEntity privilegeEntity) {

                                    if(privilegeEntity.isResult()){ // 有权益
                                        mLinRoot.setVisibility(View.VISIBLE);
                                        CommonTools.setLoadingVisible(mContext, false);
                                        mTvErrmsg.setVisibility(View.GONE);
                                        onFinished(mQueueModel,phone);
                                        dismiss();
                                    } else { // 无权益
                                        // Without a privilege the dialog stays open with the error
                                        // text shown, so the user can edit the number and try
                                        // again.
                                        mLinRoot.setVisibility(View.VISIBLE);
                                        CommonTools.setLoadingVisible(mContext, false);
                                        mTvErrmsg.setText("没有可用的插队权益");
                                        mTvErrmsg.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                protected void onError(ApiException e) {
                                    // Any request error is shown the same way as a missing
                                    // privilege. Only the code checked below also triggers access
                                    // token handling on the current activity.
                                    mLinRoot.setVisibility(View.VISIBLE);
                                    CommonTools.setLoadingVisible(mContext, false);
                                    mTvErrmsg.setText("没有可用的插队权益");
                                    mTvErrmsg.setVisibility(View.VISIBLE);
                                    if ("00112119001".equals(e.getCode())) {//未登录
                                        ErrorUtil.handleAccessTokenException(
                                                SassActivityManager.getInstance().getCurrentActivity());
                                    }
                                }
                            });
                    // Kept so that onDismiss can unsubscribe a pending request, which stops its
                    // callbacks from reaching the closed dialog.
                    addSubscriber(subscription);
                }
            }
        });
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        netManager = null;
        unSubscriber();
        // A still-invisible root means the dialog closed while a request was pending, and no
        // callback will restore the indicator, so it is hidden here.
        if (mLinRoot.getVisibility() == View.INVISIBLE) {
            CommonTools.setLoadingVisible(mContext, false);
        }
    }


    protected void addSubscriber(Subscription subscription) {
        // Created lazily on the first request.
        if (this.compositeSubscription == null) {
            this.compositeSubscription = new CompositeSubscription();

        }
        this.compositeSubscription.add(subscription);
    }

    protected void unSubscriber() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.unsubscribe();
        }
    }
}
