/*
 * Shows a dialog listing the caller's tracks, with selectedIndex passed to an OrderAdapter as the
 * current choice and the list scrolled to it. The caller fills the public fields context, tracks
 * and selectedIndex before the view is created, because onCreateView reads them to load the
 * localized words and build the adapter. Item choices go to an ItemSelectionHandler built with
 * this fragment.
 */
package app.sorting;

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
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.BasePlayerActivity;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.WordModels;

public class AudioTrackFragment extends DialogFragment {

    public RecyclerView recyclerView;
    public OrderAdapter adapter;

    public BasePlayerActivity context;
    public ArrayList tracks;
    public SelectionListener listener;
    public int selectedIndex = 0;

    public WordModels words = new WordModels();

    public TextView headerText;

    public AudioTrackFragment() {
        // Required empty public constructor
    }

    // 🔹 Inflate o layout
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);

        // context must already be set at this point; the loaded words supply the header text
        // below.
        words = DeviceUtils.getWordModels(context);

        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        headerText.setText(words.getResolution());

        adapter = new OrderAdapter(
                getContext(),                            // Context
                tracks,                         // lista de qualidades
                selectedIndex,                  // índice selecionado
                new ItemSelectionHandler(7, this)); // callback quando selecionar

        // --- LayoutManager + adapter ---
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Scrolling to the selected index keeps the current choice visible when the list is longer
        // than the dialog.
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if it is called before the dialog is created, which is
        // why it runs in onCreate rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

}
