/*
 * Receives media3 analytics callbacks from the live player and writes each load error, each new
 * video or audio format and each batch of dropped frames to the log under one tag. Every line ends
 * with the fragment's current channel name, read when the callback runs.
 */
package livetv;

import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/**
 * Logs what the live player loads and decodes, with the stream it belongs to, so that a stream
 * that does not play can be told apart from one the device cannot decode.
 */
public final class PlayerAnalyticsListener implements AnalyticsListener {
    public static final String TAG = "LivePlayer";

    public final LiveBaseFragment fragment;

    public PlayerAnalyticsListener(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Warning level with the IOException attached, so its stack trace is logged; the URI is
        // the one whose load failed.
        Log.w(TAG, "load error on " + loadEventInfo.uri + " (" + fragment.currentChannelName + ")", error);
    }

    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        // Example line: "video video/avc 1920x1080 (News)". A channel name that is null prints as
        // "null" through string concatenation.
        Log.d(TAG, "video " + format.sampleMimeType + " " + format.width + "x" + format.height + " (" + fragment.currentChannelName + ")");
    }

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        Log.d(TAG, "audio " + format.sampleMimeType + " " + format.language + " (" + fragment.currentChannelName + ")");
    }

    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        // Only the counts the player reports are logged; nothing here reacts to them.
        Log.d(TAG, droppedFrames + " video frames dropped in " + elapsedMs + " ms (" + fragment.currentChannelName + ")");
    }
}
