// Compile-only stand-in for AppCompat's MenuBuilder (R8 name k.m_2), used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package k;

public class m_2 {
    /** getRootMenu(). */
    public m_2 k() {
        return this;
    }

    /** close(closeAllMenus). */
    public void c(boolean closeAllMenus) {
    }
}
