// Compile-only stand-in for Material's ClearTextEndIconDelegate (applyState is animateIcon,
// computeState is shouldBeVisible), used only by the library-internal kind 2 of
// app.adapters.FocusHighlightListener.
package app.controls;

public class CaptionController {
    public void applyState(boolean visible) {
    }

    public boolean computeState() {
        // Always false here; Material's delegate answers from the field's focus and text.
        return false;
    }
}
