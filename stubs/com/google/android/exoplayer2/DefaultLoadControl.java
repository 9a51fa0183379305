// Stand-in for early ExoPlayer 2.x DefaultLoadControl (no settings).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
