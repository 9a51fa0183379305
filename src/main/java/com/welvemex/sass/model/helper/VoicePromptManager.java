/*
 * Plays configured voice prompts through one ExoPlayer, queuing one-off prompts from addPlay and
 * repeating the auto prompt on a timer. Jobs wait in mVoiceLst; play() starts the head job only
 * when no other voice queue or pool is speaking and mExcute shows no job is running, and player
 * state callbacks clear mExcute and choose the next step. Auto jobs come from a delayed MSG_PLAY
 * on the handler, rescheduled after each finished job and by a one-second watchdog. load must be
 * called to start the timer; release stops it, empties the queue and stops the player.
 */
package com.welvemex.sass.model.helper;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.voice.CusVoiceQueue;
import com.welvemex.sass.model.voice.VoicePool;
import com.welvemex.sass.model.voice.VoiceQueue;
import com.welvemex.sass.ui.activity.prompt.VoicePromptModel;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.rxwrapper.RxUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 用途：自动播放语音提示信息
 * <p>
 */
public class VoicePromptManager implements ExoPlayer.EventListener {

    /**
     * Message code for the delayed request that adds an auto prompt job; postAutoAddMsg keeps at
     * most one pending.
     */
    private static final int MSG_PLAY = 1000;

    /**
     * Prompt settings read once when the singleton is built; they drive the switch, interval,
     * style, repeat count and the selected prompts.
     */
    private VoicePromptModel mPrompt;
    private SimpleExoPlayer mPlayer;
    private DataSource.Factory mDataFactory;
    private ExtractorsFactory mExtractorFactory;
    private Subscription mSubscription;
    private PlayHandler mHandler;

    /**
     * Pending jobs in arrival order; play() always takes index 0.
     */
    private List<PlayJob> mVoiceLst = new ArrayList<>();
    /**
     * True from the moment play() prepares a job until the player reports IDLE or ENDED; while
     * set, play() starts nothing.
     */
    private boolean mExcute;

    private static class Holder {
        private static final VoicePromptManager INSTANCE = new VoicePromptManager();
    }

    /**
     * The handler is created here, so its messages run on the looper of the thread that first
     * calls getInstance.
     */
    private VoicePromptManager() {
        mHandler = new PlayHandler();
        mPrompt = Config.getInstance().getPromptModel();
        initPlayer();
    }

    public static VoicePromptManager getInstance() {
        return Holder.INSTANCE;
    }

    public void load() {
        buildTimerService();
    }

    private void initPlayer() {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultBandwidthMeter listener = new DefaultBandwidthMeter();
        LoadControl loadControl = new DefaultLoadControl();
        // Registering this class as listener below is what lets finished playback advance the
        // queue.
        mPlayer = ExoPlayerFactory.newSimpleInstance(SassApplication.getAppContext(), trackSelector, loadControl);
        mDataFactory = new DefaultDataSourceFactory(SassApplication.getAppContext(),
                Util.getUserAgent(SassApplication.getAppContext(), "sass"), listener);
        mExtractorFactory = new DefaultExtractorsFactory();
        mPlayer.addListener(this);
    }

