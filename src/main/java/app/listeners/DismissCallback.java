/*
 * Single-method callback the custom-sort screens invoke once saving is done.
 */
package app.listeners;

/**
 * Told by the custom-sort screens when they have saved and are closing.
 */
public interface DismissCallback {
    void onDismiss();
}
