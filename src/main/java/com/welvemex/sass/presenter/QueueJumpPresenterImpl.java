/*
 * Turns the app's VIP queue-jump settings and the fixed-number ranges shown in the adapter into a
 * VipJumpRuleEntity, then sends it as JSON through NetManagerWrapper. A progress observer tied to
 * the current activity shows the request's progress. When the request finishes, the response goes
 * to view.saveData, and then the view receives update code 0. release clears the network wrapper,
 * so setJumpRule must not be called after release.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.FixQueueJumpModel;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.newentity.JumpQueueEntity;
import com.welvemex.sass.model.newentity.VipJumpRuleEntity;
import com.welvemex.sass.presenter.ipresenter.QueueJumpPresenter;
import com.welvemex.sass.ui.adapter.ItemFixnoListAdapter;
import com.welvemex.sass.ui.iView.QueueJumpView;
import com.welvemex.sass.util.TransformToRequestParam;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class QueueJumpPresenterImpl extends BasePresenterImpl<QueueJumpView> implements QueueJumpPresenter {

    /**
     * Injected through the constructor and set to null in release.
     */
    private NetManagerWrapper netManagerWrapper;

    @Inject
    public QueueJumpPresenterImpl(NetManagerWrapper netManagerWrapper) {
        this.netManagerWrapper = netManagerWrapper;
    }

    //设置跳转规则
    public void setJumpRule(GlobalAppConfig mGlobalAppConfig, ItemFixnoListAdapter mFixnoListAdapter) {
        // Every field of the request comes from the same VipJumpNoConfig in mGlobalAppConfig.
        VipJumpRuleEntity vipJumpRuleEntity = new VipJumpRuleEntity();
        // The request carries switches as strings: true becomes "1" and false becomes "0".
        vipJumpRuleEntity.setMasterSwitch(mGlobalAppConfig.getVipJumpNoConfig().isMasterSwitch() ? "1" : "0");//总开关
        vipJumpRuleEntity.setAutoLoopSwitch(mGlobalAppConfig.getVipJumpNoConfig().isAutoJumpSwitch() ? "1" : "0");
        vipJumpRuleEntity.setFixNumberSwitch(mGlobalAppConfig.getVipJumpNoConfig().isFixNoJumpSwitch() ? "1" : "0");
        VipJumpRuleEntity.AutoLoopConfigBean autoLoopConfigBean = new VipJumpRuleEntity.AutoLoopConfigBean();
        // The interval and reserved numbers are copied unchanged into the auto-loop config.
        autoLoopConfigBean.setIntervalNumber(mGlobalAppConfig.getVipJumpNoConfig().getIntervalNo());
        autoLoopConfigBean.setReservedNumber(mGlobalAppConfig.getVipJumpNoConfig().getReverationNo());
        vipJumpRuleEntity.setAutoLoopConfig(autoLoopConfigBean);
        List<VipJumpRuleEntity.FixNumberConfigBean> fixNumberConfigList = new ArrayList<>();
        // Each fixed-number model becomes one range, with node1 as the start and node2 as the end.
        // An empty adapter list sends an empty range list.
        for (FixQueueJumpModel model : mFixnoListAdapter.getQueueJumpModels()) {
            VipJumpRuleEntity.FixNumberConfigBean bean = new VipJumpRuleEntity.FixNumberConfigBean();
            bean.setStartNumber(model.getNode1());
            bean.setEndNumber(model.getNode2());
            fixNumberConfigList.add(bean);
        }
        vipJumpRuleEntity.setFixNumberConfig(fixNumberConfigList);
        // HttpResultFuc maps the server's wrapped result to a JumpQueueEntity. onErrorResumeNext
        // hands any error in the chain to HttpResultCodeFunc.
        Subscription subscription = netManagerWrapper.setJumpRule(TransformToRequestParam.transformToJson(vipJumpRuleEntity))
                .map(new HttpResultFuc<JumpQueueEntity>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<JumpQueueEntity>
                        (SassActivityManager.getInstance().getCurrentActivity()) {
                    @Override
                    public void onNext(JumpQueueEntity jumpQueueEntity) {
                        view.saveData(jumpQueueEntity);
                    }

                    @Override
                    public void onCompleted() {
                        // Calls the ProgressObserver completion logic first, and only then sends
                        // the view update.
                        super.onCompleted();

                        // Update code 0 is sent only after a successful completion, which comes
                        // after onNext has saved the data.
                        view.dispatchViewUpdate(0);
                    }
                });
        addSubscriber(subscription);
    }

    @Override
    public void release() {
        super.release();
        // After this runs, any later setJumpRule call fails with a NullPointerException on
        // netManagerWrapper.
        netManagerWrapper = null;
    }
}
