/*
 * Completes the live screen's channel query for two callers and reads the loaded list from the
 * fragment's channels field. playingRow finds the playing stream in that list by comparing
 * currentStreamId with each channel's stream id, ignoring case and skipping null entries. Kind 1
 * uses the row to save a position, kind 2 to mark and reveal a row.
 */
package loaders;

import java.util.concurrent.atomic.AtomicInteger;

import actions.Action;

import livetv.LiveBaseFragment;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.EPGChannel;

/**
 * Runs when the live screen has the channels of a category. Kind 1 follows selectCurrentCategory:
 * extra is an AtomicInteger that receives the row of the playing channel, which is then saved as
 * the channel position. Kind 2 follows a category click or a channel search: extra is the category
 * position, and the new list goes to the channel grid with the playing channel's row, if it is in
 * the list, drawn as selected.
 */
public final class CategoryLoadedCallback implements Action {
    public final LiveBaseFragment fragment;
    public final int kind;
    public final Object extra;

    public CategoryLoadedCallback(LiveBaseFragment fragment, int kind, Object extra) {
        this.fragment = fragment;
        this.kind = kind;
        this.extra = extra;
    }

    /** The row of the playing stream in the loaded channels, or -1. */
    private int playingRow() {
        LiveBaseFragment fragment = this.fragment;
        // With no playing channel or no list there is nothing to find.
        if (fragment.currentChannel == null || fragment.channels == null) {
            return -1;
        }
        for (int i = 0; i < fragment.channels.size(); i++) {
            EPGChannel channel = (EPGChannel) fragment.channels.get(i);
            if (channel != null && fragment.currentStreamId.equalsIgnoreCase(channel.getStream_id())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void run() {
        LiveBaseFragment fragment = this.fragment;
        switch (kind) {
            case 1: {
                AtomicInteger position = (AtomicInteger) extra;
                int row = playingRow();
                // When the playing stream is not in the list, the AtomicInteger keeps whatever
                // value its creator put in it, and that value is saved instead.
                if (row != -1) {
                    position.set(row);
                }
                fragment.repository.saveChannelPosition(position.get());
                return;
            }
            default: {
                // The view may be gone by the time the query finishes.
                if (fragment.catchUpAdapter == null || fragment.binding == null) {
                    return;
                }
                int row = playingRow();
                // setData gets -1 when the playing channel is elsewhere, so no row is drawn
                // selected, while selection[1] falls back to row 0 so the grid still has a row to
                // go to. Example: playing at row 4 gives setData(4) and selection[1] = 4; not in
                // the list gives setData(-1) and selection[1] = 0.
                fragment.catchUpAdapter.setData(row, fragment.channels);
                int[] selection = fragment.selection;
                selection[1] = row == -1 ? 0 : row;
                // For this kind extra must be an Integer: the category position, which becomes the
                // focused category.
                fragment.focusPositions[0] = (Integer) extra;
                // On a TV the grid's selected position is set; elsewhere the grid is only scrolled
                // to the row.
                if (DeviceUtils.isTvDevice(fragment.getContext())) {
                    fragment.channelGrid.setSelectedPosition(selection[1]);
                } else {
                    fragment.channelGrid.scrollToPosition(selection[1]);
                }
            }
        }
    }
}
