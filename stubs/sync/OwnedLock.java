// Compile-only stand-in for kotlinx.coroutines.sync.MutexImpl (as R8 named it), used only by the
// coroutine-cancellation branch (kind 10) of CategoryClickListener. Not a job of this program.
package sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class OwnedLock {
    public static AtomicReferenceFieldUpdater ownerUpdater;

    public void unlock(Object owner) {
    }
}
