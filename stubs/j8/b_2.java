// Compile-only stand-in for Firebase Crashlytics' CrashlyticsWorker (R8 name j8.b_2: n executor, o
// lock, p tail task), used only by the library-internal branches of app.callbacks.SwitchCallback.
package j8;

import java.util.concurrent.Executor;

public class b_2 {
    public Executor n;
    public final Object o = new Object();
    public p6.o_2 p;
}
