/*
 * Thin holder base that only passes the row view to RecyclerView.ViewHolder; subclasses add their
 * own fields.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's row holders. The row view is itemView; subclasses keep the child views.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
