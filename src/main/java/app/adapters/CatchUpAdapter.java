/*
 * Adapts one RecyclerView list to six row kinds, picked by the variant number given to the
 * constructor: movie credit posters (0), catch-up programme rows (1), live channel rows (2),
 * season tabs (3), icon settings entries (4) and a plain string list (any other value). The
 * untyped fields data, extra and auxiliary hold different objects per variant, such as a list, a
 * Context, a callback or a name. getItemCount, onCreateViewHolder and onBindViewHolder each switch
 * on variant and cast those fields to match. The listeners created during binding get the adapter
 * and the row position, and read its fields back when they fire.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import shadeed.auraplay.R;

import helpers.CategoryHelper;
import app.images.ImageLoader;

import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.NamedIndex;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.MovieCreditModel;
import shtv.Shadeeds.youtivi.models.Season;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.catchup.ChannelClickCallback;
import shtv.Shadeeds.youtivi.pages.movie.MovieCreditActivity;
import helpers.UiHelper;

/**
 * A constructor that fills the fields with the wrong types for its variant fails only later, with
 * a ClassCastException when a row is counted or bound.
 */
public final class CatchUpAdapter extends app.recycler.RecyclerAdapter {
    /**
     * Chooses the branch in every switch and never changes after construction.
     */
    public final int variant;
    /**
     * Holds the credit callback (0), the Function3 callback (1), the ChannelClickCallback (2), the
     * name whose row gets a badge (4), or the object whose context inflates rows in the string
     * list.
     */
    public Object auxiliary;
    /**
     * Holds the credit list (0), the Context (1 and 3), the channel list (2), the NamedIndex list
     * (4) or the String array of the string list.
     */
    public Object data;
    /**
     * Holds the MovieCreditActivity (0), the programme list (1), the Context (2), the season list
     * (3), the CategoryClickListener (4) or a float array in the string list.
     */
    public Object extra;
    /**
     * Index of the highlighted row, with -1 meaning none; binding reads it to request focus,
     * switch colours or show extra views.
     */
    public int selectedIndex;

    public CatchUpAdapter(int i) {
        this.variant = i;
    }

    /**
     * Replaces the row list for variants 1 and 3, whose rows live in extra, then redraws every
     * row.
     */
    public void setExtra(List list) {
        this.extra = list;
        notifyDataSetChanged();
    }

    @Override // app.recycler.RecyclerAdapter
    public final int getItemCount() {
        // Variants 0 to 3 count a null list as empty; variant 4 and the string list need data set
        // before the list asks for its size.
        switch (this.variant) {
            case 0:
                ArrayList arrayList = (ArrayList) this.data;
                return arrayList == null ? 0 : arrayList.size();
            case 1:
                List list = (List) this.extra;
                return list == null ? 0 : list.size();
            case 2:
                List list2 = (List) this.data;
                return list2 == null ? 0 : list2.size();
            case 3:
                List list3 = (List) this.extra;
                return list3 == null ? 0 : list3.size();
            case 4:
                // Reads data with no null check.
                return ((List) this.data).size();
            default:
                return ((String[]) this.data).length;
        }
    }

