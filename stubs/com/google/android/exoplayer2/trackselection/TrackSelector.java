// Stand-in for early ExoPlayer 2.x TrackSelector (a type only).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
