/*
 * Lists category names as checkable rows for choosing categories to hide, keeping the checked rows
 * as a list of positions. Binding sets each row's check mark from selectedPositions and its
 * background through updateBackground, then hands clicks and focus changes to shared listener
 * classes. On TV devices the background reflects both selection and focus; elsewhere it reflects
 * selection only.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;

import app.dialogs.HideCategoryListener;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import helpers.UiHelper;

public final class HideCategoryAdapter extends RecyclerAdapter {
    public final HideCategoryListener changeListener;
    public ArrayList<String> categories;
    /**
     * True on TV devices, which enables backgrounds that also depend on focus.
     */
    public final boolean focusStyle;
    /**
     * Holds positions in categories, not names; contains receives a boxed Integer, so it compares
     * by value.
     */
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();

    public HideCategoryAdapter(Context context, ArrayList<String> list, HideCategoryListener changeListener) {
        this.focusStyle = DeviceUtils.isTvDevice(context);
        this.categories = list;
        this.changeListener = changeListener;
    }

    /**
     * Selected positions are kept, so after a new list they mark whatever names now sit at those
     * indices.
     */
    public final void setCategories(ArrayList<String> list) {
        this.categories = list;
        notifyDataSetChanged();
    }

    /**
     * Clears every check mark and redraws all rows.
     */
    public final void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // categories must be non-null here, because there is no null guard.
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i2) {
        CheckedTextHolder checkedTextHolder = (CheckedTextHolder) recyclerViewHolder;
        CheckedTextView checkedText = checkedTextHolder.checkedText;
        checkedText.setText(this.categories.get(i2));
        checkedText.setChecked(this.selectedPositions.contains(i2));
        View view = checkedTextHolder.itemView;
        updateBackground(view, i2);
        view.setOnClickListener(new PositionClickListener(this, i2, 5));
        view.setOnFocusChangeListener(new FocusChangeListener(this, checkedTextHolder, i2, 2));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new CheckedTextHolder(UiHelper.inflate(viewGroup, R.layout.item_hide_category));
    }

    /**
     * Example: on TV, a selected row with focus gets live_item_selected_focus_bg and a selected
     * unfocused row gets live_item_selected_bg. Off TV, a selected row gets live_item_selected_bg
     * whatever its focus.
     */
    public final void updateBackground(View view, int i2) {
        if (this.focusStyle) {
            if (this.selectedPositions.contains(i2)) {
                if (view.isFocused()) {
                    view.setBackgroundResource(R.drawable.live_item_selected_focus_bg);
                } else {
                    view.setBackgroundResource(R.drawable.live_item_selected_bg);
                }
            } else if (view.isFocused()) {
                view.setBackgroundResource(R.drawable.live_item_focus_bg);
            } else {
                view.setBackgroundResource(R.color.trans_parent);
            }
        } else if (this.selectedPositions.contains(i2)) {
            view.setBackgroundResource(R.drawable.live_item_selected_bg);
        } else {
            view.setBackgroundResource(R.color.trans_parent);
        }
    }
}
