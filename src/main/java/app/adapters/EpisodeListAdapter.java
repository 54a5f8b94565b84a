/*
 * Binds a season's episodes in one of two row styles, chosen by the constructor's mode and both
 * inflated from the same layout. Mode 0 shows a thumbnail, a one-based season/episode label and a
 * play icon on the selected row, with click and focus listeners of kind 3. Any other mode shows
 * the same label and thumbnail, marks the selected row with a leading play drawable and a selected
 * background, and wires only a click listener of kind 5. In both modes the thumbnail URL depends
 * on the stored "is_m3u" flag.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.images.ImageLoader;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.pages.series.SeriesPlayerActivity;
import helpers.UiHelper;

public final class EpisodeListAdapter extends RecyclerAdapter {
    public Context context;
    /**
     * 0 selects the player-row style; every other value selects the second style.
     */
    public final int mode;
    public List<EpisodeModel> items;
    public int selectedIndex;
    public int seasonNumber;
    public Object clickListener;

    public EpisodeListAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list, and a null list counts as empty.
        switch (mode) {
            case 0:
                if (this.items == null) {
                    return 0;
                }
                return this.items.size();
            default:
                if (this.items == null) {
                    return 0;
                }
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        String info;
        switch (mode) {
            case 0:
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
                EpisodeModel episodeModel = items.get(position);
                TextView textView = episodeViewHolder.nameText;
                ImageView imageView = episodeViewHolder.playIcon;
                View view2 = episodeViewHolder.itemView;
                // seasonNumber 1 at position 0 is shown as "S2 .E1".
                textView.setText(String.format("S%d .E%d", seasonNumber + 1, position + 1));
                new com.google.gson.Gson();
                // Mode 0 requires context to be a SeriesPlayerActivity; any other context fails
                // this cast with ClassCastException.
                SharedPreferences preferences = ((SeriesPlayerActivity) context).getSharedPreferences("PREF", Context.MODE_PRIVATE);
                boolean m3u = false;
                try {
                    m3u = preferences.getBoolean("is_m3u", false);
                } catch (Exception e) {
                    // keep the default when the stored value cannot be read
                }
                // M3U playlists always use the stream icon. Otherwise the info block's movie image
                // is preferred, with the stream icon used when info is null.
                if (m3u) {
                    info = episodeModel.getStream_icon();
                } else if (episodeModel.getInfo() != null) {
                    info = episodeModel.getInfo().getMovie_image();
                } else {
                    info = episodeModel.getStream_icon();
                }
                // The error drawable serves as both the placeholder and the failure image.
                ImageLoader.load((SeriesPlayerActivity) context, episodeViewHolder.thumbnail, info, R.drawable.episode_error_bg, R.drawable.episode_error_bg, 1100, 550, 60);
                view2.setOnClickListener(new ActionClickListener(this, episodeModel, position, 3));
                view2.setOnFocusChangeListener(new ItemFocusListener(this, episodeModel, position, episodeViewHolder, 3));
                // The early return skips hiding; the hide on the other path resets a recycled row
                // that was selected earlier.
                if (selectedIndex == position) {
                    view2.requestFocus();
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
                imageView.setVisibility(View.GONE);
                return;
            default:
                EpisodeViewHolder synopisViewHolder = (EpisodeViewHolder) holder;
                EpisodeModel episodeModel2 = items.get(position);
                TextView textView2 = synopisViewHolder.nameText;
                View view3 = synopisViewHolder.itemView;
                textView2.setText(String.format("S%d .E%d", seasonNumber + 1, position + 1));
                new com.google.gson.Gson();
                SharedPreferences preferences2 = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                boolean m4u = false;
                try {
                    m4u = preferences2.getBoolean("is_m3u", false);
                } catch (Exception e) {
                    // keep the default when the stored value cannot be read
                }
                if (m4u) {
                    info = episodeModel2.getStream_icon();
                } else if (episodeModel2.getInfo() != null) {
                    info = episodeModel2.getInfo().getMovie_image();
                } else {
                    info = episodeModel2.getStream_icon();
                }
                ImageLoader.load(context, synopisViewHolder.thumbnail, info, R.drawable.episode_error_bg, R.drawable.episode_error_bg, 1100, 550, 60);
                // Unlike mode 0, no focus listener is attached, so the highlight comes only from
                // the selectedIndex check below.
                view3.setOnClickListener(new ActionClickListener(this, episodeModel2, position, 5));
                if (selectedIndex == position) {
                    textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);
                    view3.requestFocus();
                    view3.setBackgroundResource(R.drawable.video_selected_bg);
                    return;
                }
                // Clearing both the drawable and the background is required because a recycled row
                // may still carry the selected look from an earlier position.
                textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                view3.setBackgroundResource(R.drawable.video_bg);
                return;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (mode) {
            case 0:
                View view = UiHelper.inflate(viewGroup, R.layout.item_episode_play);
                EpisodeViewHolder episodeViewHolder = new EpisodeViewHolder(view);
                episodeViewHolder.nameText = view.findViewById(R.id.txt_name);
                episodeViewHolder.thumbnail = view.findViewById(R.id.image_episode);
                episodeViewHolder.playIcon = view.findViewById(R.id.image_play);
                return episodeViewHolder;
            default:
                // This style never looks up the play icon, so playIcon stays null on its holders,
                // and its bind path does not touch it.
                View rowView = UiHelper.inflate(viewGroup, R.layout.item_episode_play);
                EpisodeViewHolder rowViewHolder = new EpisodeViewHolder(rowView);
                rowViewHolder.nameText = rowView.findViewById(R.id.txt_name);
                rowViewHolder.thumbnail = rowView.findViewById(R.id.image_episode);
                return rowViewHolder;
        }
    }
}
