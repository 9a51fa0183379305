// Stand-in for early ExoPlayer 2.x TransferListener (a type only).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
