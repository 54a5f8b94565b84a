/*
 * Stateless string and toast helpers.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

import shtv.Shadeeds.youtivi.models.WordModels;

/** Small helpers: text joins and the "no subtitle tracks" toast. */
public final class TextHelper {

    private TextHelper() {
    }

    /** {@code prefix} followed by {@code value}. */
    public static String concat(int value, String prefix) {
        // The number comes first in the call but last in the result: concat(5, "Ch ") gives "Ch
        // 5".
        return prefix + value;
    }

    /** {@code first} followed by {@code second}. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Shows the "no subtitle tracks" text for {@code duration} (a Toast length). */
    public static void showNoSubtitle(WordModels words, Context context, int duration) {
        // duration should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, words.getNo_subtitle(), duration).show();
    }
}