    @Override // app.recycler.RecyclerAdapter
    public long getItemId(int i) {
        switch (this.variant) {
            // Variant 4 uses the position itself as the row id, so row 3 has id 3; all other
            // variants keep the base id.
            case 4:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    @Override // app.recycler.RecyclerAdapter
    public final void onBindViewHolder(app.recycler.RecyclerViewHolder recyclerViewHolder, int i) {
        switch (this.variant) {
            case 0:
                LogoViewHolder logoViewHolder = (LogoViewHolder) recyclerViewHolder;
                MovieCreditModel movieCreditModel = (MovieCreditModel) ((ArrayList) this.data).get(i);
                logoViewHolder.nameText.setText(movieCreditModel.getTitle());
                MovieCreditActivity movieCreditActivity = (MovieCreditActivity) this.extra;
                // The poster URL is ContentLoader.userKey followed by the poster path, with one
                // placeholder drawable while it loads and another on failure.
                ImageLoader.loadPoster(movieCreditActivity, logoViewHolder.logoImage, ContentLoader.userKey + movieCreditModel.getPoster_path(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 40);
                android.view.View view = logoViewHolder.itemView;
                // The listeners capture this position and credit when the row is bound, so a
                // recycled view always acts on the credit it was last bound to.
                view.setOnClickListener(new ActionClickListener(this, i, movieCreditModel, 4));
                view.setOnFocusChangeListener(new CreditFocusListener(this, logoViewHolder, movieCreditModel, i));
                view.setOnTouchListener(new CreditTouchListener(this, logoViewHolder, movieCreditModel, i));
                // Unlike variant 4, selectedIndex is not cleared here, so this row asks for focus
                // again each time it is rebound.
                if (this.selectedIndex == i) {
                    view.requestFocus();
                    return;
                }
                return;
            case 1:
                InfoViewHolder infoViewHolder = (InfoViewHolder) recyclerViewHolder;
                CatchUpEpg catchUpEpg = (CatchUpEpg) ((List) this.extra).get(i);
                android.widget.TextView textView = infoViewHolder.statusView;
                android.widget.ImageView imageView2 = infoViewHolder.iconView;
                android.widget.TextView textView2 = infoViewHolder.titleView;
                android.widget.TextView textView3 = infoViewHolder.subtitleView;
                android.widget.ImageView imageView3 = infoViewHolder.posterView;
                android.view.View view2 = infoViewHolder.itemView;
                // The holder fields do not match what they show: statusView gets the programme
                // title, dateView the start time and ratingView the end time.
                textView.setText(CategoryHelper.formatTitle(catchUpEpg.getTitle()));
                android.widget.TextView textView4 = infoViewHolder.dateView;
                // The model gives its timestamps in seconds and formatTime is passed milliseconds,
                // so 90 becomes 90000.
                long start_timestamp = catchUpEpg.getStart_timestamp() * 1000L;
                android.content.Context context = (android.content.Context) this.data;
                textView4.setText(CategoryHelper.formatTime(start_timestamp, context));
                infoViewHolder.ratingView.setText(CategoryHelper.formatTime(catchUpEpg.getStop_timestamp() * 1000L, context));
                // The catch_image view is shown only when has_archive is exactly 1; any other
                // value hides it.
                if (catchUpEpg.getHas_archive() == 1) {
                    imageView3.setVisibility(View.VISIBLE);
                } else {
                    imageView3.setVisibility(View.GONE);
                }
                // The txt_live view is shown only on the selected row. The constructor sets
                // selectedIndex to -1, so no row shows it until the index changes.
                if (this.selectedIndex == i) {
                    textView3.setVisibility(View.VISIBLE);
                } else {
                    textView3.setVisibility(View.GONE);
                }
                String readableDuration = catchUpEpg.getReadableDuration();
                // With no readable duration, the duration text is cleared and the clock icon
                // hidden, so a recycled row keeps no earlier value.
                if (readableDuration == null || readableDuration.isEmpty()) {
                    textView2.setText("");
                    imageView2.setVisibility(View.GONE);
                } else {
                    textView2.setText(readableDuration);
                    imageView2.setVisibility(View.VISIBLE);
                }
                view2.setOnFocusChangeListener(new ItemFocusListener(this, catchUpEpg, i, infoViewHolder, 4));
                view2.setOnClickListener(new ActionClickListener(this, catchUpEpg, i, 7));
                // Resets opacity on every bind, so a reused view always starts fully opaque.
                view2.setAlpha(1.0f);
                return;
            case 2:
                VideoViewHolder videoViewHolder = (VideoViewHolder) recyclerViewHolder;
                android.content.Context context2 = (android.content.Context) this.extra;
                EPGChannel ePGChannel = (EPGChannel) ((List) this.data).get(i);
                android.widget.TextView textView5 = videoViewHolder.titleText;
                android.widget.ImageView imageView4 = videoViewHolder.playIcon;
                android.widget.ImageView imageView5 = videoViewHolder.favoriteIcon;
                android.widget.ImageView imageView6 = videoViewHolder.logoImage;
                android.view.View view3 = videoViewHolder.itemView;
                textView5.setText(ePGChannel.getName());
                videoViewHolder.subtitleText.setText(String.valueOf(ePGChannel.getNum()));
                // The holder names are crossed here: logoImage is the image_fav view and shows
                // favourites, playIcon is image_lock and shows locked channels, and favoriteIcon
                // is image_catch and shows channels whose tv_archive equals "1", ignoring case.
                if (ePGChannel.is_favorite()) {
                    imageView6.setVisibility(View.VISIBLE);
                } else {
                    imageView6.setVisibility(View.GONE);
                }
                if (ePGChannel.is_locked()) {
                    imageView4.setVisibility(View.VISIBLE);
                } else {
                    imageView4.setVisibility(View.GONE);
                }
                // getTv_archive must not return null, or this comparison throws.
                if (ePGChannel.getTv_archive().equalsIgnoreCase("1")) {
                    imageView5.setVisibility(View.VISIBLE);
                } else {
                    imageView5.setVisibility(View.GONE);
                }
                // The channel icon goes into the image_channel view and uses tv_icon both while
                // loading and on error.
                ImageLoader.loadIcon((android.content.Context) this.extra, videoViewHolder.posterImage, ePGChannel.getStream_icon(), R.drawable.tv_icon, R.drawable.tv_icon, 520, 400);
                view3.setOnClickListener(new ActionClickListener(this, i, ePGChannel, 9));
                view3.setOnFocusChangeListener(new ItemFocusListener(this, videoViewHolder, i, ePGChannel, 6));
                view3.setOnLongClickListener(new EpgLongClickListener(this, ePGChannel, i));
                // Four looks come from two checks: selected rows get white text, others white_60,
                // and focus at bind time picks the focused or plain background of each. Only the
                // unselected row without focus becomes transparent.
                if (this.selectedIndex == i) {
                    textView5.setTextColor(context2.getResources().getColor(R.color.white));
                    if (view3.hasFocus()) {
                        view3.setBackgroundResource(R.drawable.live_item_selected_focus_bg);
                        return;
                    } else {
                        view3.setBackgroundResource(R.drawable.live_item_selected_bg);
                        return;
                    }
                }
                textView5.setTextColor(context2.getResources().getColor(R.color.white_60));
                if (view3.hasFocus()) {
                    view3.setBackgroundResource(R.drawable.live_item_focus_bg);
                    return;
                } else {
                    view3.setBackgroundResource(R.color.trans_parent);
                    return;
                }
            case 3:
                LabelViewHolder labelViewHolder = (LabelViewHolder) recyclerViewHolder;
                android.content.Context context3 = (android.content.Context) this.data;
                Season season = (Season) ((List) this.extra).get(i);
                android.widget.TextView textView6 = labelViewHolder.label;
                android.view.View view4 = labelViewHolder.content;
                android.view.View view5 = labelViewHolder.itemView;
                // A season with a null or empty name is labelled by its position from one, so
                // position 0 reads "Season 1".
                textView6.setText(season.getName() != null && !season.getName().isEmpty() ? season.getName() : "Season " + (i + 1));
                view5.setOnFocusChangeListener(new ItemFocusListener(this, labelViewHolder, season, i, 11));
                view5.setOnClickListener(new ActionClickListener(this, i, season, 14));
                // Uses focus at the moment of binding; the background is not updated here when
                // focus changes later.
                if (view5.isFocused()) {
                    view5.setBackgroundResource(R.drawable.square_selected_bg);
                } else {
                    view5.setBackgroundResource(R.color.trans_parent);
                }
                // content here is the bottom_bar view, shown only under the selected season.
                if (i == this.selectedIndex) {
                    textView6.setTextColor(context3.getResources().getColor(R.color.white));
                    view4.setVisibility(View.VISIBLE);
                    return;
                } else {
                    textView6.setTextColor(context3.getResources().getColor(R.color.white_60));
                    view4.setVisibility(View.GONE);
                    return;
                }
            case 4:
                MediaViewHolder mediaViewHolder = (MediaViewHolder) recyclerViewHolder;
                android.widget.ImageView imageView7 = mediaViewHolder.icon;
                android.widget.ImageView imageView8 = mediaViewHolder.badge;
                android.view.View view6 = mediaViewHolder.itemView;
                // The NamedIndex index field is used directly as the drawable resource for the
                // icon.
                imageView7.setImageResource(((NamedIndex) ((List) this.data).get(i)).index);
                mediaViewHolder.title.setText(((NamedIndex) ((List) this.data).get(i)).name);
                // Objects.equals lets a null auxiliary pass without a crash; the badge appears
                // only on the row whose name equals that string.
                if (java.util.Objects.equals((String) this.auxiliary, ((NamedIndex) ((List) this.data).get(i)).name)) {
                    imageView8.setVisibility(View.VISIBLE);
                } else {
                    imageView8.setVisibility(View.GONE);
                }
                // The selection is used once: after this row asks for focus, the index is reset to
                // -1 so later rebinds do not pull focus back.
                if (this.selectedIndex == i) {
                    view6.requestFocus();
                    this.selectedIndex = -1;
                }
                view6.setOnFocusChangeListener(new PositionFocusListener(this, i, 1));
                view6.setOnClickListener(new PositionClickListener(this, i, 4));
                return;
            default:
                v3.l_2 settingHolder = (v3.l_2) recyclerViewHolder;
                android.view.View view7 = settingHolder.v;
                android.view.View view8 = settingHolder.itemView;
                String[] strArr = (String[]) this.data;
                // The bounds check keeps a position past the array end from throwing; such a row
                // keeps whatever text it had before.
                if (i < strArr.length) {
                    settingHolder.u.setText(strArr[i]);
                }
                // The selected row is marked selected and shows its v view; other rows use
                // INVISIBLE, which keeps the view's space in the layout, unlike GONE.
                if (i == this.selectedIndex) {
                    view8.setSelected(true);
                    view7.setVisibility(View.VISIBLE);
                } else {
                    view8.setSelected(false);
                    view7.setVisibility(View.INVISIBLE);
                }
                view8.setOnClickListener(new PositionClickListener(this, i, 7));
                return;
        }
    }

    @Override // app.recycler.RecyclerAdapter
    public final app.recycler.RecyclerViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup) {
        switch (this.variant) {
            case 0:
                // Credit rows need no extra lookups here: LogoViewHolder is built from the
                // inflated view alone.
                return new LogoViewHolder(UiHelper.inflate(viewGroup, R.layout.item_home_vod));
            case 1:
                android.view.View itemView1 = UiHelper.inflate(viewGroup, R.layout.item_program_vertical);
                InfoViewHolder infoViewHolder = new InfoViewHolder(itemView1);
                // The view lookups are done once per holder, not once per bind; the ids map to
                // field names as used in the binding code.
                infoViewHolder.titleView = (android.widget.TextView) itemView1.findViewById(R.id.tv_duration);
                infoViewHolder.subtitleView = (android.widget.TextView) itemView1.findViewById(R.id.txt_live);
                infoViewHolder.statusView = (android.widget.TextView) itemView1.findViewById(R.id.txt_program);
                infoViewHolder.dateView = (android.widget.TextView) itemView1.findViewById(R.id.txt_start_time);
                infoViewHolder.ratingView = (android.widget.TextView) itemView1.findViewById(R.id.txt_end_time);
                infoViewHolder.posterView = (android.widget.ImageView) itemView1.findViewById(R.id.catch_image);
                infoViewHolder.iconView = (android.widget.ImageView) itemView1.findViewById(R.id.im_clock);
                return infoViewHolder;
            case 2:
                android.view.View itemView2 = UiHelper.inflate(viewGroup, R.layout.item_live_channel);
                VideoViewHolder videoViewHolder = new VideoViewHolder(itemView2);
                videoViewHolder.titleText = (android.widget.TextView) itemView2.findViewById(R.id.txt_name);
                videoViewHolder.subtitleText = (android.widget.TextView) itemView2.findViewById(R.id.txt_num);
                videoViewHolder.posterImage = (android.widget.ImageView) itemView2.findViewById(R.id.image_channel);
                videoViewHolder.logoImage = (android.widget.ImageView) itemView2.findViewById(R.id.image_fav);
                videoViewHolder.favoriteIcon = (android.widget.ImageView) itemView2.findViewById(R.id.image_catch);
                videoViewHolder.playIcon = (android.widget.ImageView) itemView2.findViewById(R.id.image_lock);
                return videoViewHolder;
            case 3:
                android.view.View itemView3 = UiHelper.inflate(viewGroup, R.layout.item_date_horizontal);
                LabelViewHolder labelViewHolder = new LabelViewHolder(itemView3);
                labelViewHolder.label = (android.widget.TextView) itemView3.findViewById(R.id.txt_date);
                labelViewHolder.content = itemView3.findViewById(R.id.bottom_bar);
                return labelViewHolder;
            case 4:
                android.view.View itemView4 = UiHelper.inflate(viewGroup, R.layout.item_setting);
                MediaViewHolder mediaViewHolder = new MediaViewHolder(itemView4);
                mediaViewHolder.icon = (android.widget.ImageView) itemView4.findViewById(R.id.image_setting);
                mediaViewHolder.title = (android.widget.TextView) itemView4.findViewById(R.id.txt_setting);
                mediaViewHolder.badge = (android.widget.ImageView) itemView4.findViewById(R.id.image_update);
                return mediaViewHolder;
            default:
                // This variant inflates with the context of the object in auxiliary, not the
                // parent's, and with attachToRoot false so the RecyclerView can add the view
                // itself.
                return new v3.l_2(android.view.LayoutInflater.from(((v3.r_2) this.auxiliary).getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false));
        }
    }

    /**
     * Builds variant 4. selectedIndex 0 makes the first bind of row 0 ask for focus.
     */
    public CatchUpAdapter(ArrayList arrayList, String str, CategoryClickListener categoryClickListener) {
        this(4);
        this.selectedIndex = 0;
        this.data = arrayList;
        this.extra = categoryClickListener;
        this.auxiliary = str;
    }

    /**
     * Replaces data and the selected index together, then redraws. This only fits variants whose
     * data is the row list (0, 2 and 4); for variants 1 and 3, data must stay a Context.
     */
    public void setData(int i, List list) {
        this.data = list;
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    /**
     * Builds variant 1 with no row selected, so every row starts with its txt_live view hidden.
     */
    public CatchUpAdapter(Context context, ArrayList arrayList, kotlin.jvm.functions.Function3 callback) {
        this(1);
        this.selectedIndex = -1;
        this.data = context;
        this.extra = arrayList;
        this.auxiliary = callback;
    }

    /**
     * Builds variant 2. The given index becomes the selected channel and gets the white text and
     * selected background.
     */
    public CatchUpAdapter(Context context, List list, int i, ChannelClickCallback channelClickCallback) {
        this(2);
        this.extra = context;
        this.data = list;
        this.selectedIndex = i;
        this.auxiliary = channelClickCallback;
    }

    /**
     * Builds the string-list variant. The number 5 falls to the default branch of each switch.
     */
    public CatchUpAdapter(v3.r_2 controlView, String[] strArr, float[] fArr) {
        this(5);
        this.auxiliary = controlView;
        this.data = strArr;
        this.extra = fArr;
    }
}
