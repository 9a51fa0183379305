/*
 * Screen for managing voice templates stored with LitePal and for choosing how many times a voice
 * is repeated, stepped between 1 and 5. initData loads all stored templates into a
 * VoiceTmpAdapter, which also handles list item clicks, and shows the saved repeat count. Adding
 * opens a VoiceTmpAddDialog, and template changes arrive as VoiceTmpAddOrModEvent and are applied
 * to the adapter. The pending count is held only in the count text view. Pressing save writes it
 * to the global config, together with the adapter's templates.
 */
package com.welvemex.sass.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivity;
import com.welvemex.sass.callback.event.VoiceTmpAddOrModEvent;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.ui.adapter.VoiceTmpAdapter;
import com.welvemex.sass.ui.dialog.VoiceTmpAddDialog;
import com.welvemex.sass.ui.widget.SassListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/*
 * ================================================================
 * 语音模板设置
 * ================================================================
 */
public class VoiceTmpActivity extends BaseActivity {

    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.btn_repeat_des)
    Button mBtnRepeatDes;
    @BindView(R.id.btn_repeat_more)
    Button mBtnRepeatMore;
    @BindView(R.id.tv_repeat_num)
    TextView mTvRepeatNum;
    @BindView(R.id.lv_voicetmp)
    SassListView mLvVoicetmp;
    @BindView(R.id.voicetmp_addtmp_rel)
    RelativeLayout mVoicetmpAddtmpRel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private VoiceTmpAdapter mVoiceTmpAdapter;
    private List<VoiceTmpModel> mVoiceTmps;
    private VoiceTmpAddDialog mVoiceTmpAddDialog;
    private static final int DEFAULT_VOICE_REPEAT_NUM = 2;

    /**
     * Action 0 appends the most recently stored row, 1 only redraws the rows already held, and 2
     * removes the event's template; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceTmpAddOrModEvent event) {

        switch (event.getActionMode()) {
            case 0:
                //此处将数据库的最新的数据取出，然后添加到adapter中即可
                mVoiceTmpAdapter.addVoiceTmp(DataSupport.findLast(VoiceTmpModel.class));
                break;

            case 1:

                //刷新UI即可
                mVoiceTmpAdapter.notifyDataSetChanged();

                break;
            case 2:
                mVoiceTmpAdapter.removeTmp(event.getTmpModel());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, not in onResume and onPause, so events are
        // received for the whole life of the screen, including while it is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_voice_tmp);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        mTvTitle.setText("语音设置");

        mVoiceTmps = DataSupport.findAll(VoiceTmpModel.class);

        // A null result is replaced by an empty list so the adapter always gets a list.
        if (mVoiceTmps == null) {
            mVoiceTmps = new ArrayList<>();
        }

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A volume below half the maximum is raised to half, so previews can be heard.
        if (am.getStreamVolume(AudioManager.STREAM_MUSIC) < am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) {
            // Integer division rounds down: with a maximum of 15 and a current volume of 5, the
            // volume is set to 7.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }

        // Clears each template's listening flag so no row starts in the listening state.
        for (VoiceTmpModel tmp : mVoiceTmps) {
            tmp.setListening(false);
        }

        mVoiceTmpAdapter = new VoiceTmpAdapter(this, mVoiceTmps);

        initVoiceNumBt(getGlobalAppConfig().getVoiceConfig().getRepeatNo());

        mLvVoicetmp.setAdapter(mVoiceTmpAdapter);
        mLvVoicetmp.setOnItemClickListener(mVoiceTmpAdapter);
    }

    private void initVoiceNumBt(int voiceRepeatNum) {
        mTvRepeatNum.setText(String.valueOf(voiceRepeatNum));

        // At 1 only the minus button changes image, and at 5 only the plus button; other values
        // set both. Going from 2 to 1 leaves plus on the image set at 2.
        if (voiceRepeatNum == 1) {
            mBtnRepeatDes.setBackgroundResource(R.mipmap.btn_list_jian_nor);

        } else if (voiceRepeatNum == 5) {
            mBtnRepeatMore.setBackgroundResource(R.mipmap.btn_list_jia_nor);

        } else {
            mBtnRepeatDes.setBackgroundResource(R.mipmap.btn_list_jian_pre);
            mBtnRepeatMore.setBackgroundResource(R.mipmap.btn_list_jia_pre);
        }
    }

    private void initEvent() {

        // Back finishes without running the save steps, so a changed count is not stored.
        mRelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRelSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Templates are written first. The count is then parsed from the text view, which
                // changeRepeatNum keeps as the only copy of the unsaved value.
                mVoiceTmpAdapter.updateTmpDB();

                //保存重听次数
                getGlobalAppConfig().getVoiceConfig().setRepeatNo(Integer.parseInt(mTvRepeatNum.getText().toString()));
                getGlobalAppConfig().save();

                finish();
            }
        });

        mVoicetmpAddtmpRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVoiceTmp();
            }
        });

        mBtnRepeatDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRepeatNum(false);
            }
        });

        mBtnRepeatMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRepeatNum(true);
            }
        });
    }

    private void addVoiceTmp() {
        // A new dialog is made on each click and shown only while the activity is not finishing.
        mVoiceTmpAddDialog = new VoiceTmpAddDialog(this);

        if (!isFinishing()) {
            mVoiceTmpAddDialog.show();
        }
    }

    /**
     * Reads the current count back from the text view, steps it by one, and redraws only when the
     * result stays within 1 to 5; for example, at 5 a plus press does nothing.
     */
    private void changeRepeatNum(boolean isIns) {
        int num = Integer.parseInt(mTvRepeatNum.getText().toString());
        if (isIns) {
            if (num < 5) {
                num = num + 1;
                initVoiceNumBt(num);
            }
        } else {
            if (num > 1) {
                num = num - 1;
                initVoiceNumBt(num);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
