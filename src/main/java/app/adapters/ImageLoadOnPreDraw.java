/*
 * Runs once just before the poster view's first draw, then asks Glide for the episode image at the
 * view's measured size.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import shadeed.auraplay.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Defers loading an episode poster until the ImageView has been laid out, so the request can be sized
 * to the view.
 */
public final class ImageLoadOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final EpisodeGridAdapter adapter;
    public final CatchupViewHolder holder;
    public final String url;

        public ImageLoadOnPreDraw(EpisodeGridAdapter adapter, CatchupViewHolder holder, String url) {
            this.adapter = adapter;
            this.holder = holder;
            this.url = url;
        }

        @Override // android.view.ViewTreeObserver.OnPreDrawListener
        public final boolean onPreDraw() {
            ImageView imageView = this.holder.posterImage;
            // The listener is removed first so the load runs only once, even though onPreDraw is
            // called before every later frame.
            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
            // A view measured at zero width or height gets no request. Because the listener is
            // already gone, the load is not retried.
            if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                Context context = this.adapter.context;
                String url = this.url;
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                try {
                    // trim() drops surrounding whitespace from the URL. A null url throws here and
                    // is caught below, which shows the error drawable.
                    com.bumptech.glide.Glide.with(context).load(url.trim()).placeholder(R.drawable.episode_error_bg).apply(new RequestOptions().override(width, height).transform(new CenterCrop())).error(R.drawable.episode_error_bg).into(imageView);
                } catch (Exception e) {
                    imageView.setImageResource(R.drawable.episode_error_bg);
                }
            }
            // Returning true lets the current draw pass go ahead.
            return true;
        }
}
