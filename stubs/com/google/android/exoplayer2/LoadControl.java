// Stand-in for early ExoPlayer 2.x LoadControl (a type only; SimpleExoPlayer plays through MediaPlayer).
package com.google.android.exoplayer2;

public interface LoadControl {
}
