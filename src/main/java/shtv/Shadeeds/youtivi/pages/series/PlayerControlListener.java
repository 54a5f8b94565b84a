/*
 * Answers the resume, exit and end-of-episode choices of SeriesMobilePlayerActivity through the
 * RetryCallback and ExitCallback hooks, with kind choosing which set of answers an instance gives.
 * Kind 0 resumes from resumePosition on onExit and starts over from 0 on onPlayNext or onRestart.
 * Kind 1 saves progress and closes on onExit, or brings the controls back on onPlayNext. Any other
 * kind closes on onExit or moves to the next episode on onPlayNext. Each path that shows the
 * controls clears the queued hideControlsRunnable before calling scheduleHideControls, and also
 * focuses defaultFocusView.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.view.View;

import app.sorting.ExitCallback;
import app.sorting.RetryCallback;

public final class PlayerControlListener implements RetryCallback, ExitCallback {
    public final int kind;
    public final SeriesMobilePlayerActivity activity;

    public PlayerControlListener(SeriesMobilePlayerActivity seriesMobilePlayerActivity, int kind) {
        this.kind = kind;
        activity = seriesMobilePlayerActivity;
    }

    /**
     * Restarts the current streamUrl at position 0 and shows the controls. Both onPlayNext and
     * onRestart of kind 0 use it, and unlike onExitFirst it does not dismiss resumeDialog.
     */
    public void showFirstPlayback() {
        SeriesMobilePlayerActivity mediaPlayerActivity = activity;
        mediaPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
        mediaPlayerActivity.startPlayback(0L, mediaPlayerActivity.streamUrl);
        mediaPlayerActivity.handler.removeCallbacks(mediaPlayerActivity.hideControlsRunnable);
        mediaPlayerActivity.scheduleHideControls();
        mediaPlayerActivity.defaultFocusView.requestFocus();
    }

    /**
     * Dismisses resumeDialog first and then passes resumePosition to startPlayback unchanged, so
     * playback picks up where that field says.
     */
    private final void onExitFirst() {
        activity.resumeDialog.dismiss();
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.defaultFocusView.requestFocus();
        String streamUrl = activity.streamUrl;
        activity.startPlayback(activity.resumePosition, streamUrl);
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
        activity.scheduleHideControls();
    }

    private final void onExitSecond() {
        SeriesMobilePlayerActivity mediaPlayerActivity = activity;
        // saveProgress runs before finish, while the activity still holds the episode that was
        // playing.
        mediaPlayerActivity.exitDialog.dismiss();
        mediaPlayerActivity.saveProgress();
        mediaPlayerActivity.finish();
    }

    /**
     * Closes without calling saveProgress, unlike kind 1.
     */
    private final void onExitThird() {
        SeriesMobilePlayerActivity mediaPlayerActivity = activity;
        mediaPlayerActivity.finish();
    }

    private final void onPlayNextFirst() {
        showFirstPlayback();
    }

    /**
     * Leaves playback as it is. It only brings the controls back on a new hide timer and puts
     * focus on defaultFocusView.
     */
    private final void onPlayNextSecond() {
        SeriesMobilePlayerActivity mediaPlayerActivity = activity;
        mediaPlayerActivity.handler.removeCallbacks(mediaPlayerActivity.hideControlsRunnable);
        mediaPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
        mediaPlayerActivity.scheduleHideControls();
        mediaPlayerActivity.defaultFocusView.requestFocus();
    }

    private final void onPlayNextThird() {
        SeriesMobilePlayerActivity mediaPlayerActivity = activity;
        int index = mediaPlayerActivity.episodeIndex;
        // Stops at the last episode: with 10 episodes, index 9 does nothing. saveProgress runs
        // while episodeIndex still points at the finished episode.
        if (index < mediaPlayerActivity.episodes.size() - 1) {
            mediaPlayerActivity.saveProgress();
            mediaPlayerActivity.episodeIndex = index + 1;
            mediaPlayerActivity.playEpisode(mediaPlayerActivity.episodeIndex);
        }
    }

    @Override
    public void onExit() {
        switch (this.kind) {
            case 0:
                onExitFirst();
                return;
            case 1:
                onExitSecond();
                return;
            default:
                onExitThird();
                return;
        }
    }

    @Override
    public void onPlayNext() {
        switch (this.kind) {
            case 0:
                onPlayNextFirst();
                return;
            case 1:
                onPlayNextSecond();
                return;
            default:
                onPlayNextThird();
                return;
        }
    }

    @Override
    public void onRestart() {
        switch (this.kind) {
            case 0:
                showFirstPlayback();
                return;
            case 1:
                onUnusedSecond();
                return;
            default:
                onUnusedThird();
                return;
        }
    }

    /**
     * Kinds 1 and 2 ignore onRestart.
     */
    private final void onUnusedSecond() {
    }

    private final void onUnusedThird() {
    }
}
