/*
 * A list dialog of track names. newInstance keeps the context, names, checked index, subtitle flag
 * and listener as fields; onCreateView builds the list with an OrderAdapter whose row picks go to
 * ItemSelectionHandler kind 2, which records the index, closes this dialog and passes the index to
 * listener.onTrackSelected.
 */
package app.sorting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.OrderAdapter;
import dialogs.TrackSelectListener;

import shadeed.auraplay.R;

/**
 * The audio or subtitle tracks of the playing stream, the current one checked. Picking a row
 * closes the dialog and tells the listener its index (0 is the default/off entry).
 */
public class SubtitleDialog extends DialogFragment {
    public Context context;
    public ArrayList names;
    public int selectedIndex;
    public boolean isSubtitle;
    public TrackSelectListener listener;
    public TextView headerText;
    public RecyclerView recyclerView;

    public static SubtitleDialog newInstance(Context context, ArrayList names, int selectedIndex, boolean isSubtitle, TrackSelectListener listener) {
        SubtitleDialog dialog = new SubtitleDialog();
        dialog.context = context;
        dialog.names = names;
        dialog.selectedIndex = selectedIndex;
        dialog.isSubtitle = isSubtitle;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        // The same layout serves both track kinds; only the header text differs.
        headerText.setText(isSubtitle ? R.string.subtitle_tracks : R.string.audio_tracks);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OrderAdapter(getContext(), names, selectedIndex, new ItemSelectionHandler(2, this)));
        // Scrolls to the checked track and focuses the list so a remote starts near the current
        // choice; selectedIndex should be a valid row.
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        return view;
    }
}
