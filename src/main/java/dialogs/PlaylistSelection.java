/*
 * Immutable holder passed to a PlaylistDialog; the constructor sets every field once, and the
 * Object-typed fields need a cast when read.
 */
package dialogs;

/**
 * The playlist a PlaylistDialog acts on: the PlaylistActivity, the playlist's row and its
 * AppInfoModel.UrlModel.
 */
public final class PlaylistSelection {
    public final Object activity;
    public final int index;
    public final Object playlist;

    public PlaylistSelection(Object activity, int index, Object playlist) {
        this.activity = activity;
        this.index = index;
        this.playlist = playlist;
    }
}
