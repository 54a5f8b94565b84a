/*
 * Links two event sources to LiveBaseFragment. A fragment result makes it call refresh. A channel
 * picked in the search dialog becomes the selected row and starts playing, followed by the stream
 * or EPG update and the title and info updates.
 */
package livetv;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import dialogs.ChannelSelectListener;

import shtv.Shadeeds.youtivi.models.EPGChannel;

/**
 * Listener of the live screen for two callers: the category search dialog, whose chosen channel is
 * played, and the fragment result the host sends when the channel data changed, which reloads the
 * channel list.
 */
public final class LiveCallback implements FragmentResultListener, ChannelSelectListener {
    /**
     * Key of the fragment result that tells the live screen its channels changed (sorted, hidden,
     * locked) while another screen was shown over it; it then reloads its channel list.
     */
    public static final String REQUEST_KEY = "live_channels_changed";

    public final LiveBaseFragment fragment;

    public LiveCallback(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // binding is null while the fragment has no view, so a result that arrives then is
        // ignored.
        if (fragment.binding != null) {
            fragment.refresh();
        }
    }

    /** Plays a channel picked in the category search dialog. */
    @Override
    public final void onChannelSelected(EPGChannel channel) {
        LiveBaseFragment fragment = this.fragment;
        if (fragment.binding == null || channel == null) {
            return;
        }
        // The dialog searches the highlighted category, so the channel's row there is the new
        // selection when the shown list has it.
        if (fragment.channels != null) {
            for (int i = 0; i < fragment.channels.size(); i++) {
                EPGChannel row = (EPGChannel) fragment.channels.get(i);
                // Stream ids are compared without case, and the picked channel's id must not be
                // null. If no row matches, selection[1] keeps its old value, and updateChannelInfo
                // below shows that row.
                if (row != null && channel.getStream_id().equalsIgnoreCase(row.getStream_id())) {
                    fragment.selection[1] = i;
                    break;
                }
            }
        }
        fragment.playChannel(channel);
        // Without M3U, any pending delayed load is cancelled first, so only the latest pick's
        // stream is queued; with M3U, updateEpgList gets null instead.
        if (!fragment.repository.isM3u()) {
            fragment.handler.removeCallbacks(fragment.pendingLoadTask);
            fragment.loadStreamDelayed(fragment.currentStreamId);
        } else {
            fragment.updateEpgList(null);
        }
        fragment.updateChannelTitle();
        fragment.updateChannelInfo(fragment.selection[1]);
    }
}
