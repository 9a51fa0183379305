/*
 * Screen for editing voice prompt settings: an auto-play switch, the play style, a minute/second
 * interval, a repeat count from 1 to 5, and a list of prompt files. onCreate binds views and calls
 * init, which builds a fresh VoicePromptPresenter, wires the widget listeners and then calls the
 * presenter's init. renderPromptInfo and onToggle are the view callbacks that fill the widgets
 * from a VoicePromptModel, while user edits are forwarded to the presenter through onToggleChange,
 * onStyleChange, onIntervalChange and onRepeatChange. Save and both back paths go through the
 * presenter, with a confirm dialog when it reports unsaved changes. EventBus is registered only
 * between onStart and onStop, and a PromptDownloadEvent received in that window reruns init.
 */
package com.welvemex.sass.ui.activity.prompt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.newbase.ui.HasPresenter;
import com.welvemex.sass.base.newbase.ui.activity.BaseNewActivity;
import com.welvemex.sass.base.newbase.ui.dialog.MessageDialog;
import com.welvemex.sass.base.newbase.ui.view.AmountView;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;
import com.welvemex.sass.model.helper.PromptChecker;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.ToastManager;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoicePromptActivity extends BaseNewActivity implements VoicePromptView, HasPresenter<VoicePromptPresenter> {
    private static final String TAG = VoicePromptActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;

    @BindView(R.id.edit_min)
    EditText mEditMinute;
    @BindView(R.id.edit_second)
    EditText mEditSecond;

    @BindView(R.id.v_repeat)
    AmountView mVRepeat;

    @BindView(R.id.icv_auto_play)
    ItemCheckView mIcvAutoPlay;

    @BindView(R.id.rg_style)
    RadioGroup mRgStyle;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;
    @BindView(R.id.tv_check_download)
    TextView mBtnCheckDownload;

    private PromptFileAdapter mAdapter;
    /**
     * Replaced with a new instance on every init, so a download event discards whatever state the
     * previous presenter held.
     */
    private VoicePromptPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_prompt);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public VoicePromptPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, Cancel closes via finishView, while the positive button only
        // dismisses and saves; it does not finish the activity itself.
        if (mPresenter.isChange()) {
            new MessageDialog.Builder(this).setTitle("操作提示").setMessage("设置已修改，是否进行保存？")
                    .setCancelButton(dialog -> finishView())
                    .setPositiveButton(dialog -> {
                        dialog.dismiss();
                        mPresenter.save();
                    })
                    .create().show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_title_left)
    void onBackClick(View v) {
        // Same flow as onBackPressed, for the back icon in the title bar.
        if (mPresenter.isChange()) {
            new MessageDialog.Builder(this).setTitle("操作提示").setMessage("设置已修改，是否进行保存？")
                    .setCancelButton(dialog -> finishView())
                    .setPositiveButton(dialog -> {
                        dialog.dismiss();
                        mPresenter.save();
                    })
                    .create().show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.tv_check_download)
    void onCheckDownloadClick(View v) {
        String path = SassApplication.getInstance().getSassEntity().getReminderPath();
        // Three outcomes: no reminder path means nothing was uploaded, a busy checker means a
        // download or unzip is running, and otherwise a new check starts for that path.
        if (TextUtils.isEmpty(path)) {
            ToastManager.showShortToast("请到商户中心上传文件~");
        } else {
            if (PromptChecker.getInstance().isDownloadOrUnzip()) {
                ToastManager.showShortToast("正在下载解压，请稍后重试~");
            } else {
                PromptChecker.getInstance().check(path);
            }
        }
    }

    @OnClick(R.id.icv_auto_play)
    void onAutoPlayClick(View v) {
        // Flips the check state here, then passes the new value to the presenter.
        mIcvAutoPlay.setChecked(!mIcvAutoPlay.isChecked());
        mPresenter.onToggleChange(mIcvAutoPlay.isChecked());
    }

    @OnClick(R.id.tv_title_right)
    void onSaveClick(View v) {
        mPresenter.save();
    }

    @Override
    public void renderPromptInfo(VoicePromptModel model) {
        mIcvAutoPlay.setChecked(model.isPlaySwitch());

        int resId;
        // Style 0 selects the "with number" button and any other value selects "always". Because
        // initRg has already installed the listener, this check can also call onStyleChange with 0
        // or 1.
        if (model.getPlayStyle() == 0) {
            resId = R.id.rb_play_with_number;
        } else {
            resId = R.id.rb_play_always;
        }
        mRgStyle.check(resId);

        mEditMinute.setText(String.valueOf(model.getMinuteIntValue()));
        mEditSecond.setText(String.valueOf(model.getSecondIntValue()));
        // Watchers are added after setText, so filling in the stored values does not report an
        // interval change.
        mEditMinute.addTextChangedListener(new IntervalTextWatcher(mEditMinute));
        mEditSecond.addTextChangedListener(new IntervalTextWatcher(mEditSecond));

        mVRepeat.setValue(model.getRepeat());
        onToggle(model.isPlaySwitch());
        // An empty error message shows the download time; otherwise the error is shown and the
        // check-download button is made visible.
        if (TextUtils.isEmpty(model.getErrorMsg())) {
            mTvTip.setText("文件下载时间：" + model.getDownLoadTime());
        } else {
            mTvTip.setText(model.getErrorMsg());
            mBtnCheckDownload.setVisibility(View.VISIBLE);
        }

        // The file list is rendered only when an audio path exists; otherwise the adapter keeps
        // whatever it last showed.
        if (!TextUtils.isEmpty(model.getAudioPath())) {
            mAdapter.renderData(model.getPrompts());
        }
    }

    @Override
    public void onToggle(boolean on) {
        mLlSetting.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * MAIN thread mode is required because init touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PromptDownloadEvent event) {
        init();
    }

    /**
     * The presenter is created first because every listener wired below calls mPresenter, and
     * mPresenter.init runs last, once the widgets are ready.
     */
    private void init() {
        initPresenter();
        initTitle();
        initAmount();
        initRg();
        initFileRv();
        mPresenter.init();
    }

    private void initPresenter() {
        mPresenter = new VoicePromptPresenter();
        mPresenter.setView(this);
    }

    private void initTitle() {
        mTvTitle.setText("温馨提示设置");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("保存");
    }

    private void initAmount() {
        // Limits the repeat count to between 1 and 5.
        mVRepeat.renderRange(BigDecimal.ONE, BigDecimal.valueOf(5));
        mVRepeat.setListener(new AmountView.OnStateChangeListener() {
            @Override
            public void onValuechange(BigDecimal value) {
                mPresenter.onRepeatChange(value);
            }

            @Override
            public void onCheckChange(boolean checked) {

            }
        });
    }

    private void initRg() {
        mRgStyle.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_play_with_number:
                    mPresenter.onStyleChange(0);
                    break;
                case R.id.rb_play_always:
                    mPresenter.onStyleChange(1);
                    break;
                default:
                    break;
            }
        });
    }

    private void initFileRv() {
        mAdapter = new PromptFileAdapter();
        mRvFiles.setAdapter(mAdapter);
        mRvFiles.setHasFixedSize(true);
        mRvFiles.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Keeps a two-digit interval field at 60 or below. beforeTextChanged snapshots the old text,
     * and afterTextChanged checks only a change from one character to two. For example, "7"
     * followed by a typed "5" becomes "75", which is reverted to "7", and "6" followed by "5"
     * becomes "65", which is set to "60". A paste of "99" into an empty field is not a one-to-two
     * change and passes through unchanged.
     */
    private class IntervalTextWatcher implements TextWatcher {
        private EditText mEditText;
        private String mTmpContent;

        public IntervalTextWatcher(EditText editText) {
            mEditText = editText;
            mTmpContent = "";
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mTmpContent = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((mTmpContent.length() == 1) && (s.length() == 2)) {
                if (CommonTools.getIntFromStr(mTmpContent, 0) > 6 ) {
                    // setText re-enters this watcher with a two-character snapshot, so no nested
                    // correction happens, but onIntervalChange is reported once from the inner
                    // pass and again below.
                    mEditText.setText(mTmpContent);
                    // Moves the cursor to the end of the replaced text.
                    mEditText.setSelection(mEditText.getText().toString().length());
                } else if (CommonTools.getIntFromStr(mTmpContent, 0) == 6 && CommonTools.getIntFromStr(s.toString(), 60) > 60) {
                    mEditText.setText("60");
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            }
            // Both fields are sent as raw strings, possibly empty, whether or not a correction
            // happened.
            mPresenter.onIntervalChange(mEditMinute.getText().toString(), mEditSecond.getText().toString());
        }
    }
}
