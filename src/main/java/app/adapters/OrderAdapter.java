/*
 * Shows category names as checkable rows, with exactly the row at selectedIndex checked, and keeps
 * focus and background in step with that selection. Binding sets the text and check state, pulls
 * focus onto the selected row and applies the background. It then installs click and focus
 * listeners that receive this adapter and the row position. applyBackground chooses among four
 * looks on TV devices and two elsewhere.
 */
package app.adapters;

import shadeed.auraplay.R;
import helpers.UiHelper;

/**
 * List of category names with one selected row at selectedIndex. On TV devices focus and selection
 * get separate backgrounds.
 */
public final class OrderAdapter extends app.recycler.RecyclerAdapter {
    public final java.util.List categories;
    public final kotlin.jvm.functions.Function2 changeListener;
    /**
     * Read once in the constructor from DeviceUtils.isTvDevice and never updated afterwards.
     */
    public final boolean focusStyle;
    public int selectedIndex;

    public OrderAdapter(android.content.Context context, java.util.ArrayList arrayList, int i, kotlin.jvm.functions.Function2 listener) {
        this.selectedIndex = 0;
        this.focusStyle = shtv.Shadeeds.youtivi.base.helper.DeviceUtils.isTvDevice(context);
        this.categories = arrayList;
        // The row at this index is checked and takes focus when bound. An index outside the list
        // leaves no row checked.
        this.selectedIndex = i;
        this.changeListener = listener;
    }

    @Override // app.recycler.RecyclerAdapter
    public final int getItemCount() {
        java.util.List list = this.categories;
        // A null list shows no rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // app.recycler.RecyclerAdapter
    public final void onBindViewHolder(app.recycler.RecyclerViewHolder recyclerViewHolder, int i) {
        CheckedTextHolder checkedTextHolder = (CheckedTextHolder) recyclerViewHolder;
        android.widget.CheckedTextView checkedTextView = checkedTextHolder.checkedText;
        android.view.View view = checkedTextHolder.itemView;
        // Items are cast to CharSequence, so the list must hold text values such as Strings, or
        // binding throws.
        checkedTextView.setText((java.lang.CharSequence) this.categories.get(i));
        checkedTextView.setChecked(this.selectedIndex == i);
        // Each bind of the selected row requests focus if that row lacks it.
        if (this.selectedIndex == i && !view.isFocused()) {
            view.requestFocus();
        }
        // This runs on every bind, so a recycled row never keeps the background of the row it
        // showed before.
        applyBackground(view, i);
        // The listeners capture the position at bind time, so a row that moves without being
        // rebound reports its old index.
        view.setOnClickListener(new PositionClickListener(this, i, 3));
        view.setOnFocusChangeListener(new FocusChangeListener(this, checkedTextHolder, i, 0));
    }

    @Override // app.recycler.RecyclerAdapter
    public final app.recycler.RecyclerViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup) {
        android.view.View itemView = UiHelper.inflate(viewGroup, R.layout.item_hide_category);
        CheckedTextHolder checkedTextHolder = new CheckedTextHolder(itemView);
        checkedTextHolder.checkedText = (android.widget.CheckedTextView) itemView.findViewById(R.id.txt_name);
        return checkedTextHolder;
    }

    /**
     * TV has four looks: selected and focused, selected, focused, plain. Elsewhere focus is
     * ignored, and the selected row gets the focus background.
     */
    public void applyBackground(android.view.View view, int i) {
        // Example on TV with selectedIndex 2: row 2 gets live_item_selected_focus_bg when focused,
        // row 3 gets live_item_focus_bg when focused, and row 4 is transparent when unfocused.
        if (this.focusStyle) {
            if (i == this.selectedIndex) {
                if (view.isFocused()) {
                    view.setBackgroundResource(R.drawable.live_item_selected_focus_bg);
                    return;
                } else {
                    view.setBackgroundResource(R.drawable.live_item_selected_bg);
                    return;
                }
            }
            if (view.isFocused()) {
                view.setBackgroundResource(R.drawable.live_item_focus_bg);
                return;
            } else {
                view.setBackgroundResource(R.color.trans_parent);
                return;
            }
        }
        // Off TV, with selectedIndex 2, row 2 shows live_item_focus_bg whether or not it is
        // focused, and every other row is transparent.
        if (i == this.selectedIndex) {
            view.setBackgroundResource(R.drawable.live_item_focus_bg);
        } else {
            view.setBackgroundResource(R.color.trans_parent);
        }
    }
}
