// Compile-only stand-in for a checked library exception R8 named o1.q_2, used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package o1;

public class q_2 extends Exception {
}
