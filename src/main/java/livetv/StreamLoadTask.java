/*
 * A Runnable that the fragment posts with a stream id or URL and a mode. Both modes read the
 * fragment's fields when they run, not when they were posted.
 */
package livetv;

import androidx.media3.common.Player;

/**
 * Mode 0 loads the EPG of the stream id in value. Mode 1 is the stall check playChannel posts 20 s
 * after starting the URL in value: if that URL is still the current one and the player has not
 * reached playback, the stream is started again.
 */
public final class StreamLoadTask implements Runnable {
    public final LiveBaseFragment fragment;
    public final String value;
    public final int mode;

    public StreamLoadTask(LiveBaseFragment fragment, String value, int mode) {
        this.fragment = fragment;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        LiveBaseFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // pendingCount is zeroed before each EPG fetch starts.
                fragment.pendingCount = 0;
                fragment.fetchEpg(value);
                return;
            default:
                // A later channel change makes this check stale; so does leaving the screen, which
                // releases the player.
                if (fragment.binding == null || fragment.player == null || !value.equals(fragment.streamUrl)) {
                    return;
                }
                int state = fragment.player.getPlaybackState();
                // Only a player that is not playing and is idle or buffering counts as stalled;
                // READY and ENDED are left alone. The restart releases the player first, then
                // starts the same URL.
                if (!fragment.player.isPlaying() && (state == Player.STATE_IDLE || state == Player.STATE_BUFFERING)) {
                    fragment.releasePlayer();
                    fragment.startPlayback(value);
                }
        }
    }
}
