/*
 * Fills the shared confirm layout from public fields that the caller sets before the dialog is
 * shown. A click on either button closes the dialog first, and only afterwards may the listener
 * run, so it runs once dismiss has been requested.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.sorting.SelectionListener;

import shadeed.auraplay.R;

/**
 * Says whether a newer version exists. With one, the positive button tells the listener (row 0,
 * "update now"); otherwise both buttons only close the dialog.
 */
public class UpdateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * These are read only in onCreateView; changing them afterwards does not change the shown
     * dialog.
     */
    public String title, message, positiveText, negativeText;
    public boolean hasUpdate;
    public SelectionListener listener;
    public TextView titleText, messageText;
    public Button positiveButton, negativeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        titleText = view.findViewById(R.id.txt_title);
        messageText = view.findViewById(R.id.txt_message);
        positiveButton = view.findViewById(R.id.btn_ok);
        negativeButton = view.findViewById(R.id.btn_cancel);
        titleText.setText(title);
        messageText.setText(message);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // Focus starts on the positive button, so OK on the remote takes the update path when
        // there is one.
        positiveButton.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_ok && hasUpdate && listener != null) {
            listener.onSelected(0);
        }
    }
}
