// Compile-only stand-in for Material 1.13's MaterialButton (K its width inset, j() its relayout),
// used only by app.ui.tabs.ButtonInsetProperty (Material 1.13's per-corner spring property,
// library-internal).
package button;

import android.content.Context;

public class MaterialButton extends android.widget.Button {
    public int K;

    public MaterialButton(Context context) {
        super(context);
    }

    public void j() {
    }
}
