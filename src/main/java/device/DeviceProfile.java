package device;

/**
 * The element type of CategoryHelper.profiles, which the settings screen's update check reads
 * before comparing versions; no member of it is used.
 */
public final class DeviceProfile {
}
