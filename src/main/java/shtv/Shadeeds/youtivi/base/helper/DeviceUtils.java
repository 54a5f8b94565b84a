/*
 * Reads and writes settings kept in the one preferences file named by
 * ChannelRepository.PREFS_NAME, and builds display texts, sort labels and stream addresses. The TV
 * flag, language code, cached word texts and time format all live in that file, so whatever
 * setTvDevice writes is what isTvDevice returns afterwards.
 */
package shtv.Shadeeds.youtivi.base.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.google.gson.Gson;

import java.util.ArrayList;

import shtv.Shadeeds.youtivi.models.WordModels;

/**
 * Device and text helpers.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * True for the TV layout: as chosen in the settings ("is_tv"), otherwise true on a television
     * or a leanback device.
     */
    public static boolean isTvDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ChannelRepository.PREFS_NAME, 0);
        // A saved choice always wins, so once setTvDevice has run, the detection below is never
        // reached.
        if (preferences.contains("is_tv")) {
            return preferences.getBoolean("is_tv", true);
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // The service may be null, hence the check. The leanback feature alone is enough, even
        // outside television mode.
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static void setTvDevice(Context context, boolean tv) {
        context.getSharedPreferences(ChannelRepository.PREFS_NAME, 0).edit().putBoolean("is_tv", tv).apply();
    }

    /**
     * The texts in the chosen language, as the app's service sent them ("words_" + code);
     * English until then.
     */
    public static WordModels getWordModels(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ChannelRepository.PREFS_NAME, 0);
        String code = preferences.getString("language_code", "en");
        // A missing entry hands null to Gson, which returns null for it, as it does for an empty
        // string. Both cases fall back to a new WordModels.
        WordModels words = new Gson().fromJson(preferences.getString("words_" + code, null), WordModels.class);
        return words != null ? words : new WordModels();
    }

    /** The name the live, films and catch-up screens use for getWordModels. */
    public static WordModels getWords(Context context) {
        return getWordModels(context);
    }

    /** The labels of the film and series orders; a label's index is the order's value. */
    public static ArrayList<String> getSortOptions(WordModels words) {
        // The order of these adds is the contract: index 0 is the default order, 1 is A to Z and 2
        // is Z to A.
        ArrayList<String> options = new ArrayList<>();
        options.add(words.getStringDefault());
        options.add(words.getSort_a_z());
        options.add(words.getSort_z_a());
        return options;
    }

    /** The address of a panel's film or episode: server/movie/user/password/id.extension. */
    public static String buildStreamUrl(String server, String username, String password, String streamId, String extension) {
        // The parts are joined as given with no escaping. For example, server S, user u, password
        // p, id 42 and extension mkv give S/movie/u/p/42.mkv, and a trailing slash on the server
        // would double the slash.
        return server + "/movie/" + username + "/" + password + "/" + streamId + "." + extension;
    }

    /** The clock pattern of the "time_format" setting: 0 12 hours, 1 24 hours. */
    public static String getTimePattern(Context context) {
        // Any value other than 1, including a missing one, gives the 12-hour pattern with an AM/PM
        // marker.
        return context.getSharedPreferences(ChannelRepository.PREFS_NAME, 0).getInt("time_format", 0) == 1 ? "HH:mm" : "hh:mm a";
    }
}
