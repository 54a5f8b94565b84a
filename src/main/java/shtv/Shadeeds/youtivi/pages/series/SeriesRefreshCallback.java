/*
 * Reload hook for the series screen, using the SeriesFragment held as the SwitchCallback's target.
 * On reload the fragment re-applies its category filter, refetches the current category's series,
 * and saves the repository's series info into settings. Both kinds run the same steps.
 */
package shtv.Shadeeds.youtivi.pages.series;

import app.callbacks.SwitchCallback;

import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DataLoadListener;

public final class SeriesRefreshCallback implements DataLoadListener {
    public final int kind;
    public final SwitchCallback holder;

    public SeriesRefreshCallback(SwitchCallback switchCallback, int kind) {
        this.kind = kind;
        holder = switchCallback;
    }

    private final void refreshFirst() {
        SeriesFragment seriesFragment = (SeriesFragment) holder.target;
        seriesFragment.filterCategories();
        // Passing null means no done callback runs when the results arrive, unlike refreshSeries,
        // which passes a GridResetCallback.
        seriesFragment.fetchSeries(null);
        seriesFragment.settings.setSeriesInfo(ChannelRepository.getInstance(seriesFragment.getContext()).getSeriesInfo());
    }

    private final void refreshSecond() {
        SeriesFragment seriesFragment = (SeriesFragment) holder.target;
        seriesFragment.filterCategories();
        seriesFragment.fetchSeries(null);
        seriesFragment.settings.setSeriesInfo(ChannelRepository.getInstance(seriesFragment.getContext()).getSeriesInfo());
    }

    @Override
    public final void onReload() {
        switch (kind) {
            case 0:
                refreshFirst();
                return;
            default:
                refreshSecond();
                return;
        }
    }
}
