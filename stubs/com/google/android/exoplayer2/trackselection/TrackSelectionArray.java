// Stand-in for early ExoPlayer 2.x TrackSelectionArray (a type only).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
