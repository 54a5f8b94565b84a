// Compile-only stand-in for a media3 AudioRendererEventListener.EventDispatcher lambda, used only
// by the library-internal branches of app.core.MultiHandler.
package sink;

public class SkipSilenceTask implements Runnable {
    public SkipSilenceTask(Object dispatcher, boolean skipSilenceEnabled) {
    }

    @Override
    public void run() {
    }
}
