// Compile-only stand-in for kotlin.jvm.functions.Function1<Throwable, Unit> as R8 named it, the
// coroutine onCancellation handler of CategoryClickListener's library-internal kind 8.
package handlers;

public interface ErrorHandler {
    Object invoke(Throwable cause);
}
