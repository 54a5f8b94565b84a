/*
 * Listens to the live screen's two search boxes and reacts only after the text has changed. A
 * channel search hands a kind-2 CategoryLoadedCallback to loadChannels. A category search
 * re-filters the category list and pins the listed and playing categories into it. It then
 * re-indexes selection[0] and playingPositions[0], refreshes the category adapter and moves the
 * grid back to its first row.
 */
package livetv;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

import loaders.CategoryLoadedCallback;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;

/**
 * Kind 0 watches the channel search box and reloads the channels of the highlighted category with
 * the new text. Kind 1 watches the category search box and filters the category list.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final LiveBaseFragment fragment;
    public final int kind;

    public SearchTextWatcher(LiveBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        LiveBaseFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // loadChannels reads the search text itself.
                fragment.loadChannels(new CategoryLoadedCallback(fragment, 2, fragment.selection[0]));
                return;
            default:
                // Categories are captured as objects before filtering, because indexes into the
                // old list mean nothing once filterCategories replaces it; an index out of range
                // gives null, and that category is not restored.
                List before = fragment.categories;
                Object shown = fragment.selection[0] >= 0 && fragment.selection[0] < before.size() ? before.get(fragment.selection[0]) : null;
                Object playing = fragment.playingPositions[0] >= 0 && fragment.playingPositions[0] < before.size() ? before.get(fragment.playingPositions[0]) : null;
                fragment.filterCategories();
                // The category whose channels are listed and the playing one stay in the list, so
                // selection[0] and playingPositions[0], which the channel clicks, zapping and the
                // favourite and lock toggles read, still point at them.
                for (Object category : new Object[]{playing, shown}) {
                    if (category != null && !fragment.categories.contains(category)) {
                        fragment.categories.add(0, category);
                    }
                }
                if (shown != null) {
                    fragment.selection[0] = fragment.categories.indexOf(shown);
                }
                if (playing != null) {
                    fragment.playingPositions[0] = fragment.categories.indexOf(playing);
                }
                // filterCategories only replaces the list, so the adapter is given the new one
                // here.
                fragment.categoryAdapter.categories = fragment.categories;
                fragment.categoryAdapter.selectedPosition = fragment.selection[0];
                fragment.categoryAdapter.notifyDataSetChanged();
                // Going back to the first row matters only when the list has rows; on a TV the
                // grid's selected position is set, elsewhere the grid is only scrolled.
                if (!fragment.categories.isEmpty()) {
                    if (DeviceUtils.isTvDevice(fragment.getContext())) {
                        fragment.categoryGrid.setSelectedPosition(0);
                    } else {
                        fragment.categoryGrid.scrollToPosition(0);
                    }
                }
        }
    }

    /**
     * Only afterTextChanged reacts; the other two callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
