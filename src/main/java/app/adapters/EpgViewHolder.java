/*
 * Row holder for the EPG mode of ConnectEpgAdapter, which assigns its time and name views after
 * inflating item_epg.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class EpgViewHolder extends RecyclerViewHolder {
    public TextView timeText;
    public TextView nameText;

        public EpgViewHolder(View itemView) {
            super(itemView);
        }
}
