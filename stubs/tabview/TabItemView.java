// Compile-only stand-in for Material's TabLayout.TabView (getContentWidth/Height are package-
// private in the served Material), used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package tabview;

import android.content.Context;
import android.widget.LinearLayout;

public class TabItemView extends LinearLayout {
    public TabItemView(Context context) {
        super(context);
    }

    public int getContentWidth() {
        return getWidth();
    }

    public int getContentHeight() {
        return getHeight();
    }
}
