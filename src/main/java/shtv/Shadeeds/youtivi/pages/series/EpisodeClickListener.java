/*
 * Adapter callback that forwards a click on an episode to SeriesDetailFragment.playEpisode with
 * the row position.
 */
package shtv.Shadeeds.youtivi.pages.series;

import shtv.Shadeeds.youtivi.pages.OnItemClickListener;

/**
 * Episode grid of the series detail screen: a click plays the season from that episode.
 */
public final class EpisodeClickListener implements OnItemClickListener {
    public final SeriesDetailFragment fragment;

    public EpisodeClickListener(SeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object episode, Object position, Object clicked) {
        // A false clicked flag is only a focus change and is ignored; clicked and position must be
        // a Boolean and an Integer.
        if ((Boolean) clicked) {
            fragment.playEpisode((Integer) position);
        }
        return null;
    }
}
