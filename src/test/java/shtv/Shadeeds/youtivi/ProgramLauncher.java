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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import panel.PanelServer;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;

/**
 * Starts the program as Android would: the panel stand-in runs on this machine, the app's
 * service setting points at it, the launcher activity is resolved from the manifest and each
 * activity it starts is started in turn.
 */
public final class ProgramLauncher {
    public final PanelServer panel;
    public Activity activity;

    public ProgramLauncher() throws IOException {
        panel = new PanelServer(Paths.get("stubs/panel/panel-data.json"));
        String base = panel.start(0);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ChannelRepository.PREFS_NAME, 0).edit().putString("service_url", base).commit();
    }

    /** Launches the launcher activity and follows the activities started, until {@code done} holds for the one on screen. */
    public Activity launch(Predicate<Activity> done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        long deadline = System.currentTimeMillis() + 20000L;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = null;
            while (intent == null && !done.test(activity) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(20L);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the visible text views on screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(dir.resolve("screen.png").toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(dir.resolve("screen.txt"), String.join("\n", texts()).concat("\n").getBytes(StandardCharsets.UTF_8));
    }
}
