// Compile-only stand-in for a library wrapper class R8 named o1.s_2, used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package o1;

public class s_2 {
    public s_2(r_2 entry) throws q_2 {
    }
}
