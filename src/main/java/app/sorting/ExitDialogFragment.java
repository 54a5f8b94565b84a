/*
 * Dialog asking whether to exit or to play the next item, created by newInstance from a title, a
 * description and an isLast flag that are stored in fields. onCreateView binds the texts and
 * attaches an ExitButtonListener to each of the two buttons, which calls the caller-supplied
 * listener. When isLast is true, the play-next button is hidden and focus starts on exit.
 */
package app.sorting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import shadeed.auraplay.R;

public class ExitDialogFragment extends DialogFragment {

    public String title, description;
    public TextView titleText, descriptionText;
    public Button exitButton, playNextButton;
    public ExitCallback listener;
    public boolean isLast = false;

    public static ExitDialogFragment newInstance(String title, String description, boolean isLast) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.title = title;
        fragment.description = description;
        fragment.isLast = isLast;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exit, container, false);

        titleText = view.findViewById(R.id.txt_quit);
        descriptionText = view.findViewById(R.id.txt_description);
        titleText.setText(title);
        descriptionText.setText(description);

        exitButton = view.findViewById(R.id.btn_ok);
        // The layout's btn_ok view serves as the exit button and btn_cancel as the play-next
        // button.
        playNextButton = view.findViewById(R.id.btn_cancel);

        exitButton.setText("Exit");
        playNextButton.setText("Play Next");

        playNextButton.setOnClickListener(new ExitButtonListener(this, 0));
        exitButton.setOnClickListener(new ExitButtonListener(this, 1));

        titleText.setAllCaps(true);

        // Initial focus goes to whichever button is visible, so that choice is preselected for key
        // navigation.
        if (isLast) {
            playNextButton.setVisibility(View.GONE);
            exitButton.requestFocus();
        } else {
            playNextButton.requestFocus();
        }

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

}
