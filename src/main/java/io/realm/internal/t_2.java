package io.realm.internal;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import shtv.Shadeeds.youtivi.models.WordModels;

/** The app's outline helpers that R8 put in this class: text joins, a transaction opener, a toast. */
public final class t_2 {

    private t_2() {
    }

    /** Opens a transaction on {@code fragmentManager}. */
    public static FragmentTransaction a(FragmentManager fragmentManager, FragmentManager owner) {
        return fragmentManager.beginTransaction();
    }

    /** {@code prefix} followed by {@code value}. */
    public static String c(int value, String prefix) {
        return prefix + value;
    }

    /** Shows the "no subtitle tracks" text for {@code duration} (a Toast length). */
    public static void i(WordModels words, Context context, int duration) {
        Toast.makeText(context, words.getNo_subtitle(), duration).show();
    }

    /** {@code first} followed by {@code second}. */
    public static String l(String first, String second) {
        return first + second;
    }
}
