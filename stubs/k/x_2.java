// Compile-only stand-in for AppCompat's MenuPresenter.Callback (R8 name k.x_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package k;

public interface x_2 {
    /** onCloseMenu. */
    void c(m_2 menu, boolean allMenusAreClosing);

    /** onOpenSubMenu. */
    boolean f(m_2 subMenu);
}
