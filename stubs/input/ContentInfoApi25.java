// Compile-only stand-in for androidx.core InputContentInfoCompat.InputContentInfoCompatApi25Impl,
// used only by the library-internal branches of app.core.MultiHandler.
package input;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoApi25 {
    /**
     * Drops its arguments; androidx.core wraps them in a platform InputContentInfo.
     */
    public ContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
