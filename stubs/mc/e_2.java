// Compile-only stand-in for OkHttp 5's TaskRunner (R8 name mc.e_2; l is INSTANCE), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package mc;

public class e_2 {
    public static e_2 l = new e_2();
}
