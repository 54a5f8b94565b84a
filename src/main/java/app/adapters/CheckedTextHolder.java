package app.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

public final class CheckedTextHolder extends RecyclerViewHolder {
    public final CheckedTextView checkedText;

    public CheckedTextHolder(View view) {
        super(view);
        // The text view is looked up once here and is final.
        checkedText = view.findViewById(R.id.txt_name);
    }
}
