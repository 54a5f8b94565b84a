// Compile-only stand-in for Material's DropdownMenuEndIconDelegate (focused is editTextHasFocus,
// refreshState is refreshIconState, setActive is setEndIconChecked, pending is
// dropdownPopupDirty), used only by the library-internal default kind of
// app.adapters.FocusHighlightListener.
package app.controls;

public class ControlsController {
    public boolean focused;
    public boolean pending;

    public void refreshState() {
    }

    /**
     * Does nothing here; Material's delegate sets the end icon's checked state.
     */
    public void setActive(boolean checked) {
    }
}
