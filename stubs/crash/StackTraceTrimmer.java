// Compile-only stand-in for Crashlytics' StackTraceTrimmingStrategy, used only by the library-
// internal code of app.ui.tabs.TabIndicatorHelper.
package crash;

public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
