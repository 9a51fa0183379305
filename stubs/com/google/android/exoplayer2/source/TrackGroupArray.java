// Stand-in for early ExoPlayer 2.x TrackGroupArray (a type only).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
