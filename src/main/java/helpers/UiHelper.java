/*
 * Stateless static helpers for adapters and dialogs.
 */
package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Shared helpers: inflating a row and the transaction step its dialogs repeat. */
public final class UiHelper {

    private UiHelper() {
    }

    /** Inflates {@code layoutId} with the context of {@code parent}, as a child of it, not yet attached. */
    public static View inflate(ViewGroup parent, int layoutId) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters and
        // leaves attaching it to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Removes an existing fragment in the (uncommitted) transaction and puts it on the back stack. */
    public static void removeToBackStack(FragmentTransaction transaction, Fragment existing) {
        // Because the removal is on the back stack, popping it puts the removed fragment back; the
        // caller still adds its own fragment and commits.
        transaction.remove(existing);
        transaction.addToBackStack(null);
    }
}
