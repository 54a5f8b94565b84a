// Compile-only stand-in for a library class R8 named v3.r_2: media3-ui's PlayerControlView. Only
// the library-internal playback-speed branch (variant 5) of app.adapters.CatchUpAdapter uses it.
package v3;

import android.content.Context;
import android.widget.FrameLayout;

public class r_2 extends FrameLayout {
    public r_2(Context context) {
        super(context);
    }
}
