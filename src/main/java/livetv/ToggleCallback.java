/*
 * Refreshes the live screen after a favourite or lock flag was written. Both adapters are redrawn,
 * then the channel at position, or else the playing channel, supplies the flag for the favourite
 * state or the lock icon.
 */
package livetv;

import shtv.Shadeeds.youtivi.models.EPGChannel;

/**
 * Runs after the Realm write of toggleFavorite (kind 0) or toggleChannelLock (kind 1) succeeded:
 * shows the flag's new state and redraws the channel list.
 */
public final class ToggleCallback implements Runnable {
    public final LiveBaseFragment fragment;
    public final int position;
    public final int kind;

    public ToggleCallback(LiveBaseFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveBaseFragment fragment = this.fragment;
        // The write can finish after the view is gone.
        if (fragment.binding == null) {
            return;
        }
        // The shown list is live: in the favourites and locked categories the write also takes
        // the row out of it, so the whole list is redrawn, and the category counts with it.
        fragment.catchUpAdapter.notifyDataSetChanged();
        fragment.categoryAdapter.notifyDataSetChanged();
        // position is the row in the shown channel list; -1 (the playing channel is in another
        // category) or a row the list no longer has leaves only the playing channel to show.
        boolean inList = fragment.channels != null && position >= 0 && position < fragment.channels.size();
        EPGChannel channel = inList ? (EPGChannel) fragment.channels.get(position) : fragment.currentChannel;
        // isValid is false for a Realm object that was deleted or whose Realm was closed, and
        // reading its flag would then throw, so the icon is left as it was.
        if (channel == null || !channel.isValid()) {
            return;
        }
        // Kind 0 is the favourite flag; any other kind is handled as the lock.
        switch (kind) {
            case 0:
                fragment.setFavoriteState(channel.is_favorite());
                break;
            default:
                fragment.setLockIcon(channel.is_locked());
        }
    }
}
