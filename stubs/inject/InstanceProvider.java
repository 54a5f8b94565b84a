// Compile-only stand-in for javax.inject.Provider, used only by the library-internal branches of
// app.core.MultiHandler.
package inject;

public interface InstanceProvider<T> {
    T get();
}
