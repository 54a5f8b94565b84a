/*
 * Single-method callback; the implementer closes its own dialog.
 */
package app.sorting;

/**
 * Asked to close the dialog that reported its work done.
 */
public interface DismissAction {
    void dismiss();
}
