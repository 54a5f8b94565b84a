// Compile-only stand-in for AppCompat's ActionMenuView as R8 left it: M is mOnMenuItemClickListener
// and H mMenuBuilderCallback, both package-private in the served appcompat. Used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package l;

public class ActionMenuView {
    public n_2 M;
    public r2_2 H;
}
