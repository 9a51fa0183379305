/*
 * Edits the jump-number settings: a master switch, an automatic "loop" jump with an interval count
 * (1–30) and a reserve count (1–10), and a fixed-number jump whose entries appear in a list.
 * initView draws the saved state from the shared config, initData makes a working copy in
 * mGlobalAppConfig, and initEvent wires listeners that change only that copy and the counts shown
 * on screen. To leave the screen, the user presses Back or taps the back row; the copy, the shown
 * counts and the adapter are then compared with the shared config, and a save prompt appears if
 * anything differs. Saving either hands the copy to the presenter or, in stand-alone mode, writes
 * it into the shared config, persists it and finishes.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.newentity.JumpQueueEntity;
import com.welvemex.sass.presenter.QueueJumpPresenterImpl;
import com.welvemex.sass.ui.adapter.ItemFixnoListAdapter;
import com.welvemex.sass.ui.dialog.HelpTipDialog;
import com.welvemex.sass.ui.dialog.QueueJumpSaveDialog;
import com.welvemex.sass.ui.iView.QueueJumpView;
import com.welvemex.sass.ui.widget.SassListView;
import com.welvemex.sass.ui.widget.ToggleButton;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;

public class QueueJumpActivity extends BaseActivityWrapper<QueueJumpPresenterImpl> implements QueueJumpView {

    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.toggle_queue_jump)
    ToggleButton mToggleQueueJump;
    @BindView(R.id.toggle_loop_jump)
    ToggleButton mToggleLoopJump;
    @BindView(R.id.btn_repeat_des)
    Button mBtnRepeatDes;
    @BindView(R.id.tv_repeat_num)
    TextView mTvRepeatNum;
    @BindView(R.id.btn_repeat_more)
    Button mBtnRepeatMore;
    @BindView(R.id.btn_reserve_des)
    Button mBtnReserveDes;
    @BindView(R.id.tv_reserve_num)
    TextView mTvReserveNum;
    @BindView(R.id.btn_reserve_more)
    Button mBtnReserveMore;
    @BindView(R.id.toggle_fix_jump)
    ToggleButton mToggleFixJump;
    @BindView(R.id.lv_fix)
    SassListView mLvFix;
    @BindView(R.id.settings_container)
    LinearLayout mSettingsContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lin_root)
    LinearLayout mLinRoot;
    @BindView(R.id.fra_help)
    FrameLayout mFraHelp;

    /**
     * Backs the fixed-number list. Its own isChanged is part of the unsaved-changes check, and
     * handleFinish runs just before the screen closes.
     */
    private ItemFixnoListAdapter mFixnoListAdapter;
    /**
     * The working copy that every listener edits. The shared config stays untouched until saveData
     * copies values back, so finishing without a save discards all edits.
     */
    private GlobalAppConfig mGlobalAppConfig;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_queue_jump;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The order matters. initView's toggleOn calls run before any listener is attached, so they do
     * not write into the copy, which does not exist yet. The listeners in initEvent read
     * mGlobalAppConfig and the adapter, both of which initData creates.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        this.mTvTitle.setText("预留号码设置");
        mRelSave.setVisibility(View.VISIBLE);
        // The counts are kept only as TextView text. The click handlers, isChanged and saveData
        // all parse them back from the screen.
        mTvRepeatNum.setText("" + getGlobalAppConfig().getVipJumpNoConfig().getIntervalNo());
        mTvReserveNum.setText("" + getGlobalAppConfig().getVipJumpNoConfig().getReverationNo());

        if (getGlobalAppConfig().getVipJumpNoConfig().isMasterSwitch()) {
            mToggleQueueJump.toggleOn();
            mSettingsContainer.setVisibility(View.VISIBLE);
        } else {
            mSettingsContainer.setVisibility(View.GONE);
        }
        // With auto jump on, each +/- pair gets backgrounds that depend on its count. With it off,
        // all four buttons get the plain images whatever the counts are, which matches the click
        // handlers ignoring presses in that state.
        if (getGlobalAppConfig().getVipJumpNoConfig().isAutoJumpSwitch()) {
            mToggleLoopJump.toggleOn();
            updateIncDesState(true);
            updateIncDesState(false);
        } else {
            mBtnRepeatDes.setBackgroundResource(R.mipmap.btn_list_jian_nor);
            mBtnRepeatMore.setBackgroundResource(R.mipmap.btn_list_jia_nor);

            mBtnReserveDes.setBackgroundResource(R.mipmap.btn_list_jian_nor);
            mBtnReserveMore.setBackgroundResource(R.mipmap.btn_list_jia_nor);
        }

        if (getGlobalAppConfig().getVipJumpNoConfig().isFixNoJumpSwitch()) {
            mToggleFixJump.toggleOn();
            mLvFix.setVisibility(View.VISIBLE);
        } else {
            mLvFix.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mFixnoListAdapter = new ItemFixnoListAdapter(this, mLinRoot);
        mLvFix.setAdapter(mFixnoListAdapter);

        // The copy is taken after initView has read the shared config and before initEvent's
        // listeners can change anything.
        mGlobalAppConfig = getGlobalAppConfig().copy();
    }

    private void initEvent() {
        mRelBack.setOnClickListener(v ->
                needCheckUnSavedData()
        );
        mToggleQueueJump.setOnToggleChanged(on -> {
            mSettingsContainer.setVisibility(on ? View.VISIBLE : View.GONE);

            mGlobalAppConfig.getVipJumpNoConfig().setMasterSwitch(on);
        });

        // Turning the loop jump on also turns the fixed jump toggle off, and the fixed listener
        // below does the reverse. The switch in the copy is written last, whatever the branch.
        mToggleLoopJump.setOnToggleChanged(on -> {
            if (on) {
                updateIncDesState(true);
                updateIncDesState(false);

                mToggleFixJump.toggleOff();
            } else {
                mBtnRepeatDes.setBackgroundResource(R.mipmap.btn_list_jian_nor);
                mBtnRepeatMore.setBackgroundResource(R.mipmap.btn_list_jia_nor);

                mBtnReserveDes.setBackgroundResource(R.mipmap.btn_list_jian_nor);
                mBtnReserveMore.setBackgroundResource(R.mipmap.btn_list_jia_nor);
            }
            mGlobalAppConfig.getVipJumpNoConfig().setAutoJumpSwitch(on);
        });

        mToggleFixJump.setOnToggleChanged(on -> {
            if (on) {
                mToggleLoopJump.toggleOff();
            }

            mLvFix.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
            mGlobalAppConfig.getVipJumpNoConfig().setFixNoJumpSwitch(on);
        });

        // Each press parses the shown count and changes it only while auto jump is on in the copy
        // and the count is above 1. Backgrounds are refreshed only at 1, 2, 29 or 30, the values
        // where a button can reach or leave its limit. For example, at 2 a press shows 1 and
        // stores 1, and the refresh gives minus the plain image; the next press does nothing.
        mBtnRepeatDes.setOnClickListener(v -> {
            int desNum = Integer.parseInt(mTvRepeatNum.getText().toString());
            if (mGlobalAppConfig.getVipJumpNoConfig().isAutoJumpSwitch() && desNum > 1) {
                mTvRepeatNum.setText("" + (--desNum));
                mGlobalAppConfig.getVipJumpNoConfig().setIntervalNo(desNum);

                if (desNum == 1 || desNum == 2 || desNum == 30 || desNum == 29) {
                    updateIncDesState(true);
                }
            }
        });

        // Mirrors the minus handler with a ceiling of 30. For example, at 29 a press shows 30, and
        // the refresh gives plus its plain image.
        mBtnRepeatMore.setOnClickListener(v -> {
            int incNum = Integer.parseInt(mTvRepeatNum.getText().toString());
            if (mGlobalAppConfig.getVipJumpNoConfig().isAutoJumpSwitch() && incNum < 30) {
                mTvRepeatNum.setText("" + (++incNum));
                mGlobalAppConfig.getVipJumpNoConfig().setIntervalNo(incNum);

                if (incNum == 1 || incNum == 2 || incNum == 30 || incNum == 29) {
                    updateIncDesState(true);
                }
            }
        });

        // Same scheme as the interval buttons, but the reserve count ranges from 1 to 10, so the
        // refresh values are 1, 2, 9 and 10.
        mBtnReserveDes.setOnClickListener(v -> {
            int desNum = Integer.parseInt(mTvReserveNum.getText().toString());
            if (mGlobalAppConfig.getVipJumpNoConfig().isAutoJumpSwitch() && desNum > 1) {
                mTvReserveNum.setText("" + (--desNum));
                mGlobalAppConfig.getVipJumpNoConfig().setReverationNo(desNum);

                if (desNum == 1 || desNum == 2 || desNum == 10 || desNum == 9) {
                    updateIncDesState(false);
                }
            }

        });

        mBtnReserveMore.setOnClickListener(v -> {
            int incNum = Integer.parseInt(mTvReserveNum.getText().toString());
            if (mGlobalAppConfig.getVipJumpNoConfig().isAutoJumpSwitch() && incNum < 10) {
                mTvReserveNum.setText("" + (++incNum));
                mGlobalAppConfig.getVipJumpNoConfig().setReverationNo(incNum);

                if (incNum == 1 || incNum == 2 || incNum == 10 || incNum == 9) {
                    updateIncDesState(false);
                }
            }
        });

        mRelSave.setOnClickListener(v -> needCheckGlobalMode());
        mFraHelp.setOnClickListener(v -> {
            HelpTipDialog dialog = new HelpTipDialog(this, getResources().getString(R.string.fix_num_tip));
            dialog.show();
        });
    }

    /**
     * isRepeat selects the interval pair (limits 1 and 30) or the reserve pair (limits 1 and 10).
     * A button at its own limit gets the plain image, otherwise the pressed-style one. For
     * example, a reserve count of 10 gives minus the pressed-style image and plus the plain one.
     */
    private void updateIncDesState(boolean isRepeat) {
        int jianNor = R.mipmap.btn_list_jian_nor;
        int jiaNor = R.mipmap.btn_list_jia_nor;
        if (isRepeat) {
            int num = Integer.parseInt(mTvRepeatNum.getText().toString());
            mBtnRepeatDes.setBackgroundResource(num == 1 ? jianNor : R.mipmap.btn_list_jian_pre);
            mBtnRepeatMore.setBackgroundResource(num == 30 ? jiaNor : R.mipmap.btn_list_jia_pre);
        } else {
            int num = Integer.parseInt(mTvReserveNum.getText().toString());
            mBtnReserveDes.setBackgroundResource(num == 1 ? jianNor : R.mipmap.btn_list_jian_pre);
            mBtnReserveMore.setBackgroundResource(num == 10 ? jiaNor : R.mipmap.btn_list_jia_pre);
        }
    }

    /**
     * The three switches are compared between the copy and the shared config. The counts are
     * compared as text: the saved int is turned into a string and matched against the trimmed
     * shown text, so a saved 4 and a shown "4" count as equal. If all of these match, the adapter
     * decides.
     */
    private boolean isChanged() {
        if (mGlobalAppConfig.getVipJumpNoConfig().isMasterSwitch() != getGlobalAppConfig().getVipJumpNoConfig().isMasterSwitch()) {
            return true;
        } else if (mGlobalAppConfig.getVipJumpNoConfig().isAutoJumpSwitch() != getGlobalAppConfig().getVipJumpNoConfig().isAutoJumpSwitch()) {
            return true;
        } else if (mGlobalAppConfig.getVipJumpNoConfig().isFixNoJumpSwitch() != getGlobalAppConfig().getVipJumpNoConfig().isFixNoJumpSwitch()) {
            return true;
        } else if (!(getGlobalAppConfig().getVipJumpNoConfig().getIntervalNo() + "").equals(mTvRepeatNum.getText().toString().trim())) {
            return true;
        } else if (!(getGlobalAppConfig().getVipJumpNoConfig().getReverationNo() + "").equals(mTvReserveNum.getText().toString().trim())) {
            return true;
        }

        return mFixnoListAdapter.isChanged();
    }

    @Override
    public void onBackPressed() {
        needCheckUnSavedData();
    }

    /**
     * With no changes the screen simply finishes. Otherwise the dialog's confirm path runs the
     * same save routine as the save row, and its cancel path finishes without saving.
     */
    private void needCheckUnSavedData() {
        if (isChanged()) {
            new QueueJumpSaveDialog(this) {
                @Override
                public void onConfirmed() {
                    needCheckGlobalMode();
                }

                @Override
                public void onCancell() {
                    finish();
                }
            }.show();
        } else {
            finish();
        }

    }

    private void needCheckGlobalMode() {
        // app mode 10000 saves locally without going through the presenter
        if (mGlobalAppConfig.getAppMode() != GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) {
            // Here the copy and the adapter go to the presenter, and this method neither saves nor
            // finishes itself.
            presenter.setJumpRule(mGlobalAppConfig, mFixnoListAdapter);
        } else {
            saveData(null);
        }
    }

    /**
     * The counts are taken from the shown text and the switches from the working copy, and only
     * then is the shared config saved. The entity is passed as given to the database update; the
     * stand-alone path supplies null.
     */
    @Override
    public void saveData(JumpQueueEntity jumpQueueEntity) {
        getGlobalAppConfig().getVipJumpNoConfig().setIntervalNo(CommonTools.getIntFromStr(mTvRepeatNum.getText().toString(), 4));
        getGlobalAppConfig().getVipJumpNoConfig().setReverationNo(CommonTools.getIntFromStr(mTvReserveNum.getText().toString(), 2));

        getGlobalAppConfig().getVipJumpNoConfig().setMasterSwitch(mGlobalAppConfig.getVipJumpNoConfig().isMasterSwitch());
        getGlobalAppConfig().getVipJumpNoConfig().setAutoJumpSwitch(mGlobalAppConfig.getVipJumpNoConfig().isAutoJumpSwitch());
        getGlobalAppConfig().getVipJumpNoConfig().setFixNoJumpSwitch(mGlobalAppConfig.getVipJumpNoConfig().isFixNoJumpSwitch());

        getGlobalAppConfig().save();

        DBUtils.getInstance().updateJumpRuleInSassModel(jumpQueueEntity);
        dispatchViewUpdate(0);
    }

    /**
     * The adapter is told to finish before the activity closes. viewState is not read.
     */
    @Override
    public void dispatchViewUpdate(int viewState) {
        mFixnoListAdapter.handleFinish();
        finish();
    }

    @Override
    public void showMessage(String msg) {

    }
}
