// Compile-only stand-in for an unidentified library holder of a Context and a flag, used only by
// the library-internal branches of app.core.MultiHandler.
package state;

import android.content.Context;

public class ContextState {
    public ContextState(Context context, boolean flag) {
    }
}
