/*
 * Called once for each right PIN, after the lock dialog has been dismissed.
 */
package dialogs;

/**
 * Told by LockDialog when the right PIN was entered.
 */
public interface LockListener {
    void onUnlocked();
}
