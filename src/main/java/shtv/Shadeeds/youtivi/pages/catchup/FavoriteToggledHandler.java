/*
 * A Runnable holding the row position to redraw once a favourite write has finished.
 */
package shtv.Shadeeds.youtivi.pages.catchup;

/**
 * Runs after the favourite flag of a channel was written: redraws that channel's row so its
 * heart shows the new state. Kind 0 is the catch-up screen, the only kind there is.
 */
public final class FavoriteToggledHandler implements Runnable {
    public final int kind;
    public final CatchUpFragment fragment;
    public final int position;

    public FavoriteToggledHandler(CatchUpFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Does nothing while the screen has no channel adapter.
        if (fragment.channelAdapter != null) {
            fragment.channelAdapter.notifyItemChanged(position);
        }
    }
}
