package app.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

public final class CheckedTextHolder extends RecyclerViewHolder {
    public CheckedTextView checkedText;

    public CheckedTextHolder(View view) {
        super(view);
        // The text view is looked up here; OrderAdapter assigns it again after creating the holder.
        checkedText = view.findViewById(R.id.txt_name);
    }
}
