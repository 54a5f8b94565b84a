/*
 * Holds an episode row's name text, thumbnail and play icon; EpisodeListAdapter fills them,
 * leaving playIcon null outside mode 0.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class EpisodeViewHolder extends RecyclerViewHolder {
    public TextView nameText;
    public ImageView thumbnail;
    public ImageView playIcon;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
    }
}
