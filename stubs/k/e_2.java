// Compile-only stand-in for CascadingMenuPopup's delayed sub-menu hover Runnable (R8 name k.e_2),
// used only by the library-internal branches of app.callbacks.SwitchCallback.
package k;

public class e_2 implements Runnable {
    public e_2(Object hoverListener, f_2 nextInfo, o_2 item, m_2 menu) {
    }

    @Override
    public void run() {
    }
}
