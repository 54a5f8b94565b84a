/*
 * Binds a list of menu entries to rows and marks as selected the row whose tag equals
 * selectedValue. Clicks go to an ActionClickListener built from this adapter, the row's position
 * and its item, while focus gains call the listener directly.
 */
package shtv.Shadeeds.youtivi.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.adapters.ActionClickListener;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;
import helpers.UiHelper;

/**
 * The main activity's side menu. The row whose value equals selectedValue is drawn selected; a
 * click goes through ActionClickListener (which stores the new value), a focus change goes to the
 * listener with clicked false.
 */
public final class ItemSelectAdapter extends RecyclerAdapter {
    public final List<ItemModel> items;
    public final OnItemClickListener listener;
    /**
     * Public and mutable; changing it redraws nothing, so rows must be rebound to move the
     * selected mark. A null value selects no row.
     */
    public String selectedValue;

    public ItemSelectAdapter(List<ItemModel> items, String selectedValue, OnItemClickListener listener) {
        this.items = items;
        this.selectedValue = selectedValue;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerViewHolder(UiHelper.inflate(parent, R.layout.item_menu));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ItemModel item = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.txt_name)).setText(item.name);
        // equals is called on item.value, so an entry with a null value throws here; equal tags on
        // two entries would mark both rows selected.
        row.setSelected(item.value.equals(selectedValue));
        // Listeners are made anew on each bind and capture the position, so after the list changes
        // rows must be rebound or the old position is passed on.
        row.setOnClickListener(new ActionClickListener(this, position, item, 18));
        row.setOnFocusChangeListener((view, hasFocus) -> {
            // Only focus gains are reported; losing focus does nothing.
            if (hasFocus) {
                listener.onItemClick(position, item, Boolean.FALSE);
            }
        });
    }
}
