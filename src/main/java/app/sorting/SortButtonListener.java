/*
 * Click listener for the category sort dialog's OK and Cancel buttons; both end in the dialog's
 * own onClick.
 */
package app.sorting;

import android.content.SharedPreferences;
import android.view.View;

/**
 * OK (kind 0) stores the picked category order for the dialog's type before the dialog saves the
 * custom ids and reloads; Cancel (kind 1) only closes.
 */
public final class SortButtonListener implements View.OnClickListener {
    public final CategorySortFragment fragment;
    public final int kind;

    public SortButtonListener(CategorySortFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CategorySortFragment dialog = this.fragment;
                // sortType 1 uses the VOD key, 2 the series key and anything else the live key,
                // the same split ItemSelectionHandler uses.
                String key = dialog.sortType == 1 ? "vod_category_order" : dialog.sortType == 2 ? "series_category_order" : "live_category_order";
                ((SharedPreferences) dialog.categoryPrefs.store).edit().putInt(key, dialog.savedOrder).apply();
                dialog.onClick(view);
                return;
            }
            default:
                this.fragment.onClick(view);
        }
    }
}
