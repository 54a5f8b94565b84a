/*
 * Gives a media card a press effect and turns a completed press into an item click. The holder
 * class, the item's model class and the drawables all depend on type: 0 is an ImageTitleViewHolder
 * with an EPGChannel and coloured drawables, 1 is a PosterViewHolder with a SeriesModel, and any
 * other value is a LogoViewHolder with a MovieModel. Each touch scales the card, marks its title
 * selected and swaps its background. On release, the item goes to the OnItemClickListener held in
 * the MediaListAdapter's extra field.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;

import shtv.Shadeeds.youtivi.pages.OnItemClickListener;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

public final class CardTouchListener implements View.OnTouchListener {
    /**
     * Picks the branch in onTouch. It must match the classes of holder and item, or the casts
     * there throw ClassCastException.
     */
    public final int type;
    /**
     * Must be a MediaListAdapter whose extra is an OnItemClickListener, since the ACTION_UP step
     * casts to both.
     */
    public final RecyclerAdapter adapter;
    public final RecyclerViewHolder holder;
    public final io.realm.RealmObject item;
    /**
     * Adapter position captured at bind time and passed unchanged to onItemClick.
     */
    public final int position;

    /**
     * The CANCEL check is a separate if, not part of the chain below. CANCEL matches neither DOWN
     * nor UP, so it ends by returning false. Only DOWN returns true, which consumes that event so
     * the view's own onTouchEvent does not see it. UP, CANCEL and any other action return false
     * and reach the view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (this.type) {
            case 0: {
                View cardView = ((ImageTitleViewHolder) this.holder).itemView;
                TextView textView = ((ImageTitleViewHolder) this.holder).titleText;
                EPGChannel item3 = (EPGChannel) this.item;
                boolean touched = false;
                // On cancel the card shrinks back to 95% and loses
                // its selected look.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    cardView.setScaleX(0.95f);
                    cardView.setScaleY(0.95f);
                    textView.setSelected(false);
                    cardView.setBackgroundResource(R.drawable.video_selector_colored);
                }
                // Pressing restores full size (1.0) from the 0.95 resting scale and shows the
                // selected look before the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cardView.setScaleX(1.0f);
                    cardView.setScaleY(1.0f);
                    textView.setSelected(true);
                    cardView.setBackgroundResource(R.drawable.video_colored_selected_bg);
                    touched = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    cardView.setScaleX(1.0f);
                    cardView.setScaleY(1.0f);
                    textView.setSelected(true);
                    cardView.setBackgroundResource(R.drawable.video_colored_selected_bg);
                    ((OnItemClickListener) ((MediaListAdapter) this.adapter).extra).onItemClick(item3, this.position, true);
                }
                return touched;
            }
            // Same steps as case 0, but the scaled view is the poster image rather than the whole
            // card, and the plain video drawables are used.
            case 1: {
                View cardView2 = ((PosterViewHolder) this.holder).posterImage;
                TextView textView2 = ((PosterViewHolder) this.holder).titleText;
                SeriesModel item2 = (SeriesModel) this.item;
                boolean touched = false;
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    cardView2.setScaleX(0.95f);
                    cardView2.setScaleY(0.95f);
                    textView2.setSelected(false);
                    cardView2.setBackgroundResource(R.drawable.video_bg);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cardView2.setScaleX(1.0f);
                    cardView2.setScaleY(1.0f);
                    textView2.setSelected(true);
                    cardView2.setBackgroundResource(R.drawable.video_selected_bg);
                    touched = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    cardView2.setScaleX(1.0f);
                    cardView2.setScaleY(1.0f);
                    textView2.setSelected(true);
                    cardView2.setBackgroundResource(R.drawable.video_selected_bg);
                    ((OnItemClickListener) ((MediaListAdapter) this.adapter).extra).onItemClick(item2, this.position, true);
                }
                return touched;
            }
            // Fallback for every type other than 0 and 1. It scales the logo image and uses the
            // same drawables as case 1.
            default: {
                View cardView3 = ((LogoViewHolder) this.holder).logoImage;
                TextView textView3 = ((LogoViewHolder) this.holder).nameText;
                MovieModel item = (MovieModel) this.item;
                boolean touched = false;
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    cardView3.setScaleX(0.95f);
                    cardView3.setScaleY(0.95f);
                    textView3.setSelected(false);
                    cardView3.setBackgroundResource(R.drawable.video_bg);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cardView3.setScaleX(1.0f);
                    cardView3.setScaleY(1.0f);
                    textView3.setSelected(true);
                    cardView3.setBackgroundResource(R.drawable.video_selected_bg);
                    touched = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    cardView3.setScaleX(1.0f);
                    cardView3.setScaleY(1.0f);
                    textView3.setSelected(true);
                    cardView3.setBackgroundResource(R.drawable.video_selected_bg);
                    ((OnItemClickListener) ((MediaListAdapter) this.adapter).extra).onItemClick(item, this.position, true);
                }
                return touched;
            }
        }
    }

        /**
         * Stores the bind-time values with no checks, so a wrong pairing of type, holder and item
         * only throws when a touch arrives.
         */
        public CardTouchListener(RecyclerAdapter adapter, RecyclerViewHolder holder, io.realm.RealmObject item, int position, int type) {
            this.type = type;
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

}
