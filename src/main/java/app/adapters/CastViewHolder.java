/*
 * Holds the name text and image views of one cast row; MediaListAdapter type 0 looks them up after
 * creating it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class CastViewHolder extends RecyclerViewHolder {
    public TextView nameView;
    public ImageView imageView;

    public CastViewHolder(View view) {
        super(view);
    }
}
