/*
 * Receives the exit dialog's choice: play the next item, or exit.
 */
package app.sorting;

public interface ExitCallback {
    void onPlayNext();

    void onExit();
}
