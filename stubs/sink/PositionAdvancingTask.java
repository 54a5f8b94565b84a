// Compile-only stand-in for a media3 AudioRendererEventListener.EventDispatcher lambda, used only
// by the library-internal branches of app.core.MultiHandler.
package sink;

public class PositionAdvancingTask implements Runnable {
    public PositionAdvancingTask(Object dispatcher, long playoutStartSystemTimeMs) {
    }

    @Override
    public void run() {
    }
}
