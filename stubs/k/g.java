// Compile-only stand-in for AppCompat's CascadingMenuPopup (R8 name k.g), used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package k;

import android.os.Handler;

import java.util.ArrayList;

public class g {
    /** mSubMenuHoverHandler. */
    public Handler s;
    /** mShowingMenus. */
    public ArrayList<f_2> u = new ArrayList<>();
}
