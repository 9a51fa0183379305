// Stand-in for early ExoPlayer 2.x Timeline (a type only).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
