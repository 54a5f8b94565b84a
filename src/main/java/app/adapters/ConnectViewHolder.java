/*
 * Holds one name row for ConnectEpgAdapter mode 0. nameText is assigned after inflation.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class ConnectViewHolder extends RecyclerViewHolder {
    public TextView nameText;

        public ConnectViewHolder(View itemView) {
            super(itemView);
        }
}
