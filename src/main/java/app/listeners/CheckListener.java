/*
 * Single-method callback a checkable list invokes with the row and its state.
 */
package app.listeners;

/**
 * Told by a checkable label list when a row's check changes: the row and its new state.
 */
public interface CheckListener {
    void onChecked(int position, boolean checked);
}
