/*
 * Stateless factory methods for the player's data sources and renderers. Both data source builders
 * go through buildHttpFactory, so timeouts, redirects and user agent are the same for media
 * requests and licence requests.
 */
package helpers;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

/**
 * Builds the pieces of the live player: HTTP data sources that send the playlist's user agent and
 * follow redirects between http and https, and the renderers factory.
 */
public final class PlayerFactoryHelper {
    /**
     * Allows 15 seconds each to connect and to wait for data before a request fails.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 15000;

    private PlayerFactoryHelper() {
    }

    /** HTTP source with the given user agent; an empty agent keeps the library's default one. */
    private static DefaultHttpDataSource.Factory buildHttpFactory(String userAgent) {
        // Media3's HTTP source refuses redirects that change between http and https unless this is
        // enabled.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(CONNECT_TIMEOUT_MS)
                .setReadTimeoutMs(READ_TIMEOUT_MS);
        if (userAgent != null && !userAgent.isEmpty()) {
            factory.setUserAgent(userAgent);
        }
        return factory;
    }

    /** Media data: network URLs through the HTTP source, local and content URIs as well. */
    public static DataSource.Factory buildDataSourceFactory(Context context, String userAgent) {
        // DefaultDataSource uses the given HTTP factory for http and https URIs and its own
        // sources for files, assets and content URIs.
        return new DefaultDataSource.Factory(context, buildHttpFactory(userAgent));
    }

    /** Licence requests of DRM-protected streams go over HTTP with the same user agent. */
    public static DataSource.Factory buildDrmDataSourceFactory(Context context, String userAgent) {
        return buildHttpFactory(userAgent);
    }

    /**
     * preferExtensions puts extension decoders, where the build has them, before the platform's;
     * otherwise they are only a fallback. Decoder fallback is on either way.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensions) {
        // With decoder fallback, the player tries a lower-priority decoder when the first one
        // fails to initialise.
        return new DefaultRenderersFactory(context)
                .setExtensionRendererMode(preferExtensions ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true);
    }
}
