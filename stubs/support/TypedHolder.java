// Compile-only stand-in for a merged library holder (androidx.core InputContentInfoCompat base
// impl, datatransport CreationContextFactory, Glide Pools.Pool), used only by the library-internal
// branches of app.core.MultiHandler.
package support;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;

public class TypedHolder {
    public TypedHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
    }

    public TypedHolder(Context context, time.TimeSource wallClock, timing.UptimeTransform monotonicClock, int kind) {
    }
}
