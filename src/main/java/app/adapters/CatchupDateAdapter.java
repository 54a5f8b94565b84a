/*
 * Lists catch-up dates as a vertical strip, each row showing the day of the month and the short
 * weekday parsed from a CatchupModel's name. Binding rebuilds the row's focus and click listeners
 * for its position and item, then paints its background from focus state and selectedPosition.
 */
package app.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.CatchupModel;

import app.listeners.ItemListener;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import helpers.UiHelper;

public final class CatchupDateAdapter extends RecyclerAdapter {
    /**
     * Index of the chosen row. -1 matches no position, so until it is set every row uses the
     * unselected drawables.
     */
    public int selectedPosition = -1;
    public final ItemListener listener;
    public List items;

    /**
     * Built without a Locale, so parsing follows the device's default locale. A name whose month
     * abbreviation is in another language fails to parse.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        DateViewHolder holder = new DateViewHolder(UiHelper.inflate(parent, R.layout.item_date_vertical));
        holder.dateText = (TextView) holder.itemView.findViewById(R.id.txt_date);
        holder.weekdayText = (TextView) holder.itemView.findViewById(R.id.txt_weekday);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        DateViewHolder dateHolder = (DateViewHolder) holder;
        CatchupModel item = (CatchupModel) this.items.get(position);

        try {
            // A name that does not match throws ParseException. It is logged, and the two texts
            // are cleared, so a reused row shows no earlier item's date.
            Date date = this.dateFormat.parse(item.getName());
            if (date != null) {
                // Date.getDate() is the day of the month, so the row shows only that number and
                // drops the month and year.
                dateHolder.dateText.setText(String.valueOf(date.getDate()));
                dateHolder.weekdayText.setText(this.weekdayFormat.format(date));
            }
        } catch (Exception e) {
            dateHolder.dateText.setText("");
            dateHolder.weekdayText.setText("");
            e.printStackTrace();
        }


        // New listeners are made on every bind, because a recycled holder would otherwise keep the
        // position and item of the row it showed before.
        dateHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, dateHolder, position, item, 1));
        dateHolder.itemView.setOnClickListener(new ActionClickListener(this, position, item, 1));
        updateItemBackground(dateHolder, position, dateHolder.itemView.isFocused());
    }

    public CatchupDateAdapter(ArrayList arrayList, ItemListener itemListener) {
        this.items = arrayList;
        this.listener = itemListener;
    }

    /**
     * Four cases: focused and selected, focused only, selected only, and neither. Each gets its
     * own drawable.
     */
    public void updateItemBackground(DateViewHolder holder, int position, boolean isFocused) {
        if (isFocused) {
            holder.itemView.setBackgroundResource(position == this.selectedPosition ? R.drawable.nav_selected_focused_bg : R.drawable.playlist_selected_bg);
        } else {
            holder.itemView.setBackgroundResource(position == this.selectedPosition ? R.drawable.nav_selected_bg : R.drawable.playlist_normal_bg);
        }
    }
}
