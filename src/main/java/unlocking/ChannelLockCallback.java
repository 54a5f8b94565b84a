/*
 * Finishes a PIN prompt: when onUnlocked() runs, it carries out the selection the PIN held back.
 * Each constructor fills one of the two fragment fields and leaves the other null, so kind must
 * match the constructor used. Kind 1 touches only catchUpFragment, and every other kind only
 * fragment. The live path plays the channel, refreshes the stream or the EPG list, the title and
 * the info, then restores overlay or focus according to source.
 */
package unlocking;

import android.view.View;

import dialogs.LockListener;

import livetv.LiveBaseFragment;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.catchup.CatchUpFragment;

/**
 * PIN dialog listener of the live screen that plays a locked channel once the right PIN was
 * entered (kind 5). source tells where the prompt came from: 0 a click on the channel row, 1 a
 * channel switch in fullscreen, 3 the restore when the screen opens. Kind 1 is the catch-up
 * screen's PIN prompt (source 0 a click, 3 the restore), which loads the channel's programmes.
 */
public final class ChannelLockCallback implements LockListener {
    public final LiveBaseFragment fragment;
    public final int source;
    public final int position;
    public final EPGChannel channel;
    public final int kind;

    /** Kind 1: the catch-up screen, where the unlocked channel's programmes load. */
    public final CatchUpFragment catchUpFragment;

    public ChannelLockCallback(CatchUpFragment catchUpFragment, int source, int position, EPGChannel channel, int kind) {
        this.fragment = null;
        this.catchUpFragment = catchUpFragment;
        this.source = source;
        this.position = position;
        this.channel = channel;
        this.kind = kind;
    }

    public ChannelLockCallback(LiveBaseFragment fragment, int source, int position, EPGChannel channel, int kind) {
        this.fragment = fragment;
        this.catchUpFragment = null;
        this.source = source;
        this.position = position;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final void onUnlocked() {
        // Kind 1 marks the row, hands the adapter the channel list, then loads the programmes of
        // that row.
        if (kind == 1) {
            catchUpFragment.selectedChannel = position;
            catchUpFragment.channelAdapter.setData(position, catchUpFragment.channels);
            catchUpFragment.loadEpg();
            if (source == 3) {
                catchUpFragment.binding.channelGrid.requestFocus();
                catchUpFragment.binding.channelGrid.setSelectedPosition(position);
            }
            return;
        }
        LiveBaseFragment fragment = this.fragment;
        // Has no effect when the live screen's view is gone by the time the PIN is accepted.
        if (fragment.binding == null) {
            return;
        }
        // Slot 1 of selection holds the channel row; the live tests read slot 0 as the category
        // row.
        fragment.selection[1] = position;
        fragment.playChannel(channel);
        // Non-M3U playlists remove any pending delayed load before posting one for
        // currentStreamId, so an older queued load does not run. M3U playlists instead pass null
        // to updateEpgList.
        if (!fragment.repository.isM3u()) {
            fragment.handler.removeCallbacks(fragment.pendingLoadTask);
            fragment.loadStreamDelayed(fragment.currentStreamId);
        } else {
            fragment.updateEpgList(null);
        }
        fragment.updateChannelTitle();
        fragment.updateChannelInfo(position);
        if (source == 1) {
            // A switch in fullscreen shows the overlay again, as an unlocked switch does.
            if (fragment.overlayView.getVisibility() == View.GONE) {
                fragment.overlayView.setVisibility(View.VISIBLE);
            }
            fragment.handler.removeCallbacks(fragment.hideControlsTask);
            fragment.scheduleHideControls();
        } else if (source == 3) {
            fragment.channelGrid.requestFocus();
        }
        // On a TV device the row is selected in the grid; elsewhere the grid only scrolls to it.
        if (DeviceUtils.isTvDevice(fragment.getContext())) {
            fragment.channelGrid.setSelectedPosition(position);
        } else {
            fragment.channelGrid.scrollToPosition(position);
        }
    }
}
