/*
 * Row holder for CatchupDateAdapter. Its two text views are looked up and assigned by that adapter
 * after inflation.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class DateViewHolder extends RecyclerViewHolder {
    public TextView dateText;
    public TextView weekdayText;

        public DateViewHolder(View itemView) {
            super(itemView);
        }
}
