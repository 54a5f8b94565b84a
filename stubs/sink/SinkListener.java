// Compile-only stand-in for media3's AudioSink.Listener as of media3 1.6
// (onRendererCapabilitiesChanged is its onAudioCapabilitiesChanged), used only by the library-
// internal branches of app.core.MultiHandler.
package sink;

import androidx.media3.exoplayer.audio.AudioSink;

public interface SinkListener {
    void onRendererCapabilitiesChanged();

    void onSilenceSkipped();

    void onPositionAdvancing(long playoutStartSystemTimeMs);

    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onPositionDiscontinuity();

    void onAudioSinkError(Exception audioSinkError);

    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    void onAudioTrackInitialized(AudioSink.AudioTrackConfig audioTrackConfig);

    void onAudioTrackReleased(AudioSink.AudioTrackConfig audioTrackConfig);

    void onAudioSessionIdChanged(int audioSessionId);
}
