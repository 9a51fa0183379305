// Stand-in for early ExoPlayer 2.x DefaultExtractorsFactory (MediaPlayer picks the format itself).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
