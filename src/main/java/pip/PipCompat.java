/*
 * Static pass-throughs to the picture-in-picture builder and the Activity call, so these API 26
 * types are touched in one class only; the private constructor prevents instances.
 */
package pip;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.util.Rational;

/**
 * Picture-in-picture calls that exist from API 26 on; callers check the API level first.
 */
public final class PipCompat {
    private PipCompat() {
    }

    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void setAspectRatio(PictureInPictureParams.Builder builder, Rational aspectRatio) {
        builder.setAspectRatio(aspectRatio);
    }

    public static void enterPip(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
