// Compile-only stand-in for OkHttp 5's RealConnectionPool (R8 name nc.s_2), used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package nc;

import java.util.concurrent.TimeUnit;

public class s_2 {
    public s_2(mc.e_2 taskRunner, TimeUnit timeUnit, f_2 connectionListener, jc.j_2 exchangeFinderFactory) {
    }
}
