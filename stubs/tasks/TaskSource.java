// Compile-only stand-in for Play services Tasks' TaskCompletionSource, used only by the library-
// internal branches of app.core.MultiHandler.
package tasks;

public class TaskSource {
    public TaskState task = new TaskState();
}
