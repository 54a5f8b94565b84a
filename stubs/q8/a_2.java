// Compile-only stand-in for Firebase Crashlytics' Settings (R8 name q8.a_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package q8;

public class a_2 {
}
