// Compile-only stand-in for kotlin.Unit as R8 named it, returned only by the library-internal
// coroutine branches (kinds 8, 10 and default) of CategoryClickListener.
package values;

public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
