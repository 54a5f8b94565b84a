// Compile-only stand-in for Play services Tasks' OnFailureListener, used only by the library-
// internal branches of app.core.MultiHandler.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
