/*
 * Starts the app. onCreate shows the version and posts a request carrying the device id, package,
 * version and language. onJsonResult saves the answer on the main thread, has MyApp load the saved
 * info, and then calls route. route reads the repository's server URL and update schedule to pick
 * the next screen, and the routed flag makes sure it acts only once.
 */
package shtv.Shadeeds.youtivi.pages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.JsonCallback;
import app.callbacks.SwitchCallback;

import compat.BaseCompatActivity;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

/**
 * The launcher. It asks the app's service for this device's app info (the current version and
 * the playlists registered for the device) and keeps the answer, then opens the main activity
 * when a playlist is connected (through the playlist chooser, which loads it again, when its
 * automatic update is due), the playlist chooser otherwise. Without an answer the info saved
 * last time is used.
 */
public class SplashActivity extends BaseCompatActivity implements JsonCallback {
    public ChannelRepository repository;
    /**
     * The answer is handled on the main looper through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first route call. Later calls return at once, so the next screen is never started
     * twice.
     */
    public boolean routed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        repository = new ChannelRepository(this, 0);
        ((TextView) findViewById(R.id.txt_version)).setText(MyApp.versionName != null ? MyApp.versionName : "");
        // If a put throws, the fields already added are still sent.
        JSONObject body = new JSONObject();
        try {
            body.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            body.put("package", getPackageName());
            body.put("app_version", MyApp.versionName);
            body.put("language", repository.getLanguageCode());
        } catch (JSONException ignored) {
        }
        new SwitchCallback(1, this).postRequest("https://service.example/api/app_info", body.toString());
    }

    /**
     * The service's answer, null when there is none. It holds the app info and may hold the
     * languages ("languages") and the texts of the chosen one ("words").
     */
    @Override
    public void onJsonResult(JSONObject json) {
        // Posting keeps the preference writes, MyApp and route on the main thread, whichever
        // thread delivered the answer.
        mainHandler.post(() -> {
            // With no answer nothing is written, so the info stored on an earlier run stays and is
            // what loadAppInfo reads.
            if (json != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) repository.store).edit();
                editor.putString("app_info", json.toString());
                if (json.has("languages")) {
                    editor.putString("languages", json.optJSONArray("languages").toString());
                }
                if (json.has("words")) {
                    // Keyed by language code, for example words_en for the code "en", so the texts
                    // of several languages can be stored side by side.
                    editor.putString("words_" + repository.getLanguageCode(), json.optJSONObject("words").toString());
                }
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so loadAppInfo right after sees the new values.
                editor.apply();
            }
            MyApp.from(this).loadAppInfo();
            route();
        });
    }

    public void route() {
        // isFinishing also stops a route once the activity is already closing.
        if (routed || isFinishing()) {
            return;
        }
        routed = true;
        // A playlist whose automatic update is due is loaded again from its source first.
        boolean update = !repository.getServerUrl().isEmpty() && repository.isUpdateDue();
        Class<?> next = repository.getServerUrl().isEmpty() || update ? PlaylistActivity.class : MainActivity.class;
        startActivity(new Intent(this, next).putExtra("reload", update));
        // Finished so Back from the next screen does not return to the splash.
        finish();
    }
}
