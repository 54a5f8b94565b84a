/*
 * Compares the typed text with the pin given to newInstance and, on a match, closes and tells a
 * LockListener. The caller sets listener after newInstance.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.WordModels;

/**
 * Asks for the parental PIN. The listener hears only of a right PIN; a wrong one clears the field
 * and the dialog stays.
 */
public class LockDialog extends DialogFragment implements View.OnClickListener {
    public String pin;
    public LockListener listener;
    public TextView titleText;
    public EditText pinInput;
    public Button okButton, cancelButton;

    public static LockDialog newInstance(String pin) {
        LockDialog dialog = new LockDialog();
        dialog.pin = pin;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lock, container, false);
        titleText = view.findViewById(R.id.txt_title);
        pinInput = view.findViewById(R.id.et_pin);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        WordModels words = DeviceUtils.getWordModels(getContext());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        pinInput.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // The match is exact with no trimming, so "1234 " fails against "1234"; a null pin
            // never matches, since equals(null) is false.
            if (pinInput.getText().toString().equals(pin)) {
                // The dialog is closed before the listener runs, so whatever the listener shows
                // appears after this dialog has gone.
                dismiss();
                if (listener != null) {
                    listener.onUnlocked();
                }
            } else {
                // Clearing the field lets the next try start empty, and the error text says why.
                pinInput.setText("");
                pinInput.setError(getString(R.string.wrong_pin));
            }
        } else {
            // Cancel closes without a call to the listener, so the listener hears nothing.
            dismiss();
        }
    }
}
