/*
 * Adapter callback that forwards a click on a season tab to SeriesDetailFragment.showSeason with
 * the tab's row index.
 */
package shtv.Shadeeds.youtivi.pages.series;

import shtv.Shadeeds.youtivi.pages.OnItemClickListener;

/**
 * Season tabs of the series detail screen: a click shows that season's episodes.
 */
public final class SeasonClickListener implements OnItemClickListener {
    public final SeriesDetailFragment fragment;

    public SeasonClickListener(SeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object season, Object position, Object clicked) {
        // Focus changes arrive with clicked false and are ignored.
        if ((Boolean) clicked) {
            fragment.showSeason((Integer) position);
        }
        return null;
    }
}
