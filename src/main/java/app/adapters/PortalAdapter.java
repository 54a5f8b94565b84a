/*
 * Lists portal entries for the playlist screen and marks the entry at selectedPosition as
 * connected. The caller sets activity, listener, items, the labels and selectedPosition directly
 * before the list is shown. getItemCount reads items with no null check, and binding needs
 * activity to resolve colours. Clicks reach listener through ActionClickListener action 6, and
 * focus changes go through PositionFocusListener.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.pages.OnItemClickListener;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import helpers.UiHelper;

public final class PortalAdapter extends RecyclerAdapter {
    public PlaylistActivity activity;
    public OnItemClickListener listener;
    public List items;
    public String protectedLabel;
    public String connectedLabel;
    /**
     * A negative value means no portal is selected, which lets row 0 request focus when it is
     * bound.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        PortalViewHolder portalViewHolder = (PortalViewHolder) holder;
        AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) this.items.get(position);
        portalViewHolder.nameText.setText(urlModel.getName());
        // Protected entries whose id is not "0" get yellow playlist text. Every other entry,
        // including id "0", gets white.
        if (urlModel.getIs_protected().equalsIgnoreCase("1") && !urlModel.getId().equalsIgnoreCase("0")) {
            portalViewHolder.playlistText.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.yellow));
        } else {
            portalViewHolder.playlistText.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.white));
        }
        if (urlModel.getId().equalsIgnoreCase("0")) {
            urlModel.getName();
        } else if (urlModel.getIs_protected().equals("1")) {
            String label = this.protectedLabel;
        } else {
            urlModel.getUrl();
        }
        portalViewHolder.playlistText.setText("Server By Panel");
        portalViewHolder.connectedText.setText(this.connectedLabel);
        // With nothing selected yet, the first row takes focus
        if (this.selectedPosition < 0 && position == 0) {
            portalViewHolder.itemView.requestFocus();
        }
        // The selected row shows the connected label and asks for focus, and every other row hides
        // it.
        if (this.selectedPosition == position) {
            portalViewHolder.connectedText.setVisibility(View.VISIBLE);
            portalViewHolder.itemView.requestFocus();
        } else {
            portalViewHolder.connectedText.setVisibility(View.GONE);
        }
        portalViewHolder.itemView.setOnClickListener(new ActionClickListener(this, urlModel, position, 6));
        // Each bind replaces the click and focus listeners with ones carrying this row's current
        // position.
        portalViewHolder.itemView.setOnFocusChangeListener(new PositionFocusListener(this, position, 0));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The three text views are looked up once per holder, so binding does not search the view
        // tree again.
        PortalViewHolder portalViewHolder = new PortalViewHolder(UiHelper.inflate(viewGroup, R.layout.portal_item));
        portalViewHolder.nameText = (TextView) portalViewHolder.itemView.findViewById(R.id.txt_name);
        portalViewHolder.connectedText = (TextView) portalViewHolder.itemView.findViewById(R.id.txt_connected);
        portalViewHolder.playlistText = (TextView) portalViewHolder.itemView.findViewById(R.id.txt_playlist);
        return portalViewHolder;
    }
}
