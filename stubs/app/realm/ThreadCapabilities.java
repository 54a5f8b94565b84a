// Stand-in for Realm's io.realm.internal.Capabilities (AndroidCapabilities), under the readable name
// the tree uses: what the calling thread allows a Realm to do.
package app.realm;

import android.os.Looper;

public final class ThreadCapabilities {

    /**
     * Change notifications are delivered through a Looper, so a thread without one cannot take
     * listeners: this throws IllegalStateException with {@code message} there.
     */
    public void checkNotificationsAllowed(String message) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException(message);
        }
    }
}
