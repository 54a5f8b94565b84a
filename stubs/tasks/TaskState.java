// Compile-only stand-in for Play services Tasks' Task implementation, used only by the library-
// internal branches of app.core.MultiHandler.
package tasks;

public class TaskState {
    public void complete() {
    }
}
