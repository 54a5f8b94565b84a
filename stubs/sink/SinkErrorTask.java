// Compile-only stand-in for a media3 AudioRendererEventListener.EventDispatcher lambda, used only
// by the library-internal branches of app.core.MultiHandler.
package sink;

public class SinkErrorTask implements Runnable {
    public SinkErrorTask(Object dispatcher, Exception error, int kind) {
    }

    @Override
    public void run() {
    }
}
