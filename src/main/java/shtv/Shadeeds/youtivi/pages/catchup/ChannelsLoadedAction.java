/*
 * An Action that runs once the catch-up screen's channel query ends. Based on the fragment's
 * channels list, it either redraws through onChannelsLoaded or, for an empty fallback, only clears
 * the channel column.
 */
package shtv.Shadeeds.youtivi.pages.catchup;

import actions.Action;

/**
 * Runs when the channels of the selected category have loaded. Kinds 0 (refresh) and 3 (first
 * build) show them. Kind 5 is the fallback category picked after an empty one: it shows its
 * channels when there are any, and otherwise only empties the channel list, so an empty fallback
 * does not start another round.
 */
public final class ChannelsLoadedAction implements Action {
    public final int kind;
    public final CatchUpFragment fragment;

    public ChannelsLoadedAction(CatchUpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                if (fragment.channels.isEmpty()) {
                    // -1 marks no selected channel. The adapter receives the same -1 together with
                    // the empty list.
                    fragment.selectedChannel = -1;
                    fragment.channelAdapter.setData(-1, fragment.channels);
                    return;
                }
                fragment.onChannelsLoaded();
                return;
            default:
                fragment.onChannelsLoaded();
                return;
        }
    }
}
