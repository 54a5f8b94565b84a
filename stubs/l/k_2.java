// Compile-only stand-in for AppCompat's ActionMenuPresenter (R8 name l.k_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package l;

public class k_2 {
    /** mMenu. */
    public k.m_2 p;
    /** mCallback. */
    public k.x_2 r;
}
