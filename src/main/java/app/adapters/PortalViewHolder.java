/*
 * Holds the name, connected and playlist text views of one portal row so that binding does not
 * have to look them up again.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

/**
 * Holder for portal_item rows. PortalAdapter assigns the three text views right after inflating.
 */
public final class PortalViewHolder extends RecyclerViewHolder {
    public TextView nameText;
    public TextView connectedText;
    public TextView playlistText;

    public PortalViewHolder(View itemView) {
        super(itemView);
    }
}
