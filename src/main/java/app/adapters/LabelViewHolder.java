/*
 * Holds a label text and a content view for one row; both stay null until assigned.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class LabelViewHolder extends RecyclerViewHolder {
    public TextView label;
    public View content;

    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}
