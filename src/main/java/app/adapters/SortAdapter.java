/*
 * Supplies sort option names to an AdapterView as one text row per string, using each row's
 * position as its item id. A null list gives a count of zero.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shadeed.auraplay.R;

public final class SortAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> items;

    @Override
    public final int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated from item_sort on each call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        ((TextView) view.findViewById(R.id.txt_name)).setText(items.get(position));
        return view;
    }

    public SortAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.items = arrayList;
    }
}
