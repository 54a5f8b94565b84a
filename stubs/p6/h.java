// Compile-only stand-in for Play services Tasks' SuccessContinuation (R8 name p6.h), used only by
// the library-internal branches of app.callbacks.SwitchCallback.
package p6;

public interface h {
    o_2 k(Object result);
}
