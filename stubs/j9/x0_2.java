// Compile-only stand-in for a library factory product R8 named j9.x0_2, used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package j9;

public class x0_2 {
    public final e1_2 value;

    public x0_2(e1_2 value) {
        this.value = value;
    }
}
