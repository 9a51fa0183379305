// Stand-in for early ExoPlayer 2.x DefaultBandwidthMeter (measures nothing).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
