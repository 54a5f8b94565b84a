// Compile-only stand-in for a library entry class R8 named o1.r_2, used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package o1;

public class r_2 {
    public int a;
}
