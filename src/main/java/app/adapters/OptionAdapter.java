/*
 * Binds a list of options in one of two forms set by the constructor's mode. In mode 0, data is a
 * List of LanguageModel and each row is a checked text showing the language name. In any other
 * mode, data is a String array of colour strings and each row is a tinted swatch with a check
 * image. selectedIndex marks the current choice in both, and clicks and focus changes are
 * delegated to shared listener classes.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.List;

import app.dialogs.OptionSelectedListener;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.LanguageModel;
import helpers.UiHelper;

public final class OptionAdapter extends RecyclerAdapter {
    public final int mode;
    /**
     * Must be a List of LanguageModel in mode 0 and a String array otherwise; the wrong type fails
     * with ClassCastException when counting or binding.
     */
    public Object data;
    public OptionSelectedListener listener;
    public int selectedIndex;

    @Override
    public final int getItemCount()
    {
        // A null data object gives an empty list in either mode.
        switch (mode) {
            case 0:
                if (this.data == null) {
                    return 0;
                }
                return ((List) this.data).size();
            default:
                if (this.data == null) {
                    return 0;
                }
                return ((String[]) this.data).length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i2) {
        switch (mode) {
            case 0:
                CheckableTextViewHolder checkableTextViewHolder = (CheckableTextViewHolder) recyclerViewHolder;
                CheckedTextView checkedText = checkableTextViewHolder.checkedText;
                View itemView = checkableTextViewHolder.itemView;
                checkedText.setText(((List<LanguageModel>) this.data).get(i2).getName());
                // Only the row at selectedIndex is checked, so a recycled row has its mark reset.
                checkedText.setChecked(this.selectedIndex == i2);
                itemView.setOnClickListener(new PositionClickListener(this, i2, 2));
                itemView.setOnFocusChangeListener(new FocusHighlightListener(1, checkableTextViewHolder));
                // The selected language row takes focus; no other state needs resetting.
                if (this.selectedIndex == i2) {
                    itemView.requestFocus();
                    return;
                }
                return;
            default:
                ImageViewHolder colorViewHolder = (ImageViewHolder) recyclerViewHolder;
                ImageView imageView = colorViewHolder.primaryImage;
                ImageView imageView2 = colorViewHolder.secondaryImage;
                // Color.parseColor accepts forms such as "#RRGGBB"; an entry it cannot parse
                // throws IllegalArgumentException during binding.
                imageView.setColorFilter(Color.parseColor(((String[]) this.data)[i2]));
                View view = colorViewHolder.itemView;
                view.setOnClickListener(new PositionClickListener(this, i2, 6));
                view.setOnFocusChangeListener(new FocusChangeListener(this, colorViewHolder, i2, 3));
                // Example: with data {"#FFFFFF", "#FFFF00"} and selectedIndex 1, only the second
                // swatch shows its check; the GONE branch resets recycled swatches.
                if (this.selectedIndex == i2) {
                    imageView2.setVisibility(View.VISIBLE);
                    return;
                }
                imageView2.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (mode) {
            case 0:
                // Mode 0 reuses the hide-category row layout and its txt_name checked text.
                View view2 = UiHelper.inflate(parent, R.layout.item_hide_category);
                CheckableTextViewHolder checkableTextViewHolder = new CheckableTextViewHolder(view2);
                checkableTextViewHolder.checkedText = view2.findViewById(R.id.txt_name);
                return checkableTextViewHolder;
            default:
                View view = UiHelper.inflate(parent, R.layout.item_subtitle_color);
                ImageViewHolder colorViewHolder = new ImageViewHolder(view);
                colorViewHolder.primaryImage = view.findViewById(R.id.image_color);
                colorViewHolder.secondaryImage = view.findViewById(R.id.image_check);
                return colorViewHolder;
        }
    }

    public OptionAdapter(int mode) {
        super();
        this.mode = mode;
    }
}
