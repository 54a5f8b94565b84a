package android.support.v4.media.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** The app's shared outline helpers: inflating a row and the transaction steps its dialogs repeat. */
public final class a_2 {

    private a_2() {
    }

    /** Inflates {@code layoutId} with the context of {@code parent}. */
    public static View k(View parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Opens a transaction on {@code fragmentManager}. */
    public static FragmentTransaction l(FragmentManager fragmentManager, FragmentManager owner) {
        return fragmentManager.beginTransaction();
    }

    /** Removes an existing fragment in the (uncommitted) transaction and puts it on the back stack. */
    public static void y(FragmentTransaction transaction, Fragment existing, String name, boolean allowStateLoss) {
        transaction.remove(existing);
        transaction.addToBackStack(name);
    }
}
