/*
 * Bound to one confirm dialog and one playlist. On confirm it first dismisses the dialog and then
 * asks the playlist activity to delete that playlist; onConfirm is the only path to deletion here.
 */
package playlists;

import dialogs.ConfirmDialog;
import dialogs.ConfirmListener;

import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

/**
 * "Yes" of the delete-playlist question: forgets the playlist and closes the question.
 */
public final class DeletePlaylistListener implements ConfirmListener {
    public final PlaylistActivity activity;
    public final ConfirmDialog dialog;
    public final AppInfoModel.UrlModel playlist;

    public DeletePlaylistListener(PlaylistActivity activity, ConfirmDialog dialog, AppInfoModel.UrlModel playlist) {
        this.activity = activity;
        this.dialog = dialog;
        this.playlist = playlist;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.deletePlaylist(playlist);
    }
}
