// Compile-only stand-in for a media3 AudioRendererEventListener.EventDispatcher lambda (audio
// session id), used only by the library-internal branches of app.core.MultiHandler.
package actions;

public class IntEventTask implements Runnable {
    public IntEventTask(int value, int kind, Object dispatcher) {
    }

    @Override
    public void run() {
    }
}
