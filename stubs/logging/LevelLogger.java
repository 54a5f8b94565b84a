// Compile-only stand-in for an unidentified library logger, used only by the library-internal code
// of app.ui.tabs.TabIndicatorHelper.
package logging;

public interface LevelLogger {
    LevelLogger withLogLevel(boolean enabled);
}
