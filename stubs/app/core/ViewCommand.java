// Compile-only stand-in for androidx.core's AccessibilityViewCommand, used only by the library-
// internal branches of app.core.MultiHandler.
package app.core;

import android.view.View;

public interface ViewCommand {
    /**
     * androidx.core's perform also takes the command arguments; this one takes only the view.
     */
    boolean perform(View view);
}
