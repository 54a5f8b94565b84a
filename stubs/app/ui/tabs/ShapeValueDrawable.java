// Compile-only stand-in for Material 1.13's MaterialShapeDrawable (spring corner sizes, corner-size
// listener), used only by app.ui.tabs.ButtonInsetProperty (Material 1.13's per-corner spring
// property, library-internal).
package app.ui.tabs;

import android.graphics.drawable.ColorDrawable;

public class ShapeValueDrawable extends ColorDrawable implements CatchUpAdapter {
    public float[] values;
    public app.movies.DetailResultListener buttonHolder;

    public float getCurrentSize() {
        return 0f;
    }
}
