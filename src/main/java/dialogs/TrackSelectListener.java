/*
 * A single-method callback, so a lambda can implement it.
 */
package dialogs;

/**
 * Told by SubtitleDialog which row was picked; row 0 is the "off"/default entry.
 */
public interface TrackSelectListener {
    void onTrackSelected(int trackId);
}
