/*
 * Click handler for the exit dialog's two buttons. resultIndex 0 reports play-next and dismisses
 * the dialog; any other value reports exit and does not dismiss the dialog here.
 */
package app.sorting;

import android.view.View;

public final class ExitButtonListener implements View.OnClickListener {
    public final int resultIndex;
    public final ExitDialogFragment fragment;

    public ExitButtonListener(ExitDialogFragment fragment, int resultIndex) {
        this.resultIndex = resultIndex;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.resultIndex) {
            case 0:
                this.fragment.listener.onPlayNext();
                this.fragment.dismiss();
                return;
            default:
                this.fragment.listener.onExit();
                return;
        }
    }
}
