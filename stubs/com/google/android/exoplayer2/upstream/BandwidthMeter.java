// Stand-in for early ExoPlayer 2.x BandwidthMeter (a type only).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
