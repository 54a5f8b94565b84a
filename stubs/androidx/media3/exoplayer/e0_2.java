// Compile-only stand-in for the R8 outline class androidx.media3.exoplayer.e0_2: API-31 calls on
// ContentInfo.Builder that R8 moved out of androidx.core's ContentInfoCompat. Used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package androidx.media3.exoplayer;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class e0_2 {
    public static ContentInfo.Builder j(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void t(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void u(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void v(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
