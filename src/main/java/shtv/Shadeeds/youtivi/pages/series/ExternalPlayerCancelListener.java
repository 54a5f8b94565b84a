/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to, whichever button
 * index arrives.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.content.DialogInterface;

/**
 * "Cancel" button of the missing-external-player dialog: closes it. Kind 2 is the movies screen,
 * the only kind there is.
 */
public final class ExternalPlayerCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ExternalPlayerCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