    public void buildTimerService() {
        // Cancels any earlier timer and pending auto message so repeated calls never run two
        // watchdogs.
        dispose();
        if (mPrompt.isPlaySwitch()) postAutoAddMsg();
        // Ticks every second after a one-second delay; errors and completion are ignored, so only
        // the checks in autoPostCheck act on each tick.
        mSubscription =
                Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                autoPostCheck();
                            }
                        });
    }

    private void autoPostCheck() {
        // The 1-second tick acts only as a watchdog: when nothing is playing and none is pending,
        // it drops stale auto jobs, retries queued manual prompts, or else requeues the auto prompt.
        if (!mExcute && !mHandler.hasMessages(MSG_PLAY)) {
            // Walks backwards so removing by index does not skip the element after each removal.
            for (int i = mVoiceLst.size() - 1; i >= 0; i--) {
                if (mVoiceLst.get(i).delay) {
                    mVoiceLst.remove(i);
                }
            }
            if (!mVoiceLst.isEmpty()) {
                play();
            } else if (mPrompt.isPlaySwitch()) postAutoAddMsg();
        }
    }

    public void release() {
        dispose();
        mVoiceLst.clear();
        mPlayer.stop();
    }

    /**
     * Also used by buildTimerService, so it must tolerate a null or already cancelled
     * subscription.
     */
    private void dispose() {
        mHandler.removeMessages(MSG_PLAY);
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            return;
        }
        mSubscription.unsubscribe();
    }

    private void postAutoAddMsg() {
        mHandler.removeMessages(MSG_PLAY);
        // The interval setting is in seconds, e.g. 30 becomes a 30000 ms delay.
        mHandler.sendEmptyMessageDelayed(MSG_PLAY, mPrompt.getPlayInterval() * 1000);
    }

    public void addPlay(VoicePromptModel.Prompt prompt) {
        // One-off prompts are queued with delay false, so the watchdog keeps them and a finished
        // job plays them without waiting.
        mVoiceLst.add(new PlayJob(false, Collections.singletonList(prompt)));
        play();
    }

    public void autoAddPlay() {
        boolean play = true;
        if (mPrompt.isPlaySwitch()) {
            // Style 0 skips the auto prompt when isNoEmpty finds no waiting numbers for the active
            // table types.
            if (mPrompt.getPlayStyle() == 0 && isNoEmpty()) {  // 无排号不播放
                play = false;
            }
            if (mPrompt.getSelectPrompts().isEmpty()) {
                play = false;
            }
        } else {
            play = false;
        }
        if (!play) {
            return;
        }
        List<VoicePromptModel.Prompt> tasks = new ArrayList<>();
            // Repeats the whole selection; e.g. repeat 2 with prompts p1, p2 queues p1, p2, p1,
            // p2.
            for (int i = 0; i < mPrompt.getRepeat().intValue(); i++) {
                tasks.addAll(mPrompt.getSelectPrompts());
            }
            // A repeat count of zero or less leaves the list empty, so the selection is played
            // once.
            if (tasks.isEmpty()) {
                tasks.addAll(mPrompt.getSelectPrompts());
            }
        mVoiceLst.add(new PlayJob(true, tasks));
        play();
    }

    public void pause() {
        mPlayer.stop();
    }

    public void resume() {
        play();
    }

    private void play() {
        // Other voice output has priority; the job stays queued and the watchdog retries it on a
        // later tick.
        if (CusVoiceQueue.getInstance().isPlaying()
                || VoiceQueue.getInstance().isPlaying()
                || VoicePool.getInstance().isPlaying()) {
            return;
        }
        if (mVoiceLst.isEmpty() || mExcute) {
            return;
        }
        mExcute = true;
        PlayJob job = mVoiceLst.remove(0);
        List<VoicePromptModel.Prompt> tasks = job.tasks;
        // Each prompt file becomes its own source and the concatenation plays them back to back as
        // one job, so the player ends only after the last prompt.
        MediaSource[] sources = new MediaSource[tasks.size()];
        for (int i = 0; i < tasks.size(); i++) {
            sources[i] = new ExtractorMediaSource(Uri.parse(tasks.get(i).getFilePath()),
                    mDataFactory, mExtractorFactory, null, null);
        }
        MediaSource concatenatedSource = new ConcatenatingMediaSource(sources);
        mPlayer.prepare(concatenatedSource);
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State changes while not set to play are ignored. pause() stops with play-when-ready
        // still set, so its IDLE clears mExcute and resume() can start the next job.
        if (!playWhenReady) {
            return;
        }
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                mExcute = false;
                break;
            case ExoPlayer.STATE_READY:
                break;
            case ExoPlayer.STATE_BUFFERING:
                break;
            case ExoPlayer.STATE_ENDED:
                // After a job, a queued one-off prompt plays at once, while an auto job or an
                // empty queue waits one full interval.
                mExcute = false;
                if (mVoiceLst.isEmpty()) {
                    postAutoAddMsg();
                    break;
                }
                PlayJob next = mVoiceLst.get(0);
                if (next.delay) {
                    postAutoAddMsg();
                } else {
                    play();
                }
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    /**
     * True when every table type checked for the active configuration has "0" in the second
     * "-"-separated field of its current and waiting numbers. The user-defined type is checked
     * first and looks only at E; otherwise the highest active type sets the set, e.g. G active
     * checks A–D, F and G but not E, and one non-"0" value makes the result false.
     */
    private boolean isNoEmpty() {
        LoginEntity entity = SassApplication.getInstance().getSassEntity();
        String aNo = DBUtils.getInstance().getCurrentNoAndWaitingNo("A")
                .split("-")[1];
        String bNo = DBUtils.getInstance().getCurrentNoAndWaitingNo("B")
                .split("-")[1];
        String cNo = DBUtils.getInstance().getCurrentNoAndWaitingNo("C")
                .split("-")[1];
        String dNo = DBUtils.getInstance().getCurrentNoAndWaitingNo("D")
                .split("-")[1];
        String eNo = DBUtils.getInstance().getCurrentNoAndWaitingNo("E")
                .split("-")[1];
        String fNo = DBUtils.getInstance().getCurrentNoAndWaitingNo("F")
                .split("-")[1];
        String gNo = DBUtils.getInstance().getCurrentNoAndWaitingNo("G")
                .split("-")[1];
        if (entity.getIsActiveTableType_userDefined() == 1) {
            return eNo.equals("0");
        }
        if(entity.getIsActiveTableType_G()==1) {
            return (aNo.equals("0") && bNo.equals("0") && cNo.equals("0") && dNo.equals("0") && fNo.equals("0") && gNo.equals("0"));
        }
        if (entity.getIsActiveTableType_F() == 1) {
            return (aNo.equals("0") && bNo.equals("0") && cNo.equals("0") && dNo.equals("0") && fNo.equals("0"));
        }
        if (entity.getIsActiveTableType_D() == 1) {
            return (aNo.equals("0") && bNo.equals("0") && cNo.equals("0") && dNo.equals("0"));
        }
        if (entity.getIsActiveTableType_C() == 1) {
            return (aNo.equals("0") && bNo.equals("0") && cNo.equals("0"));
        }
        if (entity.getIsActiveTableType_B() == 1) {
            return (aNo.equals("0") && bNo.equals("0"));
        }
        return aNo.equals("0");
    }

    class PlayJob {
        private final boolean delay;
        private final List<VoicePromptModel.Prompt> tasks;

        PlayJob(boolean delay, List<VoicePromptModel.Prompt> tasks) {
            this.delay = delay;
            this.tasks = tasks;
        }
    }

    private class PlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PLAY:
                    // Fired by postAutoAddMsg after the interval; autoAddPlay rechecks the switch
                    // and the queue state before queuing anything.
                    autoAddPlay();
                    break;
            }
        }
    }
}
