/*
 * Shows a Realm query result as a grid of VOD cards. Mode 0 treats each item as a SeriesModel and
 * any other mode as a MovieModel, both using the item_vod layout. The change listener is
 * registered with the collection on attach and removed on detach; both steps are skipped while the
 * collection is null or invalid. getItem and getItemCount go through hasValidData, so an invalid
 * collection reads as empty. Each bound card gets click, focus and long-press listeners, and the
 * long-press listener reaches the owning fragment through selectedItem.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;

import java.util.List;

import app.images.ImageLoader;
import app.realm.ThreadCapabilities;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import helpers.UiHelper;
import helpers.TextHelper;

public final class RealmItemAdapter extends RecyclerAdapter {
    public final int mode;
    public final boolean autoUpdate;
    /**
     * Built once in the constructor around this adapter, so the same instance is added and later
     * removed.
     */
    public final io.realm.t0_2 changeListener;
    public final boolean listening;
    /**
     * May be null or invalidated, so every read checks hasValidData first.
     */
    public OrderedRealmCollection collection;
    public Context context;
    public int selectedIndex;
    /**
     * Callback object that FavoriteLongClickListener casts to SwitchCallback for series or to
     * MultiHandler for movies.
     */
    public Object selectedItem;

    @Override
    public final int getItemCount() {
        if (hasValidData()) {
            return collection.size();
        }
        return 0;
    }

    @Override
    public final void onAttached() {
        // onDetached applies the same checks, so registration and removal stay paired while the
        // collection is unchanged.
        if (autoUpdate && hasValidData()) {
            addListener(collection);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (mode) {
            case 0:
                VodViewHolder itemViewHolder = (VodViewHolder) holder;
                ImageView favorite = itemViewHolder.favoriteIcon;
                SeriesModel seriesModel = (SeriesModel) getItem(position);
                // Visibility is set in both branches so a recycled card does not keep a previous
                // item's favourite icon.
                if (seriesModel.isIs_favorite()) {
                    favorite.setVisibility(View.VISIBLE);
                } else {
                    favorite.setVisibility(View.GONE);
                }
                TextView textView = itemViewHolder.titleText;
                ImageView imageView = itemViewHolder.posterImage;
                View view = itemViewHolder.itemView;
                ProgressBar progressBar = itemViewHolder.progressBar;
                textView.setText(seriesModel.getName());
                itemViewHolder.ratingText.setText(seriesModel.getRatingString());
                // Series cards never show a progress bar.
                progressBar.setVisibility(View.GONE);
                ImageLoader.load(context, imageView, seriesModel.getStream_icon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
                // This listener takes the position before the model, unlike the one used by the
                // episode adapters.
                view.setOnClickListener(new ActionClickListener(this, position, seriesModel, 15));
                view.setOnFocusChangeListener(new FocusChangeListener(this, itemViewHolder, position, 1));
                view.setOnLongClickListener(new FavoriteLongClickListener(this, seriesModel, position, 0));
                // Only the selected card requests focus; other cards leave focus as it is.
                if (selectedIndex == position) {
                    view.requestFocus();
                    return;
                }
                return;
            default:
                VodViewHolder movieViewHolder = (VodViewHolder) holder;
                ImageView imageView2 = movieViewHolder.favoriteIcon;
                ProgressBar progressBar2 = movieViewHolder.progressBar;
                MovieModel movieModel = (MovieModel) getItem(position);
                if (movieModel.isIs_favorite()) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    imageView2.setVisibility(View.GONE);
                }
                // A stored progress of 0 hides the bar; any other value, for example 35, is set
                // and shown.
                if (movieModel.getPro() == 0) {
                    progressBar2.setVisibility(View.GONE);
                } else {
                    progressBar2.setProgress(movieModel.getPro());
                    progressBar2.setVisibility(View.VISIBLE);
                }
                TextView textView2 = movieViewHolder.titleText;
                ImageView imageView3 = movieViewHolder.posterImage;
                View itemView = movieViewHolder.itemView;
                textView2.setText(movieModel.getName());
                movieViewHolder.ratingText.setText(movieModel.getRating());
                ImageLoader.load(context, imageView3, movieModel.getStreamIcon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
                itemView.setOnClickListener(new ActionClickListener(this, position, movieModel, 16));
                itemView.setOnFocusChangeListener(new FocusChangeListener(this, movieViewHolder, position, 4));
                itemView.setOnLongClickListener(new FavoriteLongClickListener(this, movieModel, position, 1));
                if (selectedIndex == position) {
                    itemView.requestFocus();
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (mode) {
            case 0:
                View seriesView = UiHelper.inflate(parent, R.layout.item_vod);
                return new VodViewHolder(seriesView);
            default:
                View movieView = UiHelper.inflate(parent, R.layout.item_vod);
                return new VodViewHolder(movieView);
        }
    }

    @Override
    public final void onDetached() {
        if (autoUpdate && hasValidData()) {
            removeListener(collection);
        }
    }

    /**
     * Only io.realm.RealmResults collections are accepted; any other type throws IllegalArgumentException. A
     * null listener also throws, and the thread must allow notifications or the check throws with
     * the given message.
     */
    public final void addListener(OrderedRealmCollection collection) {
        if (collection instanceof io.realm.RealmResults) {
            io.realm.RealmResults listCollection = (io.realm.RealmResults) collection;
            io.realm.t0_2 changeListener2 = changeListener;
            io.realm.BaseRealm realm = listCollection.baseRealm;
            // The null check runs before the realm validity and thread checks, so a missing
            // listener is reported first.
            if (changeListener2 == null) {
                throw new IllegalArgumentException("Listener should not be null");
            }
            realm.checkIfValid();
            ((ThreadCapabilities) realm.sharedRealm.capabilities).checkNotificationsAllowed("Listeners cannot be used on current thread.");
            listCollection.osResults.addListener(listCollection, changeListener2);
            return;
        }
        throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
    }

    /**
     * Negative positions throw IllegalArgumentException. A position at or past the end, or a null
     * or invalid collection, returns null: with 5 items, position 5 returns null and -1 throws.
     */
    public final io.realm.RealmModel getItem(int position) {
        if (position >= 0) {
            List<io.realm.RealmModel> list = collection;
            // With a null collection the size check is skipped, and hasValidData then yields
            // false, giving null.
            if ((list == null || position < list.size()) && hasValidData()) {
                return (io.realm.RealmModel) collection.get(position);
            }
            return null;
        }
        throw new IllegalArgumentException(TextHelper.concat(position, "Only indexes >= 0 are allowed. Input was: "));
    }

    public final boolean hasValidData() {
        OrderedRealmCollection current = collection;
        return current != null && current.isValid();
    }

    public final void removeListener(OrderedRealmCollection collection) {
        if (collection instanceof io.realm.RealmResults) {
            io.realm.RealmResults listCollection = (io.realm.RealmResults) collection;
            io.realm.t0_2 changeListener2 = changeListener;
            // The listener is checked before being removed from the results' osResults;
            // non-RealmResults collections throw, just as in addListener.
            listCollection.checkForRemoveListener(changeListener2, true);
            listCollection.osResults.removeListener(listCollection, changeListener2);
            return;
        }
        throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
    }

    public RealmItemAdapter(OrderedRealmCollection collection, int mode) {
        super();
        this.mode = mode;
        this.collection = collection;
        // autoUpdate is always true from this constructor, so attach and detach manage the
        // listener whenever the data is valid.
        autoUpdate = true;
        this.listening = true;
        this.changeListener = new io.realm.t0_2(this);
    }
}
