/*
 * Tells the host MainActivity whether focus sits on the category search box (kind 0 sets
 * atLeftEdge) or on the series search box (any other kind clears it). Losing focus changes
 * nothing, so the flag keeps the value set by the last focus gain.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.view.View;

public final class SeriesFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final SeriesFragment fragment;

    public SeriesFocusListener(SeriesFragment seriesFragment, int kind) {
        this.kind = kind;
        fragment = seriesFragment;
    }

    private final void onFocusChangeFirst(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.activity.atLeftEdge = true;
        }
    }

    private final void onFocusChangeSecond(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.activity.atLeftEdge = false;
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                onFocusChangeFirst(view, hasFocus);
                return;
            default:
                onFocusChangeSecond(view, hasFocus);
                return;
        }
    }
}
