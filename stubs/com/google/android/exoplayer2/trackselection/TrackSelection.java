// Stand-in for early ExoPlayer 2.x TrackSelection with its Factory (types only).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
