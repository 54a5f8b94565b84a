// Compile-only stand-in for a provider (R8 name l9.c_2), used only by the library-internal branches
// of app.callbacks.SwitchCallback.
package l9;

public interface c_2 {
    Object get();
}
