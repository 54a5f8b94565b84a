/*
 * Handles focus changes of recycler rows by kind, casting the stored adapter and holder to the
 * concrete types that kind was built with. Rows that report focus call their adapter's listener
 * only when they gain focus. List rows (kinds 1, 5, 6 and 9) restyle on both gain and loss, and
 * home cards (7, 8 and 10) scale and restyle through setCardFocus. The three constructors differ
 * only in parameter order and all delegate to the first, so every kind fills the same five final
 * fields.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.pages.OnItemClickListener;
import shtv.Shadeeds.youtivi.pages.catchup.ChannelClickCallback;

/**
 * Focus listener shared by the row adapters. The kind fixes which adapter, holder and item it was
 * built with: 0 cast strip, 1 catch-up day, 2 episode grid, 3 series-player episode strip, 4
 * catch-up programme, 5 live category, 6 channel row, 7/8/10 home live/series/movie cards, 9
 * category tab, 11 season tab. When a row gains focus its listener hears (item, position, FALSE),
 * FALSE meaning a focus change rather than a click; rows whose look depends on focus are redrawn
 * both ways. A kind that does not match its adapter throws ClassCastException.
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
    /**
     * Picks the branch in onFocusChange; any value outside 0 to 10 falls to the default season-tab
     * branch.
     */
    public final int kind;
    public final RecyclerAdapter adapter;
    public final RecyclerViewHolder holder;
    public final Object item;
    public final int position;

    /**
     * Kinds 0, 2, 3 and 4.
     */
    public ItemFocusListener(RecyclerAdapter adapter, Object item, int position, RecyclerViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    /**
     * Kinds 1 and 6.
     */
    public ItemFocusListener(RecyclerAdapter adapter, RecyclerViewHolder holder, int position, Object item, int kind) {
        this(adapter, item, position, holder, kind);
    }

    /**
     * Kinds 5, 7, 8, 9, 10 and 11.
     */
    public ItemFocusListener(RecyclerAdapter adapter, RecyclerViewHolder holder, Object item, int position, int kind) {
        this(adapter, item, position, holder, kind);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each case returns at its end, so control never runs on from one kind into the next.
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    ((OnItemClickListener) ((MediaListAdapter) this.adapter).extra).onItemClick(this.item, this.position, Boolean.FALSE);
                }
                return;
            case 1: {
                CatchupDateAdapter dateAdapter = (CatchupDateAdapter) this.adapter;
                // The row is redrawn on loss as well as gain, so a date row that loses focus also
                // drops its focus look.
                dateAdapter.updateItemBackground((DateViewHolder) this.holder, this.position, hasFocus);
                if (hasFocus) {
                    dateAdapter.listener.onItemClick(this.item, this.position, Boolean.FALSE);
                }
                return;
            }
            case 2:
                if (hasFocus) {
                    ((EpisodeGridAdapter) this.adapter).itemClickListener.onItemClick(this.item, this.position, Boolean.FALSE);
                }
                return;
            case 3:
                if (hasFocus) {
                    ((OnItemClickListener) ((EpisodeListAdapter) this.adapter).clickListener).onItemClick(this.item, this.position, Boolean.FALSE);
                }
                return;
            case 4:
                if (hasFocus) {
                    ((kotlin.jvm.functions.Function3) ((CatchUpAdapter) this.adapter).auxiliary).invoke(this.item, this.position, Boolean.FALSE);
                }
                return;
            case 5: {
                LiveCategoryAdapter categoryAdapter = (LiveCategoryAdapter) this.adapter;
                // Selection is read from the adapter's selectedPosition when focus changes, not at
                // bind time, so a row whose selection changed since it was bound still gets the
                // right one of the four backgrounds.
                setRowBackground(view, categoryAdapter.selectedPosition == this.position, hasFocus);
                if (hasFocus) {
                    categoryAdapter.listener.onItemClick(this.item, this.position, Boolean.FALSE);
                }
                return;
            }
            case 6: {
                CatchUpAdapter channelAdapter = (CatchUpAdapter) this.adapter;
                setRowBackground(view, channelAdapter.selectedIndex == this.position, hasFocus);
                if (hasFocus) {
                    ((ChannelClickCallback) channelAdapter.auxiliary).onChannelEvent(this.item, this.position, Boolean.FALSE, Boolean.FALSE);
                }
                return;
            }
            case 7: {
                // The live card scales as a whole, like CardTouchListener type 0.
                View card = this.holder.itemView;
                // Kind 7 scales the whole item view, while kinds 8 and 10 scale only the poster or
                // logo image inside it.
                setCardFocus(card, ((ImageTitleViewHolder) this.holder).titleText, hasFocus,
                        R.drawable.video_colored_selected_bg, R.drawable.video_selector_colored);
                return;
            }
            case 8:
                setCardFocus(((PosterViewHolder) this.holder).posterImage, ((PosterViewHolder) this.holder).titleText, hasFocus,
                        R.drawable.video_selected_bg, R.drawable.video_bg);
                return;
            case 9: {
                LiveCategoryTabAdapter tabAdapter = (LiveCategoryTabAdapter) this.adapter;
                setRowBackground(view, tabAdapter.selectedPosition == this.position, hasFocus);
                if (hasFocus) {
                    tabAdapter.listener.onItemClick(this.item, this.position, Boolean.FALSE);
                }
                return;
            }
            case 10:
                setCardFocus(((LogoViewHolder) this.holder).logoImage, ((LogoViewHolder) this.holder).nameText, hasFocus,
                        R.drawable.video_selected_bg, R.drawable.video_bg);
                return;
            // Kind 11 lands here, and so does any unknown kind.
            default: {
                // Season tab: the same two looks CatchUpAdapter variant 3 draws at bind time.
                CatchUpAdapter seasonAdapter = (CatchUpAdapter) this.adapter;
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.square_selected_bg);
                    ((OnItemClickListener) seasonAdapter.auxiliary).onItemClick(this.item, this.position, Boolean.FALSE);
                } else {
                    view.setBackgroundResource(R.color.trans_parent);
                }
                return;
            }
        }
    }

    /**
     * Home card: a focused card is drawn at full size with its title scrolling and reports itself to
     * MediaListAdapter.extra; an unfocused one drops to 95%.
     */
    private void setCardFocus(View card, TextView title, boolean hasFocus, int focusedBackground, int background) {
        // A focused card also reports to the adapter's extra listener, so kinds 7, 8 and 10 need a
        // MediaListAdapter whose extra is an OnItemClickListener.
        if (hasFocus) {
            card.setScaleX(1.0f);
            card.setScaleY(1.0f);
            title.setSelected(true);
            card.setBackgroundResource(focusedBackground);
            ((OnItemClickListener) ((MediaListAdapter) this.adapter).extra).onItemClick(this.item, this.position, Boolean.FALSE);
        } else {
            card.setScaleX(0.95f);
            card.setScaleY(0.95f);
            title.setSelected(false);
            card.setBackgroundResource(background);
        }
    }

    /**
     * List row: selected and focused, selected, focused, or plain, as the live lists draw them.
     */
    private static void setRowBackground(View row, boolean selected, boolean hasFocus) {
        // Example: a selected row that gains focus gets live_item_selected_focus_bg, and when it
        // loses focus it goes back to live_item_selected_bg.
        if (selected) {
            row.setBackgroundResource(hasFocus ? R.drawable.live_item_selected_focus_bg : R.drawable.live_item_selected_bg);
        } else {
            row.setBackgroundResource(hasFocus ? R.drawable.live_item_focus_bg : R.color.trans_parent);
        }
    }
}
