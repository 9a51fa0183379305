// Stand-in for early ExoPlayer 2.x DefaultDataSourceFactory (MediaPlayer reads the files itself).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
    }
}
