/*
 * Shows live categories as tabs with a channel count, in the same item_live_category row as
 * LiveCategoryAdapter. Every row is counted the same way; showCount only chooses which
 * ChannelRepository count is used. Selection styling follows selectedPosition, and focus and click
 * go to listeners built on each bind with codes 9 and 12.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.CategoryModel;

import app.listeners.ItemListener;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import helpers.UiHelper;

public final class LiveCategoryTabAdapter extends RecyclerAdapter {
    public final Context context;
    /**
     * Index of the highlighted tab. It is compared with each bound position, so rows must be
     * rebound for a change to show.
     */
    public int selectedPosition;
    public final ItemListener listener;
    public final boolean isLocal;
    public List categories;
    public final boolean showCount;

    public LiveCategoryTabAdapter(Context context, List categories, int selectedPosition, boolean isLocal, boolean showCount, ItemListener itemListener) {
        this.context = context;
        this.categories = categories;
        this.listener = itemListener;
        this.selectedPosition = selectedPosition;
        this.showCount = showCount;
        this.isLocal = isLocal;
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

        // true uses countChannels and false uses countAllChannels. Both pass the category, an
        // empty string, isLocal and 0, and the result's count() is shown as text.
        if (showCount) {
            categoryViewHolder.countText.setText("" + ChannelRepository.getInstance(context).countChannels(category, "", isLocal, 0).count());

        } else {
            categoryViewHolder.countText.setText("" + ChannelRepository.getInstance(context).countAllChannels(category, "", isLocal, 0).count());
        }

        // Rebuilt on each bind so the listeners carry this row's category and position, not a
        // recycled row's.
        categoryViewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, categoryViewHolder, category, position, 9));
        categoryViewHolder.itemView.setOnClickListener(new ActionClickListener(this, position, category, 12));

        // Unselected rows are reset to white_60 and transparent, undoing the selected look a
        // recycled holder may carry.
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
