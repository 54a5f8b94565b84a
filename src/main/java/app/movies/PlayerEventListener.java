/*
 * Reacts to Media3 player events for MoviePlayerActivity. State changes hide the loading views,
 * show the controls, or release the player and close the activity. Errors restart playback from
 * position 0, or after repeated failures show an error dialog whose exit only finishes the
 * activity. retryCount is the shared counter: state 3 resets it and each retried error raises it.
 */
package app.movies;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.sorting.ExitDialogFragment;

import shtv.Shadeeds.youtivi.pages.movie.MoviePlayerActivity;
import helpers.UiHelper;

public final class PlayerEventListener implements Player.Listener {
    public final MoviePlayerActivity activity;

    public PlayerEventListener(MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        MoviePlayerActivity activity = this.activity;
        // State 4 releases the player, shows the movie-ended text and closes the activity.
        if (playbackState == 4) {
            int i = MoviePlayerActivity.instanceCount;
            activity.releasePlayer();
            Toast.makeText(activity, activity.words.getMovie_ended(), Toast.LENGTH_LONG).show();
            activity.finish();
        } else if (playbackState == 3) {
            // Resetting here means the error limit counts only failures since playback last
            // reached state 3.
            activity.retryCount = 0;
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
        } else {
            if (playbackState == 2) {
                int i = MoviePlayerActivity.instanceCount;
                int visibility = activity.controlsContainer.getVisibility();
                // In state 2, when the controls are at visibility 0, the pending hide is cancelled
                // and showControls runs.
                if (visibility == 0) {
                    activity.handler.removeCallbacks(activity.hideControlsRunnable);
                    activity.showControls();
                }
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Behind the live window, it restarts from position 0 without using a
        // retry.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
            activity.releasePlayer();
            activity.startPlayback(0L, activity.streamUrl);
            return;
        }
        MoviePlayerActivity moviePlayerActivity = activity;
        // Starting from 0, errors one to four each retry and raise retryCount to 4; the fifth
        // consecutive error finds 4 > 3 and shows the dialog instead.
        if (moviePlayerActivity.retryCount > 3) {
            moviePlayerActivity.releasePlayer();
            FragmentManager fragmentManager = moviePlayerActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // If a fragment tagged fragment_error is already present, it goes to
            // UiHelper.removeToBackStack and no second dialog is shown.
            Fragment fragment = fragmentManager.findFragmentByTag("fragment_error");
            if (fragment != null) {
                UiHelper.removeToBackStack(transaction, fragment);
                return;
            }
            ExitDialogFragment dialog = ExitDialogFragment.newInstance(moviePlayerActivity.words.getPlay_back_error(), moviePlayerActivity.words.getPlay_back_error_description(), true);
            dialog.listener = new PlayerActionListener(moviePlayerActivity, 1);
            dialog.show(fragmentManager, "fragment_error");
            return;
        }
        moviePlayerActivity.retryCount++;
        moviePlayerActivity.releasePlayer();
        moviePlayerActivity.startPlayback(0L, moviePlayerActivity.streamUrl);
    }
}
