// Compile-only stand-in for Crashlytics' Utils (R8 name i8.w_2; a is awaitEvenIfOnMainThread), used
// only by the library-internal branches of app.callbacks.SwitchCallback.
package i8;

public class w_2 {
    /**
     * Returns at once here, where Crashlytics' version blocks for the task's result.
     */
    public static void a(p6.o_2 task) throws Exception {
    }
}
