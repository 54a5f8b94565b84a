// Compile-only stand-in for androidx.core ContentInfoCompat.BuilderCompat (R8 name l0.c_2), used
// only by the library-internal branches of app.callbacks.SwitchCallback.
package l0;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    f_2 build();

    void h(Uri linkUri);

    void j(int flags);

    void setExtras(Bundle extras);
}
