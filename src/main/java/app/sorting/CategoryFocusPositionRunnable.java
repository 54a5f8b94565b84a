/*
 * Moves focus to one row of the custom category list once that row is laid out again.
 */
package app.sorting;

/**
 * Focuses one row of the custom category list after it was rebound; both modes do the same.
 */
public final class CategoryFocusPositionRunnable implements Runnable {
    public final int itemIndex;
    public final int mode;
    public final CategorySortFragment fragment;

    public CategoryFocusPositionRunnable(CategorySortFragment fragment, int itemIndex, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void run() {
        // The holder at itemIndex must exist when this runs, so the row has to be laid out by
        // then.
        this.fragment.recyclerView.findViewHolderForAdapterPosition(this.itemIndex).itemView.requestFocus();
    }
}
