// Compile-only stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (R8 name k.f_2), used
// only by the library-internal branches of app.callbacks.SwitchCallback.
package k;

public class f_2 {
    /** menu. */
    public m_2 b;
}
