// Compile-only stand-in for a media3 AudioRendererEventListener.EventDispatcher lambda, used only
// by the library-internal branches of app.core.MultiHandler.
package sink;

public class TrackEventTask implements Runnable {
    public TrackEventTask(Object dispatcher, androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig config, int kind) {
    }

    @Override
    public void run() {
    }
}
