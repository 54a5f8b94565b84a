/*
 * Binds a season's episodes to grid cells. Each cell shows a season/episode label, the title, a
 * duration parsed from the episode info, an optional watch-progress bar and a poster. The poster
 * URL depends on the stored "is_m3u" flag, and loading waits for a pre-draw listener on the poster
 * view. Clicks and focus changes go to shared listener classes with kind 2. The row at
 * selectedIndex takes focus and shows its play icon when bound.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.pages.series.EpisodeClickListener;
import helpers.UiHelper;

public final class EpisodeGridAdapter extends RecyclerAdapter {
    public Context context;
    public List<EpisodeModel> items;
    public EpisodeClickListener itemClickListener;
    /**
     * Position that requests focus and shows the play icon when its cell is bound.
     */
    public int selectedIndex;
    /**
     * Zero-based season index; labels show it plus one.
     */
    public int seasonNumber;
    /**
     * Watch progress per position as a percentage; positions beyond its size get no bar at all.
     */
    public ArrayList<Integer> progressList;

    @Override
    public final int getItemCount()
    {
        // A null list yields an empty grid rather than a failure.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final CatchupViewHolder catchupHolder = (CatchupViewHolder) holder;

        EpisodeModel item = items.get(position);
        TextView timeText = catchupHolder.timeText;
        ImageView channelLogo = catchupHolder.channelLogo;
        View itemView = catchupHolder.itemView;
        TextView durationText = catchupHolder.durationText;
        ProgressBar progressBar = catchupHolder.progressBar;

        // Both numbers are shown one-based: seasonNumber 0 at position 2 gives "S1 .E3".
        timeText.setText(String.format("S%d .E%d", seasonNumber + 1, position + 1));
        catchupHolder.titleText.setText(item.getTitle());

        // "0h 0m" doubles as the unknown marker that hides the duration text below.
        String durationStr = "0h 0m";
        if (item.getInfo() != null && item.getInfo().getDuration() != null) {
            // Colon-separated parts are read as hours:minutes:seconds, hours:minutes or minutes
            // only: "01:05:30" gives "1h 5m 30s", "1:5" gives "1h 5m" and "45" gives "45m"; four
            // or more parts keep the default.
            String[] parts = item.getInfo().getDuration().split(":");
            try {
                if (parts.length == 3) {
                    durationStr = Integer.parseInt(parts[0]) + "h " + Integer.parseInt(parts[1]) + "m " + Integer.parseInt(parts[2]) + "s";
                } else if (parts.length == 2) {
                    durationStr = Integer.parseInt(parts[0]) + "h " + Integer.parseInt(parts[1]) + "m";
                } else if (parts.length == 1) {
                    durationStr = Integer.parseInt(parts[0]) + "m";
                }
            } catch (NumberFormatException e) {
                // Any non-numeric part discards the whole value and falls back to the hidden
                // default.
                durationStr = "0h 0m";
            }
        }

        // A value that parses to zero is hidden too, since "0:00" also becomes "0h 0m".
        if (durationStr.equals("0h 0m")) {
            durationText.setVisibility(View.GONE);
        } else {
            durationText.setVisibility(View.VISIBLE);
            durationText.setText(durationStr);
        }

        // A positive value shows the bar out of 100. Zero makes it INVISIBLE, so the cell keeps
        // its space, and a missing entry removes it with GONE.
        if (progressList != null && progressList.size() > position) {
            double progress = progressList.get(position);
            if (progress > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) progress);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        new com.google.gson.Gson();
        SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        boolean m3u = false;
        try {
            m3u = preferences.getBoolean("is_m3u", false);
        } catch (Exception e) {
            // keep the default when the stored value cannot be read
        }
        // With the M3U flag set the stream icon is always used. Otherwise the info block's movie
        // image is used, falling back to the stream icon when info is null.
        String imageUrl = m3u ? item.getStream_icon() :
                (item.getInfo() != null ? item.getInfo().getMovie_image() : item.getStream_icon());
        // The pre-draw callback runs once the view tree has been measured and laid out, just
        // before drawing.
        catchupHolder.posterImage.getViewTreeObserver().addOnPreDrawListener(
                new ImageLoadOnPreDraw(this, catchupHolder, imageUrl));

        // Listeners are created on every bind so a recycled holder captures its current item and
        // position.
        itemView.setOnClickListener(new ActionClickListener(this, item, position, 2));
        itemView.setOnFocusChangeListener(new ItemFocusListener(this, item, position, catchupHolder, 2));

        // Both branches are needed because holders are recycled: a reused cell must hide the play
        // icon it showed for an earlier selected position.
        if (selectedIndex == position) {
            itemView.requestFocus();
            channelLogo.setVisibility(View.VISIBLE);
        } else {
            channelLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // channelLogo is bound to the play icon view and timeText to the label view that
        // onBindViewHolder fills with the episode label.
        View itemView = UiHelper.inflate(parent, R.layout.item_episode_grid);
        CatchupViewHolder holder = new CatchupViewHolder(itemView);
        holder.titleText = itemView.findViewById(R.id.txt_name);
        holder.timeText = itemView.findViewById(R.id.txt_label);
        holder.channelLogo = itemView.findViewById(R.id.image_play);
        holder.posterImage = itemView.findViewById(R.id.image_episode);
        holder.durationText = itemView.findViewById(R.id.txt_duration);
        holder.progressBar = itemView.findViewById(R.id.seekBar);
        return holder;
    }
}
