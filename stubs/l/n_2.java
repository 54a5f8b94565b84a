// Compile-only stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (R8 name l.n_2),
// used only by the library-internal branches of app.callbacks.SwitchCallback.
package l;

public interface n_2 {
}
