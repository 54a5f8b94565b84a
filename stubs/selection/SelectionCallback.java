// Compile-only stand-in for unidentified library listeners (track selection, output change,
// background drawing), used only by the library-internal code of app.ui.tabs.TabIndicatorHelper.
package selection;

import android.graphics.Canvas;

public interface SelectionCallback {
    void onTrackSelectionChanged(SelectionGroup group, boolean selected);

    boolean isTrackSelected(SelectionGroup group);

    void onOutputChanged(Object output);

    boolean drawBackground(Canvas canvas);
}
