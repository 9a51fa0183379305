// Stand-in for early ExoPlayer 2.x SimpleExoPlayer: plays the prepared files in order through
// android.media.MediaPlayer; states go BUFFERING, READY, ENDED (IDLE after stop() or an error, which is
// reported first). Listener calls are posted to the main thread.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Listeners always run on the main thread here; ExoPlayer uses the creating thread's looper
     * when it has one.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<Uri> files = new ArrayList<>();
    private int next;
    private MediaPlayer player;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike ExoPlayer, which loads and reaches STATE_READY while paused, nothing is opened until
     * playWhenReady is true, so the state stays BUFFERING.
     */
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        files = mediaSource.uris();
        next = 0;
        setState(STATE_BUFFERING);
        if (playWhenReady) playNext();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        report(state);
        if (player != null && state == STATE_READY) {
            if (playWhenReady) player.start();
            else player.pause();
        } else if (playWhenReady && player == null && state == STATE_BUFFERING) {
            playNext();
        }
    }

    public void stop() {
        releasePlayer();
        files = new ArrayList<>();
        setState(STATE_IDLE);
    }

    private void playNext() {
        releasePlayer();
        if (next >= files.size()) {
            setState(STATE_ENDED);
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(files.get(next++).toString());
            mp.setOnPreparedListener(m -> {
                setState(STATE_READY);
                if (playWhenReady) m.start();
            });
            mp.setOnCompletionListener(m -> playNext());
            mp.setOnErrorListener((m, what, extra) -> {
                fail(new RuntimeException("MediaPlayer error " + what + "/" + extra));
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        releasePlayer();
        files = new ArrayList<>();
        final ExoPlaybackException error = new ExoPlaybackException(e);
        main.post(() -> {
            for (EventListener l : listeners) l.onPlayerError(error);
        });
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        report(newState);
    }

    private void report(final int s) {
        final boolean p = playWhenReady;
        main.post(() -> {
            for (EventListener l : listeners) l.onPlayerStateChanged(p, s);
        });
    }
}
