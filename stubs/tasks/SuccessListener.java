// Compile-only stand-in for Play services Tasks' OnSuccessListener, used only by the library-
// internal branches of app.core.MultiHandler.
package tasks;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
