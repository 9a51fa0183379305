// Stand-in for early ExoPlayer 2.x ExoPlaybackException: wraps what stopped the playback.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
