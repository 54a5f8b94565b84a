/*
 * Shows items as a single-choice list under title, with the row at selectedIndex checked and
 * scrolled into view. Build it with newInstance, which fills the fields that the view code reads.
 * Row clicks go through an ItemSelectionHandler of kind 0 that holds this dialog.
 */
package dialogs;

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
import app.sorting.ItemSelectionHandler;
import app.sorting.SelectionListener;

import shadeed.auraplay.R;

/**
 * A titled list with one checked row. Picking a row closes the dialog and tells the listener the
 * row's index.
 */
public class ChoiceDialog extends DialogFragment {
    public Context context;
    public ArrayList items;
    public int selectedIndex;
    public String title;
    public SelectionListener listener;
    public TextView headerText;
    public RecyclerView recyclerView;

    public static ChoiceDialog newInstance(Context context, ArrayList items, int selectedIndex, String title, SelectionListener listener) {
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.context = context;
        dialog.items = items;
        dialog.selectedIndex = selectedIndex;
        dialog.title = title;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the fragment_audio_track layout with the other list dialogs; only its header and
        // list ids are used.
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        headerText.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OrderAdapter(getContext(), items, selectedIndex, new ItemSelectionHandler(0, this)));
        // Scrolling brings the checked row into view when the list is longer than the dialog.
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        return view;
    }
}
