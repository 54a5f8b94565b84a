/*
 * Immutable value built by CategoryHelper.findPlayer; packageName and className together identify
 * the activity that answered its query.
 */
package helpers;

/**
 * An installed video player app: its label, package and the activity that plays a stream.
 */
public final class PlayerApp {
    public final String label;
    public final String packageName;
    public final String className;

    public PlayerApp(String label, String packageName, String className) {
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }
}
