// Compile-only stand-in for AppCompat's MenuItemHoverListener (R8 name l.c2_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package l;

import android.view.MenuItem;

public interface c2_2 {
    /** onItemHoverEnter. */
    void m(k.m_2 menu, k.o_2 item);

    /** onItemHoverExit. */
    void n(k.m_2 menu, MenuItem item);
}
