// Compile-only stand-in for OkHttp's DeferredSocketAdapter.Factory, used only by the library-
// internal code of app.ui.tabs.TabIndicatorHelper.
package tls;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isConscryptSocket(SSLSocket socket);

    SslSocketAdapter findOpenSslSocketImpl(SSLSocket socket) throws NoSuchMethodException;
}
