/*
 * A deferred focus step for a vertical grid, meant to be posted and run later. It checks on its
 * own whether the fragment is still attached before touching the view.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.view.View;

import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;

/**
 * Posted by restoreFocus: selects pos in the grid and gives it focus. Kind 0 is the series screen,
 * kind 2 the movies screen; both do the same. Nothing happens once the screen has left.
 */
public final class DelayedFocusRunnable implements Runnable {
    public final int kind;
    public final BaseFragment fragment;
    public final View view;
    public final int position;

    public DelayedFocusRunnable(BaseFragment fragment, View view, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        ((LiveVerticalGridView) view).setSelectedPosition(position);
        view.requestFocus();
    }
}
