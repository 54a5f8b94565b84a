// Compile-only stand-in for kotlinx.coroutines.sync.SemaphoreImpl (as R8 named it), used only by
// the coroutine-cancellation default branch of CategoryClickListener. Not a job of this program.
package sync;

public class Permit {
    public void release() {
    }
}
