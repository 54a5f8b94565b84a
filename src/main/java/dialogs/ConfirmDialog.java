/*
 * Shows a title, a message and two labelled buttons, and sends a yes press to a ConfirmListener.
 * newInstance sets the texts; the caller assigns listener separately before showing.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import shadeed.auraplay.R;

/**
 * A yes/no question. Yes goes to the listener, which closes the dialog when its work is done; no
 * closes it.
 */
public class ConfirmDialog extends DialogFragment implements View.OnClickListener {
    public String title, message, yesText, noText;
    public ConfirmListener listener;
    public TextView titleText, messageText;
    public Button yesButton, noButton;

    public static ConfirmDialog newInstance(String title, String message, String yesText, String noText) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.yesText = yesText;
        dialog.noText = noText;
        return dialog;
    }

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
        yesButton = view.findViewById(R.id.btn_ok);
        noButton = view.findViewById(R.id.btn_cancel);
        titleText.setText(title);
        messageText.setText(message);
        yesButton.setText(yesText);
        noButton.setText(noText);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        // Focus starts on no, so pressing the remote's centre key right after opening answers no.
        noButton.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        // With no listener, yes falls through to dismiss and the dialog still closes. With a
        // listener, the dialog stays open until the listener closes it.
        if (v.getId() == R.id.btn_ok && listener != null) {
            listener.onConfirm();
        } else {
            dismiss();
        }
    }
}
