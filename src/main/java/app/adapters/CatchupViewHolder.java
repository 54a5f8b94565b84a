/*
 * Holds the views of a catch-up row. The constructor only passes the view up, so every field stays
 * null until assigned from outside. ImageLoadOnPreDraw reads posterImage.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class CatchupViewHolder extends RecyclerViewHolder {
    public ImageView channelLogo;
    public TextView titleText;
    public TextView timeText;
    public ImageView posterImage;
    public TextView durationText;
    public ProgressBar progressBar;


        public CatchupViewHolder(View itemView) {
            super(itemView);
        }
}
