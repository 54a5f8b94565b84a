// Compile-only stand-in for AppCompat's SubMenuBuilder (R8 name k.e0_2), used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package k;

/**
 * Does not override k(), so a sub-menu reports itself as root here, while SubMenuBuilder's
 * getRootMenu returns its parent menu's root.
 */
public class e0_2 extends m_2 {
    /** mParentMenu. */
    public m_2 z;
    /** mItem. */
    public Object A;
}
