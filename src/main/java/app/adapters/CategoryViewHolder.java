/*
 * Holds a category row's name and count views, looked up once in the constructor. Both
 * live-category adapters bind it to the item_live_category layout.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import shadeed.auraplay.R;

import app.recycler.RecyclerViewHolder;

public final class CategoryViewHolder extends RecyclerViewHolder {
    public final TextView countText;
    public final TextView nameText;

        public CategoryViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.countText = (TextView) view.findViewById(R.id.txt_count);
        }
}
