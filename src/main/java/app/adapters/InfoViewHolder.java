/*
 * Row holder exposing seven view fields; its constructor assigns none of them, so whoever creates
 * it must look them up before binding.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class InfoViewHolder extends RecyclerViewHolder {
    public TextView statusView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public TextView dateView;
    public TextView ratingView;
    public ImageView posterView;

    public InfoViewHolder(View view) {
        super(view);
    }
}
