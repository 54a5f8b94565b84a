/*
 * Implementations do the confirmed work and then dismiss the dialog themselves.
 */
package dialogs;

/**
 * Told by ConfirmDialog that its yes button was pressed; the listener closes the dialog.
 */
public interface ConfirmListener {
    void onConfirm();
}
