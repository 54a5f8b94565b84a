package livetv;

import android.text.Editable;
import android.text.TextWatcher;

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
                fragment.filterCategories();
                // filterCategories only replaces the list, so the adapter is given the new one
                // here. Positions change with the filter, so no row is drawn as selected.
                fragment.categoryAdapter.categories = fragment.categories;
                fragment.categoryAdapter.selectedPosition = -1;
                fragment.categoryAdapter.notifyDataSetChanged();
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
