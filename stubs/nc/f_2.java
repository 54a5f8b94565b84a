// Compile-only stand-in for OkHttp 5's ConnectionListener (R8 name nc.f_2; a is NONE), used only by
// the library-internal branches of app.callbacks.SwitchCallback.
package nc;

public class f_2 {
    public static f_2 a = new f_2();
}
