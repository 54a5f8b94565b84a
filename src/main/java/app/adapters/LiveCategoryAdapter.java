/*
 * Lists live-TV categories with a channel count beside each name and highlights selectedPosition.
 * The count comes from one of two sources, by position: rows inside the band that follows
 * MyApp.categoryOffset map onto helper's named groups, and every other row asks ChannelRepository
 * to count its CategoryModel. Focus and click go to listeners built on each bind with codes 5 and
 * 8.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.CategoryModel;

import app.listeners.ItemListener;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import helpers.UiHelper;

public final class LiveCategoryAdapter extends RecyclerAdapter {

    public final ItemListener listener;
    public final Context context;
    public final boolean isLocal;
    public int selectedPosition;
    /**
     * A separate ChannelRepository built with this adapter's context. It supplies the named groups
     * used for the middle band of rows.
     */
    public final ChannelRepository helper;
    public List categories;

    public LiveCategoryAdapter(Context context, List categories, boolean isLocal, int selectedPosition, ItemListener itemListener) {
        this.context = context;
        this.categories = categories;
        this.listener = itemListener;
        this.isLocal = isLocal;
        this.selectedPosition = selectedPosition;
        helper = new ChannelRepository(context, 0);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CategoryViewHolder(UiHelper.inflate(parent, R.layout.item_live_category));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        CategoryModel category = (CategoryModel) categories.get(position);
        categoryViewHolder.nameText.setText(category.getName());

        // Number of leading rows counted directly by category before the named-group band begins.
        int numberOfCategories = MyApp.categoryOffset;
        long channelCount;

        // Example: an offset of 2 and three names give rows 0–1 counted by category, rows 2–4
        // mapped to names 0–2, and row 5 onward counted by category again.
        if (position <= numberOfCategories - 1) {
            channelCount = ChannelRepository.getInstance(context).countCategory(category, "", isLocal, 0, false).count();
        } else if (position >= numberOfCategories && position < (numberOfCategories + helper.getNames().size())) {
            // rows right after the header rows count the channels of the matching named group
            if (!helper.getNames().isEmpty()) {
                // Subtracting the offset turns the row index into an index in the names list, so
                // the row at the offset maps to the first name.
                List channels = helper.getChannelsByCategory((String) helper.getNames().get(position - numberOfCategories));
                channelCount = ChannelRepository.getInstance(context).countFromList("", channels).count();
            } else {
                channelCount = 10L;
            }
        } else {
            channelCount = ChannelRepository.getInstance(context).countCategory(category, "", isLocal, 0, false).count();
        }

        categoryViewHolder.countText.setText(String.valueOf(channelCount));
        categoryViewHolder.countText.setVisibility(View.VISIBLE);

        categoryViewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, categoryViewHolder, category, position, 5));
        categoryViewHolder.itemView.setOnClickListener(new ActionClickListener(this, position, category, 8));

        // Selected rows get full white text and a background that depends on whether the row holds
        // focus at bind time. Other rows fade to white_60 over a transparent background, which
        // also resets recycled holders.
        if (selectedPosition == position) {
            categoryViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
            categoryViewHolder.countText.setTextColor(context.getResources().getColor(R.color.white));
            categoryViewHolder.itemView.setBackgroundResource(categoryViewHolder.itemView.hasFocus() ? R.drawable.live_item_selected_focus_bg : R.drawable.live_item_selected_bg);
        } else {
            categoryViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white_60));
            categoryViewHolder.countText.setTextColor(context.getResources().getColor(R.color.white_60));
            categoryViewHolder.itemView.setBackgroundResource(R.color.trans_parent);
        }
    }
}
