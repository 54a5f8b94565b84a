// Compile-only stand-in for a library class R8 named j9.e1_2, used only by the library-internal
// branches of app.callbacks.SwitchCallback.
package j9;

public class e1_2 {
}
