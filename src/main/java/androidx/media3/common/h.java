package androidx.media3.common;

/**
 * The app's holder (R8 placed it under this library package) of the playlist a PlaylistDialog
 * acts on: o the PlaylistActivity, n the playlist's row and p its AppInfoModel.UrlModel.
 */
public final class h {
    public final Object o;
    public final int n;
    public final Object p;

    public h(Object activity, int index, Object playlist) {
        this.o = activity;
        this.n = index;
        this.p = playlist;
    }
}
