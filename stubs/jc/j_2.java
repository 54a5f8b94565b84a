// Compile-only stand-in for OkHttp 5's connection-pool route-planner factory (R8 name jc.j_2), used
// only by the library-internal branches of app.callbacks.SwitchCallback.
package jc;

public class j_2 {
    public j_2(mc.e_2 taskRunner, int readTimeoutMillis, int writeTimeoutMillis, int socketConnectTimeoutMillis, int socketReadTimeoutMillis, boolean retryOnConnectionFailure, boolean fastFallback, Object routeDatabase) {
    }
}
