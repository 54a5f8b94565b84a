/*
 * Reads the stored PIN from a ChannelRepository, checks the three fields against it and against
 * each other, and writes the new PIN back when all checks pass. The checks run in order and stop
 * at the first failure, which is marked on its field.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.WordModels;

/**
 * Changes the parental PIN: the current PIN must be right and the new one typed twice alike.
 */
public class ParentControlDialog extends DialogFragment implements View.OnClickListener {
    public TextView titleText;
    public EditText oldPinInput, newPinInput, confirmPinInput;
    public Button okButton, cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_parent_control, container, false);
        titleText = view.findViewById(R.id.txt_title);
        oldPinInput = view.findViewById(R.id.et_old_pin);
        newPinInput = view.findViewById(R.id.et_new_pin);
        confirmPinInput = view.findViewById(R.id.et_confirm_pin);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        WordModels words = DeviceUtils.getWordModels(getContext());
        titleText.setText(words.getParent_control());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        oldPinInput.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_ok) {
            dismiss();
            return;
        }
        // A new repository is made on each press, so the stored PIN is read at that moment rather
        // than when the dialog opened.
        ChannelRepository repository = new ChannelRepository(getContext(), 0);
        String newPin = newPinInput.getText().toString();
        // No trimming is done, so spaces count as PIN characters.
        if (!oldPinInput.getText().toString().equals(repository.getParentalPin())) {
            oldPinInput.setText("");
            oldPinInput.setError(getString(R.string.wrong_pin));
            oldPinInput.requestFocus();
        } else if (newPin.isEmpty() || !newPin.equals(confirmPinInput.getText().toString())) {
            // Only the confirm field is cleared, while focus goes back to the new PIN so the user
            // can correct either field.
            confirmPinInput.setText("");
            confirmPinInput.setError(getString(R.string.pins_differ));
            newPinInput.requestFocus();
        } else {
            // The PIN is saved only after both checks pass; the dialog then closes itself and
            // tells no listener.
            repository.setParentalPin(newPin);
            Toast.makeText(getContext(), R.string.pin_changed, Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }
}
