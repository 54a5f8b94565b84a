/*
 * Turns edits in the two search boxes of SeriesFragment into new filters: kind 0 filters the
 * category list, and other kinds requery the series grid. Only afterTextChanged does any work. It
 * trims and lowercases the text and compares it with the stored searchTexts entry, stopping there
 * if the value is unchanged.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;

public final class SeriesSearchWatcher implements TextWatcher {
    public final int kind;
    public final SeriesFragment fragment;

    public SeriesSearchWatcher(SeriesFragment seriesFragment, int kind) {
        this.kind = kind;
        fragment = seriesFragment;
    }

    private final void afterTextChangedFirst(Editable it) {
        String input = it.toString().trim().toLowerCase();
        final SeriesFragment seriesFragment = fragment;
        String[] searchTexts = seriesFragment.searchTexts;
        // The compare ignores case and uses the normalized text. Typing "Drama " after "drama"
        // therefore changes nothing and skips the refilter.
        if (searchTexts[0].equalsIgnoreCase(input)) {
            return;
        }
        searchTexts[0] = input;
        seriesFragment.filterCategories();
        // The selection is cleared and the list returned to its top only when some categories
        // match. With no match, selectedIndexes[0] keeps its old value.
        if (!seriesFragment.filteredCategories.isEmpty()) {
            seriesFragment.selectedIndexes[0] = -1;
            Context context = seriesFragment.getContext();
            // On TV the list moves its selection to row 0, while on mobile it only scrolls there.
            if (DeviceUtils.isTvDevice(context)) {
                seriesFragment.binding.categoryRecycler.setSelectedPosition(0);
            } else {
                seriesFragment.binding.categoryRecycler.scrollToPosition(0);
            }
        }
    }

    private final void afterTextChangedSecond(Editable it) {
        String input = it.toString().trim().toLowerCase();
        SeriesFragment seriesFragment = fragment;
        if (seriesFragment.searchTexts[1].equalsIgnoreCase(input)) {
            return;
        }
        // The text is stored before refreshSeries, because fetchSeries reads searchTexts[1] to
        // build the new query.
        seriesFragment.searchTexts[1] = input;
        seriesFragment.refreshSeries();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                afterTextChangedFirst(editable);
                return;
            default:
                afterTextChangedSecond(editable);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                beforeTextChangedFirst(charSequence, start, count, after);
                return;
            default:
                beforeTextChangedSecond(charSequence, start, count, after);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                onTextChangedFirst(charSequence, start, before, count);
                return;
            default:
                onTextChangedSecond(charSequence, start, before, count);
                return;
        }
    }

    /**
     * The before-change and on-change hooks do nothing for either kind.
     */
    private final void beforeTextChangedFirst(CharSequence charSequence, int start, int count, int after) {
    }

    private final void beforeTextChangedSecond(CharSequence charSequence, int start, int count, int after) {
    }

    private final void onTextChangedFirst(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTextChangedSecond(CharSequence charSequence, int start, int before, int count) {
    }
}
