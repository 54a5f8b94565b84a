// Compile-only stand-in for AppCompat's MenuItemImpl (R8 name k.o_2), used only by the library-
// internal branches of app.callbacks.SwitchCallback.
package k;

public class o_2 {
}
