// Compile-only stand-in for androidx.core ContentInfoCompat (R8 name l0.f_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package l0;

public final class f_2 {
    public final e_2 compat;

    public f_2(e_2 compat) {
        this.compat = compat;
    }
}
