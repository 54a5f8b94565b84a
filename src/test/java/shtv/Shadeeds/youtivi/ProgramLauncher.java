/*
 * Starts the app under Robolectric against a local PanelServer and walks activity launches the way
 * the system would. The constructor writes an edited copy of the panel data, starts the server on
 * a free port, stores its base address as service_url, and resets the static repository, the Realm
 * store and the ContentLoader id sets; it must run before any activity is built. launch and
 * connect then build each started activity in turn through follow and waitForStart, idling the
 * main looper until a predicate holds or 20 s pass. The activity field is the current screen that
 * texts, writeScreen and later launch calls read.
 */
package shtv.Shadeeds.youtivi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import dialogs.PlaylistDialog;
import io.realm.Realm;
import panel.PanelServer;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

/**
 * Starts the program as Android would: the panel stand-in runs on this machine, the app's
 * service setting points at it, the launcher activity is resolved from the manifest and each
 * activity it starts is started in turn.
 */
public final class ProgramLauncher {
    /**
     * Started by the constructor; every test must stop it.
     */
    public final PanelServer panel;
    /**
     * The activity currently on screen, updated each time follow builds one or launch is handed
     * one.
     */
    public Activity activity;

    /** The stand-in answers from its data file, with each text of a pair in {@code replacements} replaced by the next. */
    public ProgramLauncher(String... replacements) throws IOException, ReflectiveOperationException {
        // The path is relative to the working directory of the test run.
        String data = Files.readString(Paths.get("stubs/panel/panel-data.json"));
        // Arguments are taken in pairs, so with three arguments only the first pair is applied and
        // the last is ignored.
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            data = data.replace(replacements[i], replacements[i + 1]);
        }
        Path file = Files.createTempFile("panel-data", ".json");
        Files.writeString(file, data);
        panel = new PanelServer(file);
        // Port 0 lets the system pick a free port; the returned base address is what the app is
        // pointed at.
        String base = panel.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the address is in place before the first activity reads
        // it.
        app.getSharedPreferences(ChannelRepository.PREFS_NAME, 0).edit().putString("service_url", base).commit();
        // The store and the repository that holds the first test's application outlive a test in
        // this process; each test starts as a new start of the app, with an empty store.
        Field repository = ChannelRepository.class.getDeclaredField("instance");
        repository.setAccessible(true);
        // Clearing the static instance makes the next getInstance build a repository for the
        // current application.
        repository.set(null, null);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
        realm.close();
        // These static id sets also survive between tests in this process and would carry hidden
        // or pinned items over.
        ContentLoader.excludedIds.clear();
        ContentLoader.pinnedIds.clear();
    }

    /** Runs the main looper for {@code millis} while answers from the network arrive. */
    public static void idle(long millis) throws InterruptedException {
        // Runs at least one pass even for 0 ms; each pass drains the looper, then sleeps 20 ms so
        // network threads can post, e.g. 100 ms gives about five passes.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
        } while (System.currentTimeMillis() < end);
    }

    /** Clicks the row at {@code position} of a list, laying the list out first. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        // An exact 1000 by 1000 layout makes the list bind holders for its visible rows; a
        // position outside them has no holder and the click fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        idle(100L);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100L);
    }

    /** Starts the program and connects the stand-in's playlist as a user would; returns the main screen. */
    public MainActivity connect() throws Exception {
        // The "Home panel" text shows the portal list is built before its first row is clicked.
        PlaylistActivity playlists = (PlaylistActivity) launch(activity -> activity instanceof PlaylistActivity && texts().contains("Home panel"));
        clickRow(playlists.portalList, 0);
        clickRow(((PlaylistDialog) playlists.getSupportFragmentManager().findFragmentByTag("fragment_connect")).recyclerView, 0);
        return (MainActivity) launch(playlists, activity -> activity instanceof MainActivity);
    }

    /** Launches the launcher activity and follows the activities started, until {@code done} holds for the one on screen. */
    public Activity launch(Predicate<Activity> done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity within this package; the first match is used.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        return follow(intent, done);
    }

    /** Follows the activities that {@code from} starts, until {@code done} holds for the one on screen. */
    public Activity launch(Activity from, Predicate<Activity> done) throws Exception {
        // follow waits on intents started by this activity first.
        activity = from;
        return follow(null, done);
    }

    private Activity follow(Intent intent, Predicate<Activity> done) throws Exception {
        // One 20 s deadline covers every hop of the chain, not each activity.
        long deadline = System.currentTimeMillis() + 20000L;
        if (intent == null) {
            // With no intent to start from, waits for the current activity to start one; if done
            // already holds or time runs out, nothing is built.
            intent = waitForStart(done, deadline);
        }
        while (intent != null) {
            // Needs an explicit component in the intent; setup runs the activity through creation,
            // start and resume.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = waitForStart(done, deadline);
        }
        // One more drain so work posted during the last setup has run before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent waitForStart(Predicate<Activity> done, long deadline) throws InterruptedException {
        Intent intent = null;
        // Ends on a started intent, on done holding, or at the deadline; a timeout throws nothing
        // and just returns null.
        while (intent == null && !done.test(activity) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so each start is followed once.
            intent = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20L);
        }
        return intent;
    }

    /** The texts of the visible text views on screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Starts at the decor view, so dialogs in other windows are not included.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A GONE or INVISIBLE view hides its whole subtree from the texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes screen.png (what the screen shows) and screen.txt (its texts) into {@code dir}. */
    public void writeScreen(Path dir) throws IOException {
        Files.createDirectories(dir);
        View root = activity.getWindow().getDecorView();
        // Bitmap sizes must be positive, so an unlaid-out root still gives a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(dir.resolve("screen.png").toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Texts one per line, with a final newline.
        Files.write(dir.resolve("screen.txt"), String.join("\n", texts()).concat("\n").getBytes(StandardCharsets.UTF_8));
    }
}
