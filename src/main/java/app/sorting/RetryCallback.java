/*
 * Single-method callback; the implementer restarts its own playback or loading.
 */
package app.sorting;

/**
 * Asked to start the playback or loading over.
 */
public interface RetryCallback {
    void onRestart();
}
