// Compile-only stand-in for the AppCompat 1.4+ Toolbar listener class R8 named l.r2_2 (n: the
// Toolbar, n.T: its MenuHostHelper, T.p: the menu providers; i: onMenuModeChange). Used only by the
// library-internal branches of app.callbacks.SwitchCallback.
package l;

import java.util.concurrent.CopyOnWriteArrayList;

public class r2_2 implements n_2 {
    public Toolbar n;

    public void i(k.m_2 menu) {
    }

    public static class Toolbar {
        public MenuHost T;
    }

    public static class MenuHost {
        public CopyOnWriteArrayList p = new CopyOnWriteArrayList();
    }
}
