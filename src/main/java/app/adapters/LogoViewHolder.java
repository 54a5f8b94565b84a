/*
 * Holds a logo image and a name, looked up in the constructor from image_logo and txt_name.
 * CardTouchListener's fallback branch scales logoImage and selects nameText.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import shadeed.auraplay.R;

import app.recycler.RecyclerViewHolder;

public final class LogoViewHolder extends RecyclerViewHolder {
    public final ImageView logoImage;
    public final TextView nameText;

        public LogoViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.logoImage = (ImageView) view.findViewById(R.id.image_logo);
        }
}
