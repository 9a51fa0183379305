// Stand-in for early ExoPlayer 2.x ConcatenatingMediaSource: its sources one after another.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final MediaSource[] sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public List<Uri> uris() {
        List<Uri> l = new ArrayList<>();
        for (MediaSource s : sources) l.addAll(s.uris());
        return l;
    }
}
