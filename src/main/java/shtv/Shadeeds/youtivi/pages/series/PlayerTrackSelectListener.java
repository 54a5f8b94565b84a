/*
 * Applies a row chosen in a track dialog to the screen that opened it. onTrackSelected dispatches
 * on kind, casts target to that screen's type, stores the row in the screen's subtitle or audio
 * index field, and then asks the screen to switch tracks. kind must match the target's class, or
 * the cast throws ClassCastException. The tracks list is read by the same row number the dialog
 * reports.
 */
package shtv.Shadeeds.youtivi.pages.series;

import java.util.ArrayList;

import dialogs.TrackSelectListener;

import livetv.LiveBaseFragment;

import shtv.Shadeeds.youtivi.models.TrackInfoObj;
import shtv.Shadeeds.youtivi.pages.movie.MovieMobilePlayerActivity;
import shtv.Shadeeds.youtivi.pages.movie.MoviePlayerActivity;

/**
 * Track chooser callback for five screens: kind 0 SeriesMobilePlayerActivity, 1
 * SeriesPlayerActivity, 2 LiveBaseFragment, 3 MovieMobilePlayerActivity, others
 * MoviePlayerActivity. The flag (named isAudio) is true for subtitle tracks (type 3, text) and
 * false for audio tracks (type 1); the chosen row is kept as that type's index.
 */
public final class PlayerTrackSelectListener implements TrackSelectListener {
    public final int kind;
    public final Object target;
    public final boolean isAudio;
    /**
     * Indexed directly by the chosen row. Element 0 is never read, because row 0 is handled
     * without the list.
     */
    public final ArrayList<TrackInfoObj> tracks;

    public PlayerTrackSelectListener(Object obj, boolean isAudio, ArrayList arrayList, int kind) {
        this.kind = kind;
        target = obj;
        this.isAudio = isAudio;
        tracks = arrayList;
    }

    /**
     * Row 0 passes a null track with the same type, while row n passes tracks.get(n). For example,
     * row 2 in a subtitle dialog stores 2 in subtitleTrackIndex and calls
     * selectTrack(tracks.get(2), 3). A row at or past tracks.size() throws
     * IndexOutOfBoundsException.
     */
    private final void onTrackSelectedFirst(int trackId) {
        SeriesMobilePlayerActivity activity = (SeriesMobilePlayerActivity) target;
        boolean audio = isAudio;
        ArrayList<TrackInfoObj> tracks = this.tracks;
        if (audio) {
            // The row is stored even when selectTrack is given null, so row 0 is remembered too.
            activity.subtitleTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 3);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 3);
            }
        } else {
            // Audio rows write audioTrackIndex and use type 1 in place of 3.
            activity.audioTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 1);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 1);
            }
        }
    }

    /**
     * Same steps as for SeriesMobilePlayerActivity, applied to SeriesPlayerActivity's own index
     * fields and its selectTrack.
     */
    private final void onTrackSelectedSecond(int trackId) {
        SeriesPlayerActivity activity = (SeriesPlayerActivity) target;
        boolean audio = isAudio;
        ArrayList<TrackInfoObj> tracks = this.tracks;
        if (audio) {
            activity.subtitleTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 3);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 3);
            }
        } else {
            activity.audioTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 1);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 1);
            }
        }
    }

    /**
     * The fragment keeps its rows in subtitleSelection and audioSelection and applies them through
     * applyTrackSelection, with the same null-for-row-0 rule.
     */
    private final void onTrackSelectedThird(int trackId) {
        LiveBaseFragment fragment = (LiveBaseFragment) target;
        boolean audio = isAudio;
        ArrayList<TrackInfoObj> tracks = this.tracks;
        if (audio) {
            fragment.subtitleSelection = trackId;
            if (trackId == 0) {
                fragment.applyTrackSelection(null, 3);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                fragment.applyTrackSelection(item, 3);
            }
        } else {
            fragment.audioSelection = trackId;
            if (trackId == 0) {
                fragment.applyTrackSelection(null, 1);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                fragment.applyTrackSelection(item, 1);
            }
        }
    }

    /**
     * Same steps, for MovieMobilePlayerActivity.
     */
    private final void onTrackSelectedFourth(int trackId) {
        MovieMobilePlayerActivity activity = (MovieMobilePlayerActivity) target;
        boolean audio = isAudio;
        ArrayList<TrackInfoObj> tracks = this.tracks;
        if (audio) {
            activity.subtitleTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 3);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 3);
            }
        } else {
            activity.audioTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 1);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 1);
            }
        }
    }

    /**
     * Reached for kind 4 and for any kind not listed, so an unexpected kind is treated as
     * MoviePlayerActivity.
     */
    private final void onTrackSelectedFifth(int trackId) {
        MoviePlayerActivity activity = (MoviePlayerActivity) target;
        boolean audio = isAudio;
        ArrayList<TrackInfoObj> tracks = this.tracks;
        if (audio) {
            activity.subtitleTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 3);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 3);
            }
        } else {
            activity.audioTrackIndex = trackId;
            if (trackId == 0) {
                activity.selectTrack(null, 1);
            } else {
                TrackInfoObj item = tracks.get(trackId);
                activity.selectTrack(item, 1);
            }
        }
    }

    /**
     * Each branch returns at once, so only one screen is updated per selection.
     */
    @Override
    public final void onTrackSelected(int trackId) {
        switch (this.kind) {
            case 0:
                onTrackSelectedFirst(trackId);
                return;
            case 1:
                onTrackSelectedSecond(trackId);
                return;
            case 2:
                onTrackSelectedThird(trackId);
                return;
            case 3:
                onTrackSelectedFourth(trackId);
                return;
            default:
                onTrackSelectedFifth(trackId);
                return;
        }
    }
}
