// Compile-only stand-in for Material's SwipeDismissBehavior as seen from its own package
// (swipeDirection is package-private in the served Material), used only by the library-internal
// branches of app.core.MultiHandler.
package behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
