// Stand-in for early ExoPlayer 2.x MediaSource: here just the files to play, in order.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

public interface MediaSource {
    /**
     * ExoPlayer's MediaSource has no such method; only this stub has it.
     */
    List<Uri> uris();
}
