/*
 * Static helpers whose only shared state is the category lists read from MyApp. They decode the
 * panel's Base64 EPG text, format and parse times, look up category names by id, name tracks and
 * their languages, and find installed external players through the package manager.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import device.DeviceProfile;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.TrackInfoObj;

/**
 * Text, time, category and player helpers.
 */
public final class CategoryHelper {
    /** A build for television only offers no phone layout. */
    private static final boolean TV_ONLY_BUILD = false;
    private static final String VLC_PACKAGE = "org.videolan.vlc";
    private static final String[] MX_PACKAGES = {"com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ad"};
    /** Read by the settings screen's update check; no profile is kept. */
    public static final DeviceProfile[] profiles = new DeviceProfile[0];

    private CategoryHelper() {
    }

    /**
     * Always false, since TV_ONLY_BUILD is a false constant.
     */
    public static boolean isTvOnlyBuild() {
        return TV_ONLY_BUILD;
    }

    /** The panel's EPG texts come Base64 encoded; text that is not Base64 comes back as it is. */
    public static String decodeText(String text) {
        // Null gives an empty string, so the result can go straight onto a view.
        if (text == null) {
            return "";
        }
        try {
            // Because of the round trip, text with spaces or other skipped characters never
            // matches its re-encoding and is returned unchanged. Input the decoder rejects throws
            // IllegalArgumentException, which is caught below with the same result.
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            // The decoder skips characters outside the alphabet: only text that encodes back to itself (line breaks aside) is Base64.
            return Base64.encodeToString(bytes, Base64.NO_WRAP).equals(text.replaceAll("[\\r\\n]", "")) ? new String(bytes, StandardCharsets.UTF_8) : text;
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** The name the EPG views use for decodeText. */
    public static String formatTitle(String text) {
        return decodeText(text);
    }

    /** A time of day in the clock format of the settings. */
    public static String formatTime(long millis, Context context) {
        // A new formatter is built on every call, so the pattern follows the current clock
        // setting; it uses the device's default time zone.
        return new SimpleDateFormat(DeviceUtils.getTimePattern(context), Locale.getDefault()).format(new Date(millis));
    }

    /** Reads the EPG's "yyyy-MM-dd HH:mm:ss" times; an unreadable time gives the current time. */
    public static Date parseDate(String text) {
        try {
            // Locale.US keeps digits and separators fixed whatever the device language, and the
            // time is read in the device's default zone. A null text throws NullPointerException,
            // which is caught to give the current time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * Linear search where the first match wins; categories with a null id are skipped, and an
     * unknown or null id gives an empty string.
     */
    private static String categoryName(List<CategoryModel> categories, String id) {
        for (CategoryModel category : categories) {
            if (category.getId() != null && category.getId().equals(id)) {
                return category.getName();
            }
        }
        return "";
    }

    public static String getMovieCategoryName(String categoryId) {
        return categoryName(MyApp.vodCategories, categoryId);
    }

    /** The name the films screen uses for getMovieCategoryName. */
    public static String getCategoryName(String categoryId) {
        return getMovieCategoryName(categoryId);
    }

    public static String getSeriesCategoryName(String categoryId) {
        return categoryName(MyApp.seriesCategories, categoryId);
    }

    /**
     * One name per track, in the same order, so a list position maps back to the track at that
     * index.
     */
    public static ArrayList<String> getTrackNames(ArrayList<TrackInfoObj> tracks) {
        ArrayList<String> names = new ArrayList<>();
        for (TrackInfoObj track : tracks) {
            names.add(track.getName());
        }
        return names;
    }

    /**
     * The name of a track's language in the device's language; the code itself when the device
     * does not know it, the format's kind when the track names none.
     */
    public static String getLanguageName(String language, boolean isText) {
        // Null, empty and "und" (the ISO 639 code for an undetermined language) fall back to a
        // generic label; for example, "fr" gives "French" on an English device.
        if (language == null || language.isEmpty() || language.equals("und")) {
            return isText ? "Subtitle" : "Audio";
        }
        String name = new Locale(language).getDisplayLanguage();
        return name.isEmpty() ? language : name;
    }

    /**
     * Tries the packages in the order given and returns the first activity that answers a video
     * view intent. It returns null when none is installed or none can play video, so callers must
     * check for null.
     */
    private static PlayerApp findPlayer(Context context, String... packages) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("http://localhost/video.m3u8"), "video/*");
        for (String packageName : packages) {
            intent.setPackage(packageName);
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                return new PlayerApp(String.valueOf(info.loadLabel(context.getPackageManager())), info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return null;
    }

    /** VLC, when it is installed. */
    public static PlayerApp getVlcPlayer(Context context) {
        return findPlayer(context, VLC_PACKAGE);
    }

    /** The other external player of the settings (MX Player), when it is installed. */
    public static PlayerApp getCustomPlayer(Context context) {
        return findPlayer(context, MX_PACKAGES);
    }
}
