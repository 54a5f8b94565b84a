package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import z3.w0;

/**
 * Plain view slots; every field stays null until a caller assigns it from the row view.
 */
public final class InfoViewHolder extends w0 {
    public ImageView statusView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView iconView;
    public TextView dateView;
    public TextView ratingView;
    public ImageView posterView;

    public InfoViewHolder(View view) {
        super(view);
    }
}
