/*
 * Serves two lists through one adapter, chosen by mode. Mode 0 shows NamedIndex names whose clicks
 * go through PositionClickListener; any other mode shows CatchUpEpg entries with a title and a
 * start–stop time. The untyped fields change meaning with mode, and callers must set them after
 * construction, since the constructor stores only mode.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.NamedIndex;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;

import helpers.CategoryHelper;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import helpers.UiHelper;

public final class ConnectEpgAdapter extends RecyclerAdapter {
    /**
     * In mode 0 this holds the CategoryClickListener that PositionClickListener action 0 invokes.
     * In other modes it is the List of CatchUpEpg entries.
     */
    public Object epgItems;
    /**
     * The ArrayList of NamedIndex rows in mode 0, or the Context used for resources and time
     * formatting in other modes.
     */
    public Object data;
    public final int mode;

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0:
                // There is no null check here, so data must be assigned before the list asks for
                // its count in mode 0.
                return ((ArrayList) this.data).size();
            default:
                List items = (List) this.epgItems;
                return items == null ? 0 : items.size();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (this.mode) {
            case 0:
                ConnectViewHolder connectViewHolder = new ConnectViewHolder(UiHelper.inflate(parent, R.layout.item_connect));
                connectViewHolder.nameText = (TextView) connectViewHolder.itemView.findViewById(R.id.txt_name);
                return connectViewHolder;
            default:
                EpgViewHolder epgViewHolder = new EpgViewHolder(UiHelper.inflate(parent, R.layout.item_epg));
                epgViewHolder.timeText = (TextView) epgViewHolder.itemView.findViewById(R.id.txt_time);
                epgViewHolder.nameText = (TextView) epgViewHolder.itemView.findViewById(R.id.txt_name);
                return epgViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                ConnectViewHolder connectViewHolder = (ConnectViewHolder) viewHolder;
                connectViewHolder.nameText.setText(((ArrayList<NamedIndex>) this.data).get(position).name);
                connectViewHolder.itemView.setOnClickListener(new PositionClickListener(this, position, 0));
                return;
            default:
                Context context = (Context) this.data;
                CatchUpEpg epg = ((List<CatchUpEpg>) this.epgItems).get(position);
                EpgViewHolder epgViewHolder = (EpgViewHolder) viewHolder;
                TextView nameText = epgViewHolder.nameText;
                TextView timeText = epgViewHolder.timeText;
                String title = CategoryHelper.formatTitle(epg.getTitle());
                nameText.setText(title);
                try {
                    // The 1000L factor makes both products long arithmetic. If formatting throws,
                    // the exception is swallowed and timeText keeps its previous text.
                    timeText.setText(CategoryHelper.formatTime(epg.getStart_timestamp() * 1000L, context) + " ~ " + CategoryHelper.formatTime(epg.getStop_timestamp() * 1000L, context));
                } catch (Exception e) {
                }
                // The first entry is coloured with colorPrimary and takes focus. The early return
                // skips the white colours below.
                if (position == 0) {
                    epgViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    epgViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    epgViewHolder.itemView.requestFocus();
                    return;
                }
                // Other rows are reset to white, since a recycled holder that once showed position
                // 0 would otherwise keep the primary colour.
                epgViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
                epgViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    public ConnectEpgAdapter(int mode) {
        super();
        this.mode = mode;
    }
}
