/*
 * Holds the text and image views of a video card. The constructor only passes the root view to the
 * superclass, so every field starts null until assigned from outside.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class VideoViewHolder extends RecyclerViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public ImageView posterImage;
    public ImageView logoImage;
    public ImageView favoriteIcon;
    public ImageView playIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
}
