// Compile-only stand-in for OkHttp's AndroidSocketAdapter, used only by the library-internal code
// of app.ui.tabs.TabIndicatorHelper.
package tls;

public class OpenSslSocketAdapter implements SslSocketAdapter {
    public OpenSslSocketAdapter(Class<?> sslSocketClass) {
    }
}
