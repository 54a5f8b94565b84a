// Compile-only stand-in for OkHttp's SocketAdapter, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package tls;

/**
 * Empty here, whereas OkHttp's SocketAdapter declares methods for matching sockets and setting up
 * protocols.
 */
public interface SslSocketAdapter {
}
