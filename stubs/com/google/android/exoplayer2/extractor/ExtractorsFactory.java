// Stand-in for early ExoPlayer 2.x ExtractorsFactory (a type only).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
