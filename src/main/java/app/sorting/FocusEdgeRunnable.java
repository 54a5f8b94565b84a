/*
 * Posted by ChannelSortFragment after a move to top or bottom. It focuses the first row for mode 0
 * and the last row, channels.size() - 1, for any other mode, so that row's view holder must be
 * laid out when it runs.
 */
package app.sorting;

public final class FocusEdgeRunnable implements Runnable {
    public final int mode;
    public final ChannelSortFragment fragment;

    public FocusEdgeRunnable(ChannelSortFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.requestFocus();
                return;
            default:
                ChannelSortFragment frag = this.fragment;
                frag.recyclerView.findViewHolderForAdapterPosition(frag.channels.size() - 1).itemView.requestFocus();
                return;
        }
    }
}
