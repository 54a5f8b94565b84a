/*
 * Exposes one slot of a ShapeValueDrawable's float array as an animatable float property. Reads
 * return 0 when the array is absent. Writes store the value, recompute the attached
 * MaterialButton's inset from the drawable's current size, and invalidate the drawable.
 */
package app.ui.tabs;

import animation.FloatValueProperty;

import button.MaterialButton;

public final class ButtonInsetProperty extends FloatValueProperty {
    public final int index;

    public ButtonInsetProperty(int index) {
        this.index = index;
    }

    @Override
    public final float getValue(CatchUpAdapter catchUpAdapter) {
        float[] values = ((ShapeValueDrawable) catchUpAdapter).values;
        if (values != null) {
            return values[this.index];
        }
        return 0.0f;
    }

    @Override
    public final void setValue(CatchUpAdapter catchUpAdapter, float value) {
        ShapeValueDrawable drawable = (ShapeValueDrawable) catchUpAdapter;
        float[] values = drawable.values;
        if (values != null) {
            // Skipping an unchanged value avoids redundant button updates and redraws.
            if (values[this.index] == value) {
                return;
            }
            values[this.index] = value;
            app.movies.DetailResultListener buttonHolder = drawable.buttonHolder;
            if (buttonHolder != null) {
                float size = drawable.getCurrentSize();
                MaterialButton button = (MaterialButton) buttonHolder.target;
                // The inset is 11% of the current size, truncated toward zero: a size of 100 gives
                // 11, and a size of 50 gives 5.
                int inset = (int) (size * 0.11f);
                if (button.K != inset) {
                    button.K = inset;
                    button.j();
                    button.invalidate();
                }
            }
            drawable.invalidateSelf();
        }
    }
}
