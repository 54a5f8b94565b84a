// Compile-only stand-in for Firebase Crashlytics' CrashlyticsController (R8 name i8.m_2: m the
// reporting coordinator, e the workers, q unsentReportsHandled), used only by the library-internal
// branches of app.callbacks.SwitchCallback.
package i8;

public class m_2 {
    public Reports m;
    public Workers e;
    public Completion q;

    /** logAnalyticsAppExceptionEvents(). */
    public static p6.o_2 a(m_2 controller) {
        // Null here, where Crashlytics returns a Task for this call.
        return null;
    }

    public static class Reports {
        /** sendReports(sessionId, executor). */
        public p6.o_2 z(String sessionId, Object executor) {
            // Null here, where Crashlytics' sendReports returns a Task.
            return null;
        }
    }

    public static class Workers {
        /** common worker. */
        public j8.b_2 a;
    }

    public static class Completion {
        /** trySetResult(result). */
        public void b(Object result) {
        }
    }
}
