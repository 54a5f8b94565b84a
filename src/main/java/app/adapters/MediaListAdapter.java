/*
 * One adapter class serves five row kinds, chosen by the type field: 0 for cast members, 1 for
 * checkable strings, 2 for live channels, 3 for series posters, and any other value for movies.
 * The three Object fields change meaning with the type. For list types, items holds the List, data
 * the Context used for image loading, and extra the OnItemClickListener that ActionClickListener
 * later casts. Type 1 instead keeps the String array in data, the boolean array in extra and the
 * CheckListener in items. getItemCount, onCreateViewHolder and onBindViewHolder each switch on
 * type, so the holder class built for a type must be the one that binding casts to.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.CastModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import helpers.UiHelper;

public final class MediaListAdapter extends RecyclerAdapter {
    public Object items;
    public Object data;
    public Object extra;
    /**
     * Fixed at construction, so one instance never switches row kind and its holders stay
     * compatible.
     */
    public final int type;

    public MediaListAdapter(int type) {
        this.type = type;
    }

    /**
     * The checks array needs at least as many entries as values, since binding and selectAll index
     * it by value position.
     */
    public MediaListAdapter(String[] values, boolean[] checks, app.listeners.CheckListener clickListener) {
        this.type = 1;
        this.data = values;
        this.extra = checks;
        this.items = clickListener;
    }

    /**
     * Meant for type 1 only: it writes the flag into each check slot, so three values with
     * isSelected true give {true, true, true}, then redraws every row so the boxes show it.
     */
    public void selectAll(boolean isSelected) {
        for (int index = 0; index < ((String[]) this.data).length; index++) {
            ((boolean[]) this.extra)[index] = isSelected;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // List-backed types count 0 while no list is set. Type 1 reads the array length and relies
        // on the array given by its constructor.
        switch (this.type) {
            case 0:
                List casts = (List) this.items;
                return casts == null ? 0 : casts.size();
            case 1:
                return ((String[]) this.data).length;
            case 2:
                List channels = (List) this.items;
                return channels == null ? 0 : channels.size();
            case 3:
                List series = (List) this.items;
                return series == null ? 0 : series.size();
            default:
                List movies = (List) this.items;
                return movies == null ? 0 : movies.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Only cast rows use their position as the stable id; every other type defers to the base
        // class.
        switch (this.type) {
            case 0:
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (this.type) {
            case 0:
                CastViewHolder castViewHolder = (CastViewHolder) holder;
                ImageView imageView = castViewHolder.imageView;
                Context context = (Context) this.data;
                CastModel castModel = (CastModel) ((List) this.items).get(position);
                // A null or empty profile path loads the bundled cast icon directly. Otherwise the
                // path is appended to the image base URL, with the cast icon as both placeholder
                // and error image. Both paths crop the picture to a circle.
                if (castModel.getProfile_path() == null || castModel.getProfile_path().isEmpty()) {
                    com.bumptech.glide.request.BaseRequestOptions request = com.bumptech.glide.Glide.with(context).load(R.drawable.cast_icon);
                    request.getClass();
                    com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy = com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE;
                    ((com.bumptech.glide.RequestBuilder) request.circleCrop()).into(imageView);
                } else {
                    com.bumptech.glide.request.BaseRequestOptions request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(shtv.Shadeeds.youtivi.base.Constants.imageBaseUrl + castModel.getProfile_path()).placeholder(R.drawable.cast_icon);
                    request.getClass();
                    com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy = com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE;
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request.circleCrop()).error(R.drawable.cast_icon)).into(imageView);
                }
                castViewHolder.nameView.setText(castModel.getName());
                // Every bind installs fresh focus and click listeners carrying this row's model
                // and position, replacing those left from the view's previous use. Action 0 sends
                // the click to the listener held in extra.
                castViewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, castModel, position, castViewHolder, 0));
                castViewHolder.itemView.setOnClickListener(new ActionClickListener(this, castModel, position, 0));
                return;
            case 1:
                CheckedTextHolder checkedTextHolder = (CheckedTextHolder) holder;
                CheckedTextView checkedTextView = checkedTextHolder.checkedText;
                String[] values = (String[]) this.data;
                boolean[] checks = (boolean[]) this.extra;
                checkedTextView.setText(values[position]);
                checkedTextHolder.checkedText.setChecked(checks[position]);
                // Checkbox rows use PositionClickListener with action 1 instead of
                // ActionClickListener, so only the position is captured and not an item.
                checkedTextHolder.itemView.setOnClickListener(new PositionClickListener(this, position, 1));
                checkedTextHolder.itemView.setOnFocusChangeListener(new FocusHighlightListener(0, checkedTextHolder));
                return;
            case 2:
                ImageTitleViewHolder imageTitleViewHolder = (ImageTitleViewHolder) holder;
                EPGChannel ePGChannel = (EPGChannel) ((List) this.items).get(position);
                imageTitleViewHolder.titleText.setText(ePGChannel.getName());
                // Channel icons use the TV icon as both placeholder and error image, with size
                // arguments 600 and 400.
                app.images.ImageLoader.loadIcon((Context) this.data, imageTitleViewHolder.imageView, ePGChannel.getStream_icon(), R.drawable.tv_icon, R.drawable.tv_icon, 600, 400);
                imageTitleViewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, imageTitleViewHolder, ePGChannel, position, 7));
                // Click actions 10, 11 and 13 in these three branches pick the ActionClickListener
                // cases that cast the item to EPGChannel, SeriesModel and MovieModel respectively.
                imageTitleViewHolder.itemView.setOnClickListener(new ActionClickListener(this, ePGChannel, position, 10));
                imageTitleViewHolder.itemView.setOnTouchListener(new CardTouchListener(this, imageTitleViewHolder, ePGChannel, position, 0));
                return;
            case 3:
                PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
                SeriesModel seriesModel = (SeriesModel) ((List) this.items).get(position);
                posterViewHolder.titleText.setText(seriesModel.getName());
                // Series posters and movie logos use the same placeholder, error image and size
                // arguments, so both row kinds look alike while loading.
                app.images.ImageLoader.load((Context) this.data, posterViewHolder.posterImage, seriesModel.getStream_icon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 40);
                posterViewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, posterViewHolder, seriesModel, position, 8));
                posterViewHolder.itemView.setOnClickListener(new ActionClickListener(this, seriesModel, position, 11));
                posterViewHolder.itemView.setOnTouchListener(new CardTouchListener(this, posterViewHolder, seriesModel, position, 1));
                return;
            default:
                LogoViewHolder logoViewHolder = (LogoViewHolder) holder;
                MovieModel movieModel = (MovieModel) ((List) this.items).get(position);
                logoViewHolder.nameText.setText(movieModel.getName());
                app.images.ImageLoader.load((Context) this.data, logoViewHolder.logoImage, movieModel.getStreamIcon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 40);
                logoViewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, logoViewHolder, movieModel, position, 10));
                logoViewHolder.itemView.setOnClickListener(new ActionClickListener(this, movieModel, position, 13));
                logoViewHolder.itemView.setOnTouchListener(new CardTouchListener(this, logoViewHolder, movieModel, position, 2));
                return;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // For each type, this method must build the holder class that onBindViewHolder casts to.
        // Cast, channel and series holders get their views looked up here, while type 1 and the
        // default assign none here.
        switch (this.type) {
            case 0:
                CastViewHolder castViewHolder = new CastViewHolder(UiHelper.inflate(parent, R.layout.item_cast));
                castViewHolder.nameView = (TextView) castViewHolder.itemView.findViewById(R.id.txt_name);
                castViewHolder.imageView = (ImageView) castViewHolder.itemView.findViewById(R.id.image_vod);
                return castViewHolder;
            case 1:
                return new CheckedTextHolder(UiHelper.inflate(parent, R.layout.item_hide_category));
            case 2:
                ImageTitleViewHolder imageTitleViewHolder = new ImageTitleViewHolder(UiHelper.inflate(parent, R.layout.item_home_live));
                imageTitleViewHolder.titleText = (TextView) imageTitleViewHolder.itemView.findViewById(R.id.txt_name);
                imageTitleViewHolder.imageView = (ImageView) imageTitleViewHolder.itemView.findViewById(R.id.image_channel);
                return imageTitleViewHolder;
            case 3:
                PosterViewHolder posterViewHolder = new PosterViewHolder(UiHelper.inflate(parent, R.layout.item_home_vod));
                posterViewHolder.titleText = (TextView) posterViewHolder.itemView.findViewById(R.id.txt_name);
                posterViewHolder.posterImage = (ImageView) posterViewHolder.itemView.findViewById(R.id.image_logo);
                return posterViewHolder;
            default:
                // Movie rows reuse the item_home_vod layout of the series rows, wrapped in a
                // different holder class.
                return new LogoViewHolder(UiHelper.inflate(parent, R.layout.item_home_vod));
        }
    }
}
