// Compile-only stand-in for AppCompat's MenuBuilder.Callback (R8 name k.k_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package k;

import android.view.MenuItem;

public interface k_2 {
    /** onMenuItemSelected. */
    boolean g(m_2 menu, MenuItem item);

    /** onMenuModeChange. */
    void i(m_2 menu);
}
