// Compile-only stand-in for a media3 EventDispatcher lambda (audio underrun), used only by the
// library-internal branches of app.core.MultiHandler.
package jobs;

public class EventTask implements Runnable {
    public EventTask(Object dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, int kind) {
    }

    @Override
    public void run() {
    }
}
