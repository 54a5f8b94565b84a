// Compile-only stand-in for the media3 ffmpeg extension's FfmpegAudioRenderer merged with
// DecoderAudioRenderer (R8 name c_2: K hasPendingReportedSkippedSilence, E
// allowPositionDiscontinuity, n eventDispatcher), used only by the library-internal branches of
// app.core.MultiHandler.
package androidx.media3.decoder.ffmpeg;

public class c_2 {
    public boolean K;
    public boolean E;
    public Dispatcher n = new Dispatcher();

    public void onRendererCapabilitiesChanged() {
    }

    /** AudioRendererEventListener.EventDispatcher with its handler. */
    public static class Dispatcher {
        public Object handler;
    }
}
