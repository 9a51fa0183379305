// Stand-in for early ExoPlayer 2.x DefaultTrackSelector (no selection: audio files are played whole).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
