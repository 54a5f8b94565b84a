/*
 * Static helpers that hand an image URL to Glide with a placeholder shown while loading, an error
 * image on failure and a fixed decode size. Posters are centre-cropped with rounded corners; logos
 * are scaled to fit whole.
 */
package app.images;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads artwork into image views through Glide.
 */
public final class ImageLoader {
    /**
     * Only static methods, so no instances are made.
     */
    private ImageLoader() {
    }

    /** Loads url cropped to width x height with rounded corners (cornerRadius px). */
    public static void load(Context context, ImageView view, String url, int placeholder, int error, int width, int height, int cornerRadius) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(error)
                .override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, cornerRadius)))
                .into(view);
    }

    /** The name the credits list uses for load. */
    public static void loadPoster(Context context, ImageView view, String url, int placeholder, int error, int width, int height, int cornerRadius) {
        load(context, view, url, placeholder, error, width, height, cornerRadius);
    }

    /** Loads a logo at width x height as it is, uncropped. */
    public static void loadIcon(Context context, ImageView view, String url, int placeholder, int error, int width, int height) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(error)
                .override(width, height)
                .fitCenter()
                .into(view);
    }
}
