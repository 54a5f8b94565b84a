// Compile-only stand-in for Crashlytics' Settings, used only by the library-internal branches of
// app.core.MultiHandler.
package settings;

public class Settings {
}
