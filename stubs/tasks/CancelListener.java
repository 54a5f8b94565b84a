// Compile-only stand-in for Play services Tasks' OnCancelListener, used only by the library-
// internal branches of app.core.MultiHandler.
package tasks;

public interface CancelListener {
    void onCanceled();
}
