package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Shared helpers: inflating a row and the transaction steps its dialogs repeat. */
public final class UiHelper {

    private UiHelper() {
    }

    /** Inflates {@code layoutId} with the context of {@code parent}. */
    public static View inflate(View parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Opens a transaction on {@code fragmentManager}. */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return fragmentManager.beginTransaction();
    }

    /** Removes an existing fragment in the (uncommitted) transaction and puts it on the back stack. */
    public static void removeToBackStack(FragmentTransaction transaction, Fragment existing, String name, boolean allowStateLoss) {
        transaction.remove(existing);
        transaction.addToBackStack(name);
    }
}
