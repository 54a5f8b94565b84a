/*
 * Gives every screen the same hooks with do-nothing defaults, so a host can call them on whichever
 * screen is shown and a subclass overrides only what it uses. onAttach creates the screen's
 * ChannelRepository settings face, so those fields are null until the fragment is attached.
 */
package shtv.Shadeeds.youtivi.base;

import android.content.Context;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.WordModels;

/**
 * Base of the main screens (movies, series, live, catch-up, settings, details). The host activity
 * passes key events to handleKeyEvent and calls refresh, restoreFocus and applyLocalizedStrings on
 * the shown screen.
 */
public abstract class BaseFragment extends Fragment {
    /** The fragment argument "tag". */
    public String fragmentTag;
    public WordModels words;
    /**
     * The preferences helper, new ChannelRepository(context, 0). The screens call it settings,
     * prefs, repository or preferences; all four hold the one object.
     */
    public ChannelRepository settings, prefs, repository, preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new repository is made on every attach; the chained assignment makes all four names
        // hold the same object.
        settings = prefs = repository = preferences = new ChannelRepository(context, 0);
    }

    public Context getHostContext() {
        // Null while the fragment is not attached.
        return getContext();
    }

    /** Returns true when the screen used the key. */
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    /** Reloads the screen's items after the data changed. */
    public void refresh() {
    }

    /** Puts the focus back on the row the screen last had; true when there was one. */
    public boolean restoreFocus() {
        return false;
    }

    /** Sets the screen's texts from the current language. */
    public void applyLocalizedStrings() {
    }

    public boolean isFullScreen() {
        return false;
    }
}
