/*
 * Holds an icon, a title and a badge image for one row; all stay null until the creating adapter
 * assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class MediaViewHolder extends RecyclerViewHolder
{
    public ImageView icon;
    public TextView title;
    public ImageView badge;

    public MediaViewHolder(View itemView) {
        super(itemView);
    }
}
