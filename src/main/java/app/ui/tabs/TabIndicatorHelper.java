/*
 * Implements a set of unrelated media, TLS, logging, caching and UI callback interfaces in one
 * class that holds no fields, so calls can come in any order. Many of its methods are no-ops or
 * return fixed values. The substantive paths are subtitle handling and tab indicator animation.
 * For subtitles, supportsFormat, getSubtitleTrackType and createSubtitleDecoder each branch on the
 * same nine sample MIME types. For tabs, updateIndicatorBounds interpolates between rectangles
 * produced by getTabBounds. The remaining helpers convert Realm query arguments to native
 * pointers, normalize native library file names, cap stack trace length, recognise TLS socket
 * classes by name, choose a module version and rewrap registrar components.
 */
package app.ui.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.media3.common.Format;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.components.ComponentRegistrar;

import io.realm.internal.TableQuery;
import io.realm.internal.core.NativeRealmAny;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import extractor.SampleSink;

import org.json.JSONObject;

import video.ChannelListAdapter;
import video.MediaSourceInitializer;
import helpers.TextHelper;

public class TabIndicatorHelper implements chunk.ChunkCursor, subtitle.SubtitleParserFactory, registrar.RegistrarProcessor, selection.SelectionCallback, extractor.TrackSink, cache.KeyedFileCache, crash.StackTraceTrimmer, logging.LevelLogger, tls.SocketAdapterFactory, MediaSourceInitializer, time.TimeSource {
    public TabIndicatorHelper(int i) {
    }

    public TabIndicatorHelper() {
        new IdentityHashMap<>();
    }

    public TabIndicatorHelper(JSONObject json) {
        json.optString("billingPeriod");
        json.optString("priceCurrencyCode");
        json.optString("formattedPrice");
        json.optLong("priceAmountMicros");
        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }

