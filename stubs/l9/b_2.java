// Compile-only stand-in for a javax.inject-style Provider (R8 name l9.b_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package l9;

public interface b_2 {
    Object get();
}
