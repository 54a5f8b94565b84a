// Compile-only stand-in for a Firebase Crashlytics closure (R8 name i4.w_2; p holds the
// CrashlyticsController), used only by the library-internal branch of app.callbacks.SwitchCallback.
package i4;

public class w_2 {

    public Object p;
}
