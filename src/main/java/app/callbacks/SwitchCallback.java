/*
 * One class serves many unrelated callback roles. An int mode, fixed at construction, picks the
 * branch in each switch-based method. The untyped target field holds the object that the branch
 * casts and works on, so an instance fits only the interfaces its mode and target type match; a
 * mismatch throws ClassCastException at the call. Network replies come in through onResponse and
 * onFailure and are turned into JSON or an EPG list for the listener in target. postRequest
 * enqueues a mode-0 instance that points back at this one. Menu, content-info, billing,
 * crash-report and activity hooks likewise cast target and forward to it.
 */
package app.callbacks;

import android.app.ActivityManager;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.Toast;

import l.ActionMenuView;
import androidx.fragment.app.d0_2;

import com.google.android.gms.internal.play_billing.t_2;

import i8.m_2;
import i8.w_2;

import j9.e1_2;
import j9.x0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import k.e0_2;
import k.k_2;
import k.x_2;

import l.c2_2;
import l.n_2;
import l.r2_2;
import dialogs.DialogEventListener;

import api.ApiClient;
import app.sorting.RetryCallback;
import app.sorting.SortingFragment;

import app.core.MultiHandler;

import m5.s_2;

import o1.q_2;
import o1.r_2;

import org.json.JSONObject;

import p6.o_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shtv.Shadeeds.youtivi.base.helper.BillingListener;
import shtv.Shadeeds.youtivi.base.helper.BillingManager;
import shtv.Shadeeds.youtivi.base.helper.InAppPurchasesCallback;
import shtv.Shadeeds.youtivi.models.CatchUpEpgResponse;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.SplashActivity;
import shtv.Shadeeds.youtivi.pages.catchup.CatchUpFragment;

public class SwitchCallback implements Callback, p6.h, RetryCallback, l9.b_2, c2_2, x_2, k_2, DialogEventListener, l0.c_2, l0.e_2, BillingListener {

    /**
     * Fixed per instance. The switches use 0, 2 and 3 plus a default for replies, 7 for crash
     * reports, 10 for the main activity and 24 for content info.
     */
    public final int mode;
    /**
     * The real type follows from the constructor and mode. After construction it is reassigned
     * only by wrapMatchingEntries.
     */
    public Object target;

    public SwitchCallback(int kind) {
        this.mode = kind;

        // Mode 5 gets a ConcurrentHashMap with initial capacity 16. Every other mode given to this
        // constructor gets an empty CopyOnWriteArrayList.
        switch (this.mode) {
            case 5:
                this.target = new ConcurrentHashMap<>(16);
                break;

            default:
                this.target = new CopyOnWriteArrayList<>();
                break;
        }
    }

    public SwitchCallback(int kind, Object value) {
        this.mode = kind;
        this.target = value;
    }

    /**
     * Leaves target null, so such an instance can only be used through methods that never read
     * target.
     */
    public SwitchCallback(int kind, boolean flag) {
        this.mode = kind;
    }

    /**
     * Always mode 17. The seven arguments go unchanged into a jc.j_2, which is combined with the
     * static mc.e_2.l, TimeUnit.MINUTES and nc.f_2.a into the nc.s_2 stored as target.
     */
    public SwitchCallback(int firstValue, int secondValue, int thirdValue, int fourthValue, boolean firstFlag, boolean secondFlag, MultiHandler config) {
        this.mode = 17;
        TimeUnit unit = TimeUnit.MINUTES;
        mc.e_2 taskRunner = mc.e_2.l;
        jc.j_2 connectionFactory = new jc.j_2(taskRunner, firstValue, secondValue, thirdValue, fourthValue, firstFlag, secondFlag, config);
        nc.f_2 listener = nc.f_2.a;
        nc.s_2 pool = new nc.s_2(taskRunner, unit, listener, connectionFactory);
        this.target = pool;
    }

