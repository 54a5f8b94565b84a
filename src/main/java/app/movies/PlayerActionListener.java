/*
 * Relays exit and play-next actions from player dialogs to MoviePlayerActivity, with kind choosing
 * the behavior.
 */
package app.movies;

import app.sorting.ExitCallback;
import app.sorting.RetryCallback;

import shtv.Shadeeds.youtivi.pages.movie.MoviePlayerActivity;

public final class PlayerActionListener implements RetryCallback, ExitCallback {

    public final int kind;
    public final MoviePlayerActivity activity;

    public PlayerActionListener(MoviePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void noOp() {
    }

    @Override
    public final void onExit() {
        switch (kind) {
            // Kind 0 dismisses exitDialog and releases the player before finishing. Any other
            // kind, such as the 1 used for the playback error dialog, only finishes.
            case 0:
                MoviePlayerActivity activity = this.activity;
                activity.exitDialog.dismiss();
                activity.releasePlayer();
                activity.finish();
                return;
            default:
                this.activity.finish();
        }
    }

    @Override
    public void onRestart() {
    }

    @Override
    public final void onPlayNext() {
        switch (kind) {
            // Only kind 0 plays the next item.
            case 0:
                int i = MoviePlayerActivity.instanceCount;
                activity.playNext();
        }
    }
}
