/*
 * Copies the row index a reorder list reports into the sort fragment chosen by kind. The position
 * arrives as an Object and must be an Integer.
 */
package app.handlers;

import app.dialogs.HideCategoryListener;
import app.sorting.CategorySortFragment;
import app.sorting.ChannelSortFragment;

/**
 * Row focus of the reorder lists: invoke(position) keeps the focused row in the dialog. Kind 5 is
 * the favourite channel sort, kind 1 the custom category sort.
 */
public final class ItemActionHandler implements HideCategoryListener {
    public final int kind;
    public final Object fragment;

    public ItemActionHandler(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object position) {
        // Every kind other than 5 is treated as the category sort, so the fragment must then be a
        // CategorySortFragment.
        switch (this.kind) {
            case 5:
                ((ChannelSortFragment) this.fragment).pendingIndex = (Integer) position;
                return null;
            default:
                ((CategorySortFragment) this.fragment).pendingIndex = (Integer) position;
                return null;
        }
    }
}
