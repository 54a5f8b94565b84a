/*
 * Fills the live screen's channel list once the channel query answers. It reads the list from the
 * fragment's channels field and the highlighted row from selection[1]; for a restore it then
 * starts the saved channel through restorePlayback.
 */
package livetv;

import actions.Action;

/**
 * Runs when the live channel query of loadChannels has its results. Kind 0 follows refresh and only
 * hands the new list to the channel adapter. Kind 1 follows the first restore of the screen and
 * then also starts the restored channel.
 */
public final class LoadCallback implements Action {
    public final LiveBaseFragment fragment;
    public final int kind;

    public LoadCallback(LiveBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveBaseFragment fragment = this.fragment;
        // The results can arrive after the view is gone; there is then nothing to fill.
        if (fragment.catchUpAdapter == null || fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.catchUpAdapter.setData(fragment.selection[1], fragment.channels);
                return;
            // Any kind other than 0 takes this path, and playback starts only after the adapter
            // already has the new list.
            default:
                fragment.catchUpAdapter.setData(fragment.selection[1], fragment.channels);
                fragment.restorePlayback();
        }
    }
}