    public SwitchCallback(ClipData clipData, int source) {
        this.mode = 23;
        // The value from e0_2.j is what build(), h, j and setExtras later cast to
        // ContentInfo.Builder.
        this.target = androidx.media3.exoplayer.e0_2.j(clipData, source);
    }

    public SwitchCallback(ContentInfo contentInfo) {
        this.mode = 24;
        // getClass() throws NullPointerException for a null argument, so a mode-24 instance never
        // holds a null ContentInfo.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    /**
     * Only the crash task is kept, for k() to read its e field. The String argument is not stored.
     */
    public SwitchCallback(i8.k_2 crashTask, String str) {
        this.mode = 7;
        this.target = crashTask;
    }

    private void noOp() {
    }

    private void ignore() {
    }

    private void skip() {
    }

    private void doNothing() {
    }

    /**
     * Called with the settings value. In both modes a null value logs a warning and returns
     * g6.a_2.q(null).
     */
    @Override // p6.h
    public o_2 k(Object socket) {
        switch (mode) {
            case 7: {
                q8.a_2 settingsData = (q8.a_2) socket;

                m_2 controller = ((i8.k_2) this.target).e;

                o_2 sendReportsTask;

                if (settingsData == null) {
                    // Can't send reports if settings are null.
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
                    sendReportsTask = g6.a_2.q(null);
                } else {
                    // Both tasks are obtained first and passed to E as a two-element list in this
                    // order.
                    final o_2 submitPendingTask = m_2.a(controller);
                    final o_2 deleteTask = controller.m.z(null, controller.e.a);

                    sendReportsTask = g6.a_2.E(Arrays.asList(submitPendingTask, deleteTask));
                }
                return sendReportsTask;
            }

            default: {
                q8.a_2 settingsData = (q8.a_2) socket;

                i4.w_2 this_ = (i4.w_2) this.target;
                o_2 allTasks;

                if (settingsData == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                    allTasks = g6.a_2.q(null);
                } else {
                    // The results of these three controller calls are not used. The returned value
                    // is built the same way as in the null-settings branch.
                    m_2 controller = (m_2) this_.p;

                    m_2.a(controller);
                    controller.m.z(null, controller.e.a);
                    controller.q.b(null);

                    allTasks = g6.a_2.q(null);
                }
                return allTasks;
            }
        }
    }

    /**
     * Reads from the l9.c_2 in target and wraps the value in a new x0_2 on each call.
     */
    @Override
    public Object get() {
        Object optional = ((l9.c_2) this.target).get();
        return new x0_2((e1_2) optional);
    }

    /**
     * Mode 10 forwards the confirmation to MainActivity. Every other mode expects a SplashActivity
     * in target and shuts the app down.
     */
    @Override
    public void b() {
        switch (mode) {
            case 10: {
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.handleConfirm();
                return;
            }
            default: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                ActivityManager activityManager = (ActivityManager) splashActivity.getSystemService("activity");
                // getSystemService can return null and the task list can be empty, so the first
                // task is hidden from recents only when it exists.
                if (activityManager != null) {
                    List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
                    if (appTasks != null && !appTasks.isEmpty()) {
                        appTasks.get(0).setExcludeFromRecents(true);
                    }
                }
                // The task is removed before System.exit(0) ends the process.
                splashActivity.finishAndRemoveTask();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
        }
    }

    /**
     * Modes 0, 2 and 3 read the whole body as one JSON object. Any exception, including a null
     * body or malformed text, makes the listener receive null instead.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0: {
                // In mode 0, target is the SwitchCallback that called postRequest, and the
                // JsonCallback is that instance's own target, hence the double cast.
                JsonCallback callback = (JsonCallback) ((SwitchCallback) this.target).target;
                try {
                    JSONObject response1 = new JSONObject(((ResponseBody) response.body()).string());

                    callback.onJsonResult(response1);

                } catch (Exception e) {
                    ((JsonCallback) ((SwitchCallback) this.target).target).onJsonResult(null);
                    e.printStackTrace();
                }
                return;
            }

            case 2: {
                JsonReceiver subscription = (JsonReceiver) target;

                try {
                    JSONObject response1 = new JSONObject(((ResponseBody) response.body()).string());

                    subscription.onJsonReply(response1);
                } catch (Exception e) {
                    subscription.onJsonReply(null);
                    e.printStackTrace();
                }
                return;
            }

            case 3: {
                a9.b_2 settings2 = (a9.b_2) target;

                try {
                    JSONObject response1 = new JSONObject(((ResponseBody) response.body()).string());
                    settings2.k(response1);
                } catch (Exception e) {
                    settings2.k(null);
                    e.printStackTrace();
                }
                return;
            }

            default: {
                // channelList gets the listings only when the body is present and non-empty;
                // otherwise it gets a fresh empty list. buildEpgDays runs in every case.
                CatchUpFragment catchUpFragment = (CatchUpFragment) target;
                if (response.body() != null) {
                    if (!((CatchUpEpgResponse) response.body()).getEpg_listings().isEmpty()) {
                        catchUpFragment.channelList = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                    } else {
                        catchUpFragment.channelList = new ArrayList<>();
                    }
                } else {
                    catchUpFragment.channelList = new ArrayList<>();
                }
                catchUpFragment.buildEpgDays(catchUpFragment.channelList);
            }
        }
    }

    /**
     * Each mode reports failure the same way it reports a bad body: null for the JSON listeners,
     * and an empty channel list for the fragment.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        switch (mode) {
            case 0:
                ((JsonCallback) ((SwitchCallback) this.target).target).onJsonResult(null);
                return;
            case 2:
                ((JsonReceiver) target).onJsonReply(null);
                return;
            case 3:
                ((a9.b_2) target).k(null);
                return;
            default:
                CatchUpFragment catchUpFragment = (CatchUpFragment) target;
                catchUpFragment.channelList = new ArrayList<>();
                catchUpFragment.buildEpgDays(catchUpFragment.channelList);
        }

    }

    /**
     * Builds the ContentInfo from the builder in target and wraps it in a new mode-24 instance,
     * which d, e, p, q and toString then read.
     */
    @Override
    public l0.f_2 build() {
        return new l0.f_2(new SwitchCallback(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * An e0_2 menu first gets z.k().c(false). The event is then passed to the target's r, if one
     * is set.
     */
    @Override
    public void c(k.m_2 menuBuilder, boolean equals) {
        if (menuBuilder instanceof e0_2) {
            ((e0_2) menuBuilder).z.k().c(false);
        }

        final x_2 z = ((l.k_2) this.target).r;

        if (z != null) {
            z.c(menuBuilder, equals);
        }
    }

    @Override
    public int d() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public ClipData e() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public boolean f(k.m_2 menuBuilder) {
        l.k_2 this_ = (l.k_2) this.target;

        // The target's own menu p returns false here. Any other menu must be an e0_2, or the cast
        // throws ClassCastException.
        if (menuBuilder == this_.p) {
            return false;
        } else {
            final e0_2 subMenuBuilder = (e0_2) menuBuilder;
            // These getClass() calls throw NullPointerException if A or the target is null, before
            // r is asked.
            subMenuBuilder.A.getClass();
            this_.getClass();
            final x_2 callback = this_.r;
            boolean handled = false;
            if (callback != null) {
                handled = callback.f(menuBuilder);
            }
            return handled;
        }
    }

    /**
     * Returns true at the first entry whose a.o() is true. With no M, or no such entry, it returns
     * false.
     */
    @Override
    public boolean g(k.m_2 menu, MenuItem menuItem) {
        final n_2 actionMenuPresenter = ((ActionMenuView) this.target).M;
        boolean handled = false;
        if (actionMenuPresenter != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so concurrent changes to the list
            // cannot throw ConcurrentModificationException here.
            for (d0_2 currentTab : (CopyOnWriteArrayList<d0_2>) ((r2_2) actionMenuPresenter).n.T.p) {
                if (currentTab.a.o()) {
                    handled = true;
                    break;
                }
            }
        }
        return handled;
    }

    @Override
    public void h(Uri uri) {
        androidx.media3.exoplayer.e0_2.u((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void i(k.m_2 menu) {
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        r2_2 presenter = actionMenuView.H;

        if (presenter != null) {
            presenter.i(menu);
        }
    }

    @Override
    public void j(int flags) {
        androidx.media3.exoplayer.e0_2.t((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Only clears the manager's isConnected flag and logs; no reconnect is started here.
     */
    public void onBillingDisconnected() {
        ((BillingManager) this.target).isConnected = false;

        Log.w("BillingManager", "Billing service disconnected. Will need to reconnect.");
    }

    /**
     * A response code of 0 is treated as setup complete. Any other code leaves isConnected
     * unchanged and queries nothing.
     */
    public void onBillingSetupFinished(i4.d_2 billingResult2) {
        BillingManager billingManager = (BillingManager) target;
        final int response = billingResult2.a;
        if (response == 0) {
            billingManager.isConnected = true;

            Log.d("BillingManager", "Billing setup complete");

            final i4.g queryPurchasesParams = new i4.g();

            final List<i4.h> productList = Collections.singletonList(new i4.h());

            if (productList == null || productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            } else {
                // Each product adds the type "inapp", so the set would exceed one entry only if
                // types were mixed. With this single product its size is 1.
                final HashSet uniqueTypes = new HashSet<>();

                for (i4.h next : productList) {
                    next.getClass();
                    uniqueTypes.add("inapp");
                }

                if (uniqueTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                } else {
                    // The converted list is copied into a second i4.g, which goes to the client's
                    // d with an InAppPurchasesCallback bound to the same manager.
                    queryPurchasesParams.a = t_2.j(productList);

                    if (queryPurchasesParams.a == null) {
                        throw new IllegalArgumentException("Product list must be set to a non empty list.");
                    } else {
                        final i4.g queryPurchasesParams2 = new i4.g();
                        queryPurchasesParams2.a = queryPurchasesParams.a;

                        final i4.a_2 client = (i4.a_2) billingManager.billingClient;

                        client.d(queryPurchasesParams2, new InAppPurchasesCallback(billingManager));
                    }
                }
            }
        }
    }

    @Override
    public int p() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo q() {
        return (ContentInfo) this.target;
    }

    @Override
    public void r() {
    }

    @Override
    public void s(String s) {
        Toast.makeText(((SortingFragment) this.target).getContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setExtras(Bundle bundle) {
        androidx.media3.exoplayer.e0_2.v((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void t(int i2) {
    }

    /**
     * Mode 24 prints the wrapped ContentInfo in braces; other modes use Object's default form.
     */
    @Override
    public String toString() {
        switch (mode) {
            case 24:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void u(int i2, float f2) {
    }

    @Override
    public void a() {
    }

    @Override
    public void o(int i2) {
    }

    /**
     * Clears every pending callback on the handler first, so at most one delayed action posted
     * here is waiting at a time.
     */
    @Override
    public void m(k.m_2 menu, k.o_2 item) {

        k.g this_ = (k.g) this.target;
        final Handler handler = this_.s;
        handler.removeCallbacksAndMessages(null);

        final ArrayList<k.f_2> menuSnapshots = this_.u;
        final int n = menuSnapshots.size();

        int startIndex;
        // Finds the snapshot whose b is this exact menu, compared by reference. If none matches,
        // startIndex ends at n and nothing is posted.
        for (
                startIndex = 0;
                startIndex < n;
                ++startIndex) {
            if (menu == menuSnapshots.get(startIndex).b) {
                break;
            }
        }

        if (startIndex < n) {

            k.f_2 submenus = null;
            // Passes on the snapshot after the match, or null if the match was last. Example: with
            // 3 snapshots, a match at 1 uses index 2; a match at 2 gives 3, which is not below 3,
            // so null is passed.
            if (++startIndex < menuSnapshots.size()) {
                submenus = menuSnapshots.get(startIndex);
            }

            // The menu is the message token and the runnable fires 200 ms later on the uptime
            // clock, so n() can cancel this post by passing the same menu.
            handler.postAtTime(new k.e_2(this, submenus, item, menu), menu, SystemClock.uptimeMillis() + 200L);
        }
    }

    /**
     * Removes only posts whose token is this menu, leaving those for other menus.
     */
    @Override
    public void n(k.m_2 menu, MenuItem item) {
        ((k.g) this.target).s.removeCallbacksAndMessages(menu);
    }


    /**
     * Sends the call asynchronously with a fixed base address and user-agent value. A new mode-0
     * callback that refers back here carries the reply to this instance's JsonCallback. If
     * building or enqueueing throws, that callback gets null at once.
     */
    public void postRequest(String url, String body) {
        try {
            ApiClient.getService("https://service.example/").request(url, body, "PostmanRuntime/7.33.0").enqueue(new SwitchCallback(0, this));

        } catch (Exception e) {
            ((JsonCallback) this.target).onJsonResult(null);
        }
    }


    /**
     * Locks the controller in target for the whole handling, so concurrent uncaught exceptions are
     * handled one at a time.
     */
    public void handleUncaughtException(s_2 threadFactory, Thread thread, Throwable th) {
        m_2 crashlyticsController = (m_2) this.target;

        synchronized (crashlyticsController) {
            final String msg = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();

            // The message is always built but logged only when the tag is loggable at DEBUG, level
            // 3.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", msg, null);
            }

            android.support.v4.media.session.b_2.t();

            // The timestamp is taken here, before queueing, and handed to the crash task.
            final long timestamp = System.currentTimeMillis();

            j8.b_2 backgroundExecutorService = crashlyticsController.e.a;
            i8.k_2 crashTask = new i8.k_2(crashlyticsController, timestamp, th, thread, threadFactory);

            o_2 task;

            // p.c(n, wrapper) produces the task that replaces p. The wrapper is an a9.b_2 built
            // with 19. Reading and writing p under lock o keeps two callers from replacing it at
            // once.
            synchronized (backgroundExecutorService.o) {
                task = backgroundExecutorService.p = backgroundExecutorService.p.c(backgroundExecutorService.n, new a9.b_2(19, crashTask));
            }

            try {

                // A TimeoutException is logged as a settings timeout and any other exception as a
                // handling error. Neither is rethrown.
                w_2.a(task);

            } catch (TimeoutException e) {

                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);

            } catch (Exception e) {

                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);

            }
        }
    }

    @Override
    public void onRestart() {
        // Resets the counter before reload, so reload sees retryCount as zero.
        SortingFragment self = (SortingFragment) this.target;
        self.retryCount = 0;
        self.reload();
    }

    /**
     * For each entry whose a equals 1, builds an o1.s_2 from it and stores it in target, or null
     * when the constructor throws q_2. Later matches overwrite earlier ones, and target is left
     * unchanged when nothing matches. Example: entries with a = 0, 1, 1 leave target built from
     * the third.
     */
    public void wrapMatchingEntries(ArrayList arrayList) {
        int i = 0;
        while (i < arrayList.size()) {
            int i2 = i + 1;

            if (((r_2) arrayList.get(i)).a == 1) {

                r_2 gzip = (r_2) arrayList.get(i);

                o1.s_2 gzipSubscription;

                try {
                    gzipSubscription = new o1.s_2(gzip);
                } catch (q_2 e) {
                    gzipSubscription = null;
                }
                this.target = gzipSubscription;
            }
            i = i2;
        }
    }
}
