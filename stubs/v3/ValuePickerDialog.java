// Compile-only stand-in for media3-ui PlayerControlView as the playback-speed list reaches it
// (setValue is its private setPlaybackSpeed, dialog its settingsWindow), used only by the
// library-internal default branch of app.adapters.PositionClickListener.
package v3;

public class ValuePickerDialog {
    public android.widget.PopupWindow dialog;

    /**
     * Does nothing here, whereas PlayerControlView's setPlaybackSpeed applies the speed to its
     * player.
     */
    public static void setValue(ValuePickerDialog view, float value) {
    }
}
