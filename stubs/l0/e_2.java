// Compile-only stand-in for androidx.core ContentInfoCompat.Compat (R8 name l0.e_2), used only by
// the library-internal branches of app.callbacks.SwitchCallback.
package l0;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    int d();

    ClipData e();

    int p();

    ContentInfo q();
}
