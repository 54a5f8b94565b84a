/*
 * One listener class serves three views, and the kind chosen at construction picks the branch in
 * onFocusChange. That branch writes MainActivity.atLeftEdge and, for kinds other than 2, the
 * fragment's focusedGrid.
 */
package livetv;

import android.view.View;

import shtv.Shadeeds.youtivi.pages.MainActivity;

/**
 * Kind 0 is attached to the EPG and favourite buttons, kind 1 to the channel search box and kind 2
 * to the category search box. When its view gains focus, each tells the activity whether the focus
 * is in the screen's left-most column (the category search box), where LEFT opens the side menu;
 * losing focus leaves the flag as it was.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final LiveBaseFragment fragment;
    public final int kind;

    public FocusListener(LiveBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Nothing happens on losing focus or before the fragment has a host activity.
        if (!hasFocus || fragment.host == null) {
            return;
        }
        // host must be a MainActivity, or the cast throws.
        MainActivity activity = (MainActivity) fragment.host;
        switch (kind) {
            case 2:
                // Only kind 2 sets the flag, and it leaves focusedGrid as it was.
                activity.atLeftEdge = true;
                return;
            default:
                // The buttons and the channel search box leave the grids without a focused row.
                fragment.focusedGrid = -1;
                activity.atLeftEdge = false;
        }
    }
}
