/*
 * Holds the views of a VOD grid cell, looked up once from the inflated layout so that binding and
 * focus code, such as FocusChangeListener, can use the fields directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import shadeed.auraplay.R;

public final class VodViewHolder extends app.recycler.RecyclerViewHolder {
    public final ImageView favoriteIcon;
    public final ImageView posterImage;
    public final ProgressBar progressBar;
    public final TextView ratingText;
    public final TextView titleText;

    /**
     * The item view must contain the image_vod, image_fav, seekBar, txt_name and txt_rating ids;
     * findViewById gives null for any missing one.
     */
    public VodViewHolder(View itemView) {
        super(itemView);
        this.posterImage = (ImageView) itemView.findViewById(R.id.image_vod);
        this.favoriteIcon = (ImageView) itemView.findViewById(R.id.image_fav);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.seekBar);
        this.titleText = (TextView) itemView.findViewById(R.id.txt_name);
        this.ratingText = (TextView) itemView.findViewById(R.id.txt_rating);
    }
}
