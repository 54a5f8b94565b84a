/*
 * Reacts to the live player through fields it shares with the fragment. counter holds the
 * consecutive failed restarts, streamUrl the address to restart, and placeholderView covers the
 * picture while nothing plays. Every restart releases the old player before startPlayback builds a
 * new one.
 */
package livetv;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import shtv.Shadeeds.youtivi.base.ContentType;

/**
 * Player state of the live screen. READY hides the placeholder, clears the retry count and puts the
 * channel first in the recently watched list (the "resume_id" category). An error restarts the
 * stream: a live window that was left (1002) restarts at once, other errors restart up to three
 * times in a row, after which the placeholder is shown and the player released.
 */
public final class PlayerEventListener implements Player.Listener {
    public static final int MAX_RETRIES = 3;

    public final LiveBaseFragment fragment;

    public PlayerEventListener(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        LiveBaseFragment fragment = this.fragment;
        // Callbacks can still arrive after the views are destroyed; a null binding means there is
        // nothing to update.
        if (fragment.binding == null) {
            return;
        }
        if (playbackState == Player.STATE_READY) {
            // Reaching READY ends a run of failures, so the next error starts a fresh count.
            fragment.counter = 0;
            fragment.placeholderView.setVisibility(View.GONE);
            if (fragment.currentChannelName != null) {
                fragment.repository.addRecent(ContentType.LIVE, fragment.currentChannelName);
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        LiveBaseFragment fragment = this.fragment;
        if (fragment.binding == null || fragment.streamUrl == null) {
            return;
        }
        // Falling behind the live window leaves counter untouched, so this case never gives up.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            fragment.releasePlayer();
            fragment.startPlayback(fragment.streamUrl);
            return;
        }
        // Example: errors arriving with counter 0, 1 and 2 restart the stream and leave it at 1, 2
        // and 3; a fourth error with no READY in between finds 3 and gives up.
        if (fragment.counter < MAX_RETRIES) {
            fragment.counter++;
            fragment.releasePlayer();
            fragment.startPlayback(fragment.streamUrl);
            return;
        }
        // Given up: the placeholder stands in for the picture until another channel is chosen.
        fragment.counter = 0;
        fragment.releasePlayer();
        fragment.placeholderView.setVisibility(View.VISIBLE);
    }
}
