/*
 * Posted by ChannelSortFragment after a move up or down to focus the row at itemIndex. Both mode
 * branches request focus on that same row, so mode does not change the result. The row's view
 * holder must exist when it runs.
 */
package app.sorting;

public final class FocusPositionRunnable implements Runnable {
    public final int itemIndex;
    public final int mode;
    public final ChannelSortFragment fragment;

    public FocusPositionRunnable(ChannelSortFragment fragment, int itemIndex, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.itemIndex = itemIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.recyclerView.findViewHolderForAdapterPosition(this.itemIndex).itemView.requestFocus();
                return;
            default:
                this.fragment.recyclerView.findViewHolderForAdapterPosition(this.itemIndex).itemView.requestFocus();
                return;
        }
    }
}
