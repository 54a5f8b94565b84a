/*
 * Holds one CheckedTextView for a row; OptionAdapter fills the field after building the holder.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import app.recycler.RecyclerViewHolder;

public final class CheckableTextViewHolder extends RecyclerViewHolder {
    public CheckedTextView checkedText;

    public CheckableTextViewHolder(View view) {
        super(view);
    }
}
