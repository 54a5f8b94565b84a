// Compile-only stand-in for Play services Tasks' statics that R8 put in g6.a_2 (q = Tasks.forResult,
// E = Tasks.whenAll), used only by the library-internal (Crashlytics) branches of
// app.callbacks.SwitchCallback. There is no Tasks runtime here, so they make no task.
package g6;

import java.util.Collection;

import p6.o_2;

public final class a_2 {

    private a_2() {
    }

    public static o_2 q(Object result) {
        // Null here, where Tasks.forResult gives a completed task.
        return null;
    }

    public static o_2 E(Collection tasks) {
        return null;
    }
}
