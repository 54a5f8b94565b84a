/*
 * Handles focus changes for rows of five adapters, picking the behaviour by the variant number
 * given to the constructor. The adapter and holder are stored as base types and cast in each
 * branch, so the variant must match the adapter that created the listener. Variant 0 asks
 * OrderAdapter to redraw the row background. Variant 2 redraws through HideCategoryAdapter and
 * reports the position. Variant 3 adds a yellow border and notifies the OptionAdapter listener.
 * Variant 1 and any other value scale VOD posters and record the focused position in the series or
 * movies screen.
 */
package app.adapters;

import android.widget.TextView;

import shadeed.auraplay.R;

import app.callbacks.SwitchCallback;
import app.core.MultiHandler;
import app.movies.MoviesFragment;

import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;

public final class FocusChangeListener implements android.view.View.OnFocusChangeListener {
    public final int variant;
    public final app.recycler.RecyclerViewHolder holder;
    public final app.recycler.RecyclerAdapter owner;
    /**
     * The row index captured when the listener was made, which every branch passes on or stores.
     */
    public final int position;

    public FocusChangeListener(app.recycler.RecyclerAdapter recyclerAdapter, app.recycler.RecyclerViewHolder recyclerViewHolder, int i, int i2) {
        this.variant = i2;
        this.owner = recyclerAdapter;
        this.holder = recyclerViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(android.view.View view, boolean z) {
        switch (variant) {
            case 0:
                // Runs on both gaining and losing focus; the adapter decides the background from
                // the position.
                OrderAdapter hideCategoryAdapter = (OrderAdapter) this.owner;
                CheckedTextHolder checkedTextHolder = (CheckedTextHolder) this.holder;
                hideCategoryAdapter.getClass();
                hideCategoryAdapter.applyBackground(checkedTextHolder.itemView, this.position);
                return;
            case 1:
                RealmItemAdapter realmItemAdapter = (RealmItemAdapter) this.owner;
                VodViewHolder vodViewHolder = (VodViewHolder) this.holder;
                android.view.View view2 = vodViewHolder.itemView;
                TextView textView = vodViewHolder.titleText;
                if (z) {
                    textView.setSelected(true);
                    view2.setScaleX(1.0f);
                    view2.setScaleY(1.0f);
                    // The series screen is reached through the SwitchCallback held in the
                    // adapter's selectedItem field.
                    SeriesFragment seriesFragment = (SeriesFragment) ((SwitchCallback) realmItemAdapter.selectedItem).target;
                    // Slot 1 of focusPositions and focusedColumn 1 record that focus is in the
                    // item grid at this position; clearing atLeftEdge marks focus as away from the
                    // left edge.
                    seriesFragment.focusPositions[1] = this.position;
                    seriesFragment.focusedColumn = 1;
                    seriesFragment.activity.atLeftEdge = false;
                    return;
                }
                // On losing focus the poster shrinks to 0.95 and its title is no longer selected;
                // the stored positions keep the last value.
                textView.setSelected(false);
                float f = 0.95f;
                view2.setScaleX(0.95f);
                view2.setScaleY(f);
                return;
            case 2:
                HideCategoryAdapter selectionAdapter = (HideCategoryAdapter) this.owner;
                CheckedTextHolder selectionViewHolder = (CheckedTextHolder) this.holder;
                selectionAdapter.getClass();
                android.view.View view3 = selectionViewHolder.itemView;
                int i2 = this.position;
                // Both the background redraw and the changeListener call run on losing focus too,
                // not only on gaining it.
                selectionAdapter.updateBackground(view3, i2);
                selectionAdapter.changeListener.invoke(i2);
                return;
            case 3:
                OptionAdapter optionAdapter = (OptionAdapter) this.owner;
                android.view.View view4 = ((ImageViewHolder) this.holder).itemView;
                if (z) {
                    view4.setBackgroundResource(R.drawable.round_yellow_border);
                    app.dialogs.OptionSelectedListener handler = optionAdapter.listener;
                    // Passes FALSE with the position on focus, and nothing on loss of focus.
                    handler.invoke(this.position, Boolean.FALSE);
                    return;
                }
                view4.setBackgroundResource(R.color.trans_parent);
                return;
            default:
                RealmItemAdapter realmItemAdapter2 = (RealmItemAdapter) this.owner;
                VodViewHolder vodViewHolder2 = (VodViewHolder) this.holder;
                android.view.View view5 = vodViewHolder2.itemView;
                TextView textView2 = vodViewHolder2.titleText;
                if (z) {
                    textView2.setSelected(true);
                    view5.setScaleX(1.0f);
                    view5.setScaleY(1.0f);
                    // Same as the series branch, but reaches MoviesFragment through a MultiHandler
                    // and records into selectedPositions slot 1 and focusedRow.
                    MoviesFragment moviesFragment = (MoviesFragment) ((MultiHandler) realmItemAdapter2.selectedItem).target;
                    moviesFragment.selectedPositions[1] = this.position;
                    moviesFragment.focusedRow = 1;
                    moviesFragment.mainActivity.atLeftEdge = false;
                    return;
                }
                textView2.setSelected(false);
                view5.setScaleX(0.95f);
                view5.setScaleY(0.95f);
                return;
        }
    }
}
