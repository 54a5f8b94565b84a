/*
 * Card holder with an image and a title. CardTouchListener type 0 scales its itemView and selects
 * titleText.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class ImageTitleViewHolder extends RecyclerViewHolder {
    public TextView titleText;
    public ImageView imageView;

        public ImageTitleViewHolder(View itemView) {
            super(itemView);
        }
}
