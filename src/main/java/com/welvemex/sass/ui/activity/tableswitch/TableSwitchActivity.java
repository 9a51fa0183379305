/*
 * Screen for editing which table types are open and a reason text, plus a master switch whose
 * state is kept in the global app config. onCreate binds views, creates the presenter and labels
 * each item, then the presenter fetches the current settings and pushes them back through
 * fillSwitch, which also keeps them as the baseline. Item clicks only flip checks locally, while
 * the master click goes to the server and flips only when toggleMaster is called back. Leaving by
 * the back key or the title button runs save, which uploads a new entity only when something
 * differs from the baseline and otherwise finishes.
 */
package com.welvemex.sass.ui.activity.tableswitch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.newbase.ui.HasPresenter;
import com.welvemex.sass.base.newbase.ui.activity.BaseNewActivity;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.newentity.TableTypeSwitchEntity;

/*
 *@描述：点餐配置activity
 */

public class TableSwitchActivity
        extends
        BaseNewActivity
        implements
        TableSwitchView,
        HasPresenter<TableSwitchPresenter> {
    private static final String TAG = TableSwitchActivity.class.getSimpleName();
    private TableSwitchPresenter mPresenter;
    private Unbinder mUnbinder;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.icv_master)
    ItemCheckView mIcvMaster;
    @BindView(R.id.icv_a)
    ItemCheckView mIcvA;
    @BindView(R.id.icv_b)
    ItemCheckView mIcvB;
    @BindView(R.id.icv_c)
    ItemCheckView mIcvC;
    @BindView(R.id.icv_d)
    ItemCheckView mIcvD;
    @BindView(R.id.icv_e)
    ItemCheckView mIcvE;
    @BindView(R.id.icv_f)
    ItemCheckView mIcvF;
    @BindView(R.id.icv_g)
    ItemCheckView mIcvG;
    @BindView(R.id.et_reason)
    EditText mEtReason;


    /**
     * Settings last received from the server; while it is still null, as before the fetch returns,
     * save does nothing but finish.
     */
    private TableTypeSwitchEntity mSwitchEntity;

    /**
     * 1.页面创建的时候初始化view
     * 2.调用初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_switch);
        mUnbinder = ButterKnife.bind(this);
        init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife bindings after the base teardown; mUnbinder is assigned in
        // onCreate, so this relies on onCreate having bound the views.
        mUnbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never closes the screen directly; save finishes it,
        // either at once or through the presenter after an upload succeeds.
        save();
    }

    @OnClick(R.id.iv_title_left)
    void onBackClick(View view) {
        save();
    }

    @OnClick(R.id.icv_master)
    void onMasterClick(View view){
        // Requests the opposite of the current state but leaves the check as it is; the presenter
        // calls toggleMaster only after the server accepts, so a failed request leaves the switch
        // unchanged.
        if (null != mPresenter)
            mPresenter.switchRemoteTakeNo(!mIcvMaster.isChecked());
    }

    @OnClick(R.id.icv_a)
    void onAClick(View view) {
        mIcvA.setChecked(!mIcvA.isChecked());
    }

    @OnClick(R.id.icv_b)
    void onBClick(View view) {
        mIcvB.setChecked(!mIcvB.isChecked());
    }

    @OnClick(R.id.icv_c)
    void onCClick(View view) {
        mIcvC.setChecked(!mIcvC.isChecked());
    }

    @OnClick(R.id.icv_d)
    void onDClick(View view) {
        mIcvD.setChecked(!mIcvD.isChecked());
    }

    @OnClick(R.id.icv_e)
    void onEClick(View view) {
        mIcvE.setChecked(!mIcvE.isChecked());
    }

    @OnClick(R.id.icv_f)
    void onFClick(View view) {
        mIcvF.setChecked(!mIcvF.isChecked());
    }

    @OnClick(R.id.icv_g)
    void onGClick(View view) {
        mIcvG.setChecked(!mIcvG.isChecked());
    }

    @Override
    public TableSwitchPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void fillSwitch(TableTypeSwitchEntity entity) {
        mSwitchEntity = entity;
        // The reason is shown as received; an entity with no item map is read through a freshly
        // built ItemMap, so the checks take that class's default values.
        mEtReason.setText(mSwitchEntity.getReason());
        TableTypeSwitchEntity.ItemMap itemMap = entity.getItemMap();
        if (itemMap == null) {
            itemMap = new TableTypeSwitchEntity.ItemMap();
        }
        mIcvA.setChecked(itemMap.isOpen_A());
        mIcvB.setChecked(itemMap.isOpen_B());
        mIcvC.setChecked(itemMap.isOpen_C());
        mIcvD.setChecked(itemMap.isOpen_D());
        mIcvE.setChecked(itemMap.isOpen_E());
        mIcvF.setChecked(itemMap.isOpen_F());
        mIcvG.setChecked(itemMap.isOpen_G());
    }

    @Override
    public void toggleMaster() {
        mIcvMaster.setChecked(!mIcvMaster.isChecked());
    }

    /**
     * Order matters: the presenter needs this view set before init starts the fetch, because the
     * request reads getContext and its result calls fillSwitch on views bound in onCreate.
     */
    private void init() {
        initPresenter();
        initView();
        mPresenter.init();
    }

    private void initPresenter() {
        mPresenter = new TableSwitchPresenter();
        mPresenter.setView(this);
    }

    private void initView() {
        LoginEntity loginEntity = SassApplication.getInstance()
                .getSassEntity();
        mTvTitle.setText(R.string.table_switch);
        mIcvA.setItemName(loginEntity.getTableTypeName_A());
        mIcvB.setItemName(loginEntity.getTableTypeName_B());
        mIcvC.setItemName(loginEntity.getTableTypeName_C());
        mIcvD.setItemName(loginEntity.getTableTypeName_D());
        // Item E takes its label from the user defined name rather than an E name.
        mIcvE.setItemName(loginEntity.getTableTypeName_userDefined());
        mIcvF.setItemName(loginEntity.getTableTypeName_F());
        mIcvG.setItemName(loginEntity.getTableTypeName_G());
        // The master check starts from the locally saved config, not from a server read.
        if (!SassApplication.getInstance()
                .getGlobalAppConfig()
                .isRemoteTakeNoSwitch()) {
            mIcvMaster.setChecked(false);
        } else {
            mIcvMaster.setChecked(true);
        }
    }

    /**
     * 保存配置、
     */
    private void save() {
        if (mPresenter == null || mSwitchEntity == null) {
            finish();
            return;
        }
        TableTypeSwitchEntity entity = new TableTypeSwitchEntity();
        entity.setReason(mEtReason.getText().toString());
        TableTypeSwitchEntity.ItemMap itemMap = new TableTypeSwitchEntity.ItemMap();
        itemMap.setOpen_A(mIcvA.isChecked());
        itemMap.setOpen_B(mIcvB.isChecked());
        itemMap.setOpen_C(mIcvC.isChecked());
        itemMap.setOpen_D(mIcvD.isChecked());
        itemMap.setOpen_E(mIcvE.isChecked());
        itemMap.setOpen_F(mIcvF.isChecked());
        itemMap.setOpen_G(mIcvG.isChecked());
        entity.setItemMap(itemMap);
        // A missing baseline item map always counts as changed; otherwise a differing reason
        // string or an item map that isSame rejects leads to setSwitch, which finishes the screen
        // through the presenter on success. Example: toggling only item B and going back uploads;
        // going back with nothing changed finishes at once.
        if (mSwitchEntity.getItemMap() == null
                || !entity.getReason().equals(mSwitchEntity.getReason())
                || !itemMap.isSame(mSwitchEntity.getItemMap())) {
            //改变了
            mPresenter.setSwitch(entity);
        } else {
            finish();
        }
    }
}
