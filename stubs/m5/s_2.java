// Compile-only stand-in for Firebase Crashlytics' SettingsProvider (R8 name m5.s_2), used only by
// the library-internal branches of app.callbacks.SwitchCallback.
package m5;

public class s_2 {
}
