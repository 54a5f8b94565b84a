// Compile-only stand-in for Crashlytics' uncaught-exception Callable (R8 name i8.k_2), used only by
// the library-internal branches of app.callbacks.SwitchCallback.
package i8;

public class k_2 {
    public m_2 e;

    public k_2(m_2 controller, long timestamp, Throwable throwable, Thread thread, m5.s_2 settingsProvider) {
        this.e = controller;
    }
}