    /**
     * A null view yields an empty rectangle at the origin, so an indicator animating to or from a
     * missing tab interpolates toward zero. A fitted indicator applies only when the layout is not
     * full-width and the view is a TabItemView; every other view gets its full layout bounds.
     */
    public static RectF getTabBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && (view instanceof tabview.TabItemView)) {
            tabview.TabItemView tabView = (tabview.TabItemView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            // The indicator spans the tab content, but is at least 24dp wide
            int minWidth = (int) com.google.android.material.internal.ViewUtils.dpToPx(tabView.getContext(), 24);
            // Example at density 2: a content width of 30px is raised to 48px. A tab spanning
            // 0..200 has a centre of 100, giving a rectangle from 76 to 124, vertically centred on
            // the tab with the content's height.
            int width = contentWidth < minWidth ? minWidth : contentWidth;
            int left = tabView.getLeft();
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            int halfWidth = width / 2;
            int contentTop = centerY - contentHeight / 2;
            int contentBottom = contentHeight / 2 + centerY;
            return new RectF(centerX - halfWidth, contentTop, halfWidth + centerX, contentBottom);
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Each argument's holder lazily fills its cached native value inside a synchronized block, so
     * concurrent queries on the same holder create it at most once. The collected pointers keep
     * argument order and are passed to the query together with the key path mapping and the
     * string.
     */
    public static void queryWithArgs(TableQuery tableQuery, OsKeyPathMapping osKeyPathMapping, String str, io.realm.c0_2... args) {
        NativeRealmAny nativeRealmAny;
        long[] pointers = new long[args.length];
        try {
            for (int i = 0; i < args.length; i++) {
                io.realm.d0_2 holder = args[i].a;
                synchronized (holder) {
                    if (holder.a == null) {
                        holder.a = holder.a();
                    }
                    nativeRealmAny = holder.a;
                }
                pointers[i] = nativeRealmAny.getNativePtr();
            }
        } catch (IllegalStateException e) {
            throw new IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e);
        }
        tableQuery.h(osKeyPathMapping, str, pointers);
    }

    /**
     * A name already shaped like lib*.so is returned unchanged. Anything else goes through
     * System.mapLibraryName, so "foo" becomes "libfoo.so" on Linux-based platforms.
     */
    public static String toLibraryFileName(String str) {
        if (str.startsWith("lib") && str.endsWith(".so")) {
            return str;
        }
        return System.mapLibraryName(str);
    }

    @Override
    public boolean isConscryptSocket(SSLSocket socket) {
        // The match is a case-sensitive prefix test on the socket's runtime class name.
        return kotlin.text.StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * The cursor is always empty: next reports false, and both read directions throw
     * NoSuchElementException.
     */
    @Override
    public boolean next() {
        return false;
    }

    @Override
    public void onTrackSelectionChanged(selection.SelectionGroup group, boolean flag) {
    }

    @Override
    public long readNextElement() {
        throw new NoSuchElementException();
    }

    @Override
    public void release() {
    }

    /**
     * The flag is ignored, and the same instance is returned.
     */
    @Override
    public logging.LevelLogger withLogLevel(boolean enabled) {
        return this;
    }

    @Override
    public File getCacheDirectory(keys.CacheKey key) {
        return null;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        // Traces of up to 1024 frames are returned as the same array without copying.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        // Keep the first and the last 512 frames
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        // For a 3000-frame trace, the tail copy starts at 2488, so frames 2488..2999 fill slots
        // 512..1023 and the middle 1976 frames are dropped.
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    @Override
    public long readPreviousElement() {
        throw new NoSuchElementException();
    }

    @Override
    public void setExtractorDataSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // The source object must be a ByteBuffer; any other type fails the cast with
        // ClassCastException before the extractor is touched.
        mediaExtractor.setDataSource(new ChannelListAdapter((ByteBuffer) obj));
    }

    @Override
    public void onOutputChanged(Object obj) {
    }

    @Override
    public tls.SslSocketAdapter findOpenSslSocketImpl(SSLSocket socket) throws NoSuchMethodException {
        Class<?> socketClass = socket.getClass();
        Class<?> current = socketClass;
        // The search walks up the superclass chain, starting with the socket's own class, and
        // compares simple names only. Reaching the top of the hierarchy without a match raises an
        // AssertionError that names the original socket type.
        while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new tls.OpenSslSocketAdapter(current);
    }

    @Override
    public void onRequestCompleted(keys.CacheKey key, writer.CacheWriter cacheWriter) {
    }

    @Override
    public boolean drawBackground(Canvas canvas) {
        // Reports true without drawing anything on the canvas.
        return true;
    }

    @Override
    public void endTracks() {
    }

    @Override
    public SampleSink track(int id, int type) {
        // Each call returns a fresh sink, so samples for every track id and type are accepted and
        // discarded.
        return new extractor.DiscardingSampleSink();
    }

    @Override
    public subtitle.CueParser createSubtitleDecoder(Format format) {
        // A null MIME type skips the switch, because switching on a null String would throw
        // NullPointerException; it falls through to the IllegalArgumentException instead. The nine
        // cases here must stay in step with supportsFormat and getSubtitleTrackType.
        String sampleMimeType = format.sampleMimeType;
        if (sampleMimeType != null) {
            switch (sampleMimeType) {
                case "application/dvbsubs":
                    return new dvb.DvbSubtitleParser(format.initializationData);
                case "application/pgs":
                    // PGS and VobSub share the image parser class but are built through different
                    // constructors: PGS with a fixed argument and VobSub with the format's
                    // initialization data.
                    return new imagesub.ImageSubtitleParser(12);
                case "application/x-mp4-vtt":
                    return new extractor.Mp4VttSubtitleParser(1);
                case "text/vtt":
                    return new webvtt.VttSubtitleParser(25);
                case "application/x-quicktime-tx3g":
                    return new tx3g.Tx3gSubtitleParser(format.initializationData);
                case "text/x-ssa":
                    return new ssa.SsaSubtitleParser(format.initializationData);
                case "application/vobsub":
                    return new imagesub.ImageSubtitleParser(format.initializationData);
                case "application/x-subrip":
                    return new subrip.SubripSubtitleParser();
                case "application/ttml+xml":
                    return new ttml.TtmlSubtitleParser();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(TextHelper.concat("Unsupported MIME type: ", sampleMimeType));
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isTrackSelected(selection.SelectionGroup group) {
        return false;
    }

    @Override
    public void setRetrieverDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(new ChannelListAdapter((ByteBuffer) obj));
    }

    @Override
    public int getSubtitleTrackType(Format format) {
        // This method returns 2 for DVB, PGS, MP4-VTT, TX3G and VobSub, and 1 for WebVTT, SSA,
        // SubRip and TTML. Unknown or null types throw, just as createSubtitleDecoder does.
        String sampleMimeType = format.sampleMimeType;
        if (sampleMimeType != null) {
            switch (sampleMimeType) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                    return 1;
                case "application/vobsub":
                    return 2;
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(TextHelper.concat("Unsupported MIME type: ", sampleMimeType));
    }

    @Override
    public void seekMap(extractor.SeekTable seekTable) {
    }

    /**
     * The remote version is queried first. When it is nonzero, the selection is 1 and the local
     * version is never read, so localVersion stays 0.
     */
    public util.VersionSelection resolveModuleVersion(Context context, modules.ModuleVersions versions) {
        util.VersionSelection result = new util.VersionSelection();
        result.localVersion = 0;
        result.remoteVersion = 0;
        result.selection = 0;
        int remoteVersion = versions.getRemoteVersion(context, true);
        result.remoteVersion = remoteVersion;
        if (remoteVersion != 0) {
            result.selection = 1;
            return result;
        }
        // Example: with a remote version of 0 and a local version of 5, the result is localVersion
        // 5 and selection -1. When both versions are 0, the selection stays 0.
        int localVersion = versions.getLocalVersion(context);
        result.localVersion = localVersion;
        if (localVersion != 0) {
            result.selection = -1;
        }
        return result;
    }

    /**
     * List order is preserved. Components with a null name are passed through as the same object.
     */
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        Iterator it = componentRegistrar.getComponents().iterator();
        while (it.hasNext()) {
            components.RegistrarComponent component = (components.RegistrarComponent) it.next();
            String name = component.name;
            if (name != null) {
                app.callbacks.ResultListener factory = new app.callbacks.ResultListener(name, 8, component);
                // The rebuilt component copies every field except its factory, which becomes a
                // ResultListener built from the name, the constant 8 and the original component.
                component = new components.RegistrarComponent(name, component.interfaces, component.dependencies, component.instantiation, component.type, factory, component.events);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    @Override
    public boolean supportsFormat(Format format) {
        String sampleMimeType = format.sampleMimeType;
        // Objects.equals lets a null MIME type return false here instead of throwing, unlike the
        // two switch-based methods.
        return Objects.equals(sampleMimeType, "text/x-ssa") || Objects.equals(sampleMimeType, "text/vtt")
                || Objects.equals(sampleMimeType, "application/x-mp4-vtt")
                || Objects.equals(sampleMimeType, "application/x-subrip")
                || Objects.equals(sampleMimeType, "application/x-quicktime-tx3g")
                || Objects.equals(sampleMimeType, "application/pgs")
                || Objects.equals(sampleMimeType, "application/vobsub")
                || Objects.equals(sampleMimeType, "application/dvbsubs")
                || Objects.equals(sampleMimeType, "application/ttml+xml");
    }

    /**
     * The drawable's current top and bottom are kept; only left and right move. Example: if the
     * left edge goes from 0 to 200 and fraction is 0.25, the new left is 50. A fraction of 0 keeps
     * the first tab's edges, and 1 reaches the second tab's edges.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View view, View view2, float fraction, Drawable drawable) {
        RectF tabBounds = getTabBounds(tabLayout, view);
        RectF tabBounds2 = getTabBounds(tabLayout, view2);
        drawable.setBounds(com.google.android.material.animation.AnimationUtils.lerp((int) tabBounds.left, (int) tabBounds2.left, fraction), drawable.getBounds().top, com.google.android.material.animation.AnimationUtils.lerp((int) tabBounds.right, (int) tabBounds2.right, fraction), drawable.getBounds().bottom);
    }
}
