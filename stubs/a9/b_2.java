// Compile-only stand-in for a library class R8 named a9.b_2 (a Task continuation; k receives a
// value), used only by the library-internal branches of app.callbacks.SwitchCallback.
package a9;

public class b_2 {
    public b_2(int kind, Object value) {
    }

    public void k(Object value) {
    }
}
