// Compile-only stand-in for a static R8 moved into android.support.v4.media.session.b_2
// (Crashlytics' thread check), used only by the library-internal branches of
// app.callbacks.SwitchCallback.
package android.support.v4.media.session;

public final class b_2 {
    public static void t() {
    }
}
