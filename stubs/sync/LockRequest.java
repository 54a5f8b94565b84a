// Compile-only stand-in for kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner (as
// R8 named it), a constructor parameter of CategoryClickListener's library-internal kind 10.
package sync;

public class LockRequest {
}
