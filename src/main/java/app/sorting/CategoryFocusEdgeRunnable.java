/*
 * Moves focus to one end of the custom category list.
 */
package app.sorting;

/**
 * Mode 0 focuses the first row of the custom category list, any other mode the last one.
 */
public final class CategoryFocusEdgeRunnable implements Runnable {
    public final int mode;
    public final CategorySortFragment fragment;

    public CategoryFocusEdgeRunnable(CategorySortFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // With 4 rows, mode 0 gives position 0 and mode 1 gives 3; the row must already be laid
        // out for its holder to exist.
        int position = this.mode == 0 ? 0 : this.fragment.categoryModels.size() - 1;
        this.fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.requestFocus();
    }
}
