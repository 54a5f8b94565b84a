// Compile-only stand-in for Play services Tasks' Task (R8 name p6.o_2), used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package p6;

import java.util.concurrent.Executor;

public abstract class o_2 {
    /** continueWithTask(executor, continuation). */
    public abstract o_2 c(Executor executor, Object continuation);
}
