// Stand-in for early ExoPlayer 2.x DataSource with its Factory (types only).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
