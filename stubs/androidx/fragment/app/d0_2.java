// Compile-only stand-in for a Toolbar menu-provider entry of AppCompat 1.4+ (R8 name
// androidx.fragment.app.d0_2; field a is the provider, o() its onMenuItemSelected). Used only by
// the library-internal branches of app.callbacks.SwitchCallback.
package androidx.fragment.app;

public class d0_2 {
    public d0_2 a;

    public boolean o() {
        return false;
    }
}
