/*
 * A callback set for a dialog's events. The host implements all seven methods, including those
 * that take a number, a fraction or a message.
 */
package dialogs;

/**
 * Listener of a confirm/progress dialog, as app.callbacks.SwitchCallback serves it: b() is the
 * confirm (or exit) action; the others report dialog events that SwitchCallback ignores.
 */
public interface DialogEventListener {
    void a();

    void b();

    void o(int value);

    void r();

    void s(String message);

    void t(int value);

    void u(int value, float fraction);
}
