// Compile-only stand-in for androidx.dynamicanimation's FloatPropertyCompat under the name the tree
// gives it, used only by app.ui.tabs.ButtonInsetProperty (Material 1.13's per-corner spring property,
// library-internal).
package animation;

import app.ui.tabs.CatchUpAdapter;

public abstract class FloatValueProperty {
    public abstract float getValue(CatchUpAdapter object);

    public abstract void setValue(CatchUpAdapter object, float value);
}
