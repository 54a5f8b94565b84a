/*
 * Starts the app process by recording itself as instance, reading its version name and
 * initialising Realm. It then holds, for the whole process, the category lists and counts that
 * other classes fill in; ChannelRepository sets the fixed counts and categoryOffset each time it
 * builds a list, with categoryOffset becoming 4, the number of the app's own live rows. Its app
 * info comes from the settings file through loadAppInfo and is dropped by resetState.
 */
package shtv.Shadeeds.youtivi.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;

import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.models.CategoryModel;

/**
 * The application: opens the local store and holds the category lists the screens show.
 */
public class MyApp extends Application {
    /** The rows of the live, film and series category lists (see ContentLoader.reload*). */
    public static ArrayList<CategoryModel> liveCategories = new ArrayList<>();
    public static ArrayList<CategoryModel> vodCategories = new ArrayList<>();
    public static ArrayList<CategoryModel> seriesCategories = new ArrayList<>();
    /** The live categories that have channels with an archive: the catch-up screen's list. */
    public static ArrayList<CategoryModel> liveChannelCategories = new ArrayList<>();
    /** How many leading rows of each list keep their place when the list is sorted. */
    public static int liveFixedCount, vodFixedCount, seriesFixedCount;
    /** The live row where the parent categories begin. */
    public static int categoryOffset;
    /** Added to the EPG's times, in milliseconds. */
    public static long timeOffset;
    /**
     * Null when the package lookup fails; hasUpdate then reports no update.
     */
    public static String versionName;
    /** The running application, for code that has no context at hand. */
    public static MyApp instance;

    public AppInfoModel appInfo;

    /**
     * Assumes the application context is this class; otherwise the cast throws.
     */
    public static MyApp from(Context context) {
        return (MyApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        // Realm.init must run before any Realm.getDefaultInstance, such as the one
        // ChannelRepository's store face opens.
        Realm.init(this);
    }

    /** Forgets the app info read so far, so the next loadAppInfo reads it anew. */
    public static void resetState() {
        // Does nothing until onCreate has set instance.
        if (instance != null) {
            instance.appInfo = null;
        }
    }

    /** Reads the app info last saved from the app's service ("app_info"). */
    public AppInfoModel loadAppInfo() {
        SharedPreferences preferences = getSharedPreferences(ChannelRepository.PREFS_NAME, 0);
        // With nothing saved the string is null, Gson returns null, and appInfo becomes null.
        appInfo = new Gson().fromJson(preferences.getString("app_info", null), AppInfoModel.class);
        return appInfo;
    }
}
