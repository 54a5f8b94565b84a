/*
 * Builds three NamedIndex options and shows them in a ConnectEpgAdapter. A tap goes to a
 * CategoryClickListener of kind 3 that holds this dialog. The host sets title, playlistActivity
 * and selection before showing.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.ConnectEpgAdapter;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.NamedIndex;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

/**
 * What to do with a playlist: connect (0), edit (1) or delete (2). The row's position is the
 * action; CategoryClickListener kind 3 carries it out with the playlist in selection.
 */
public class PlaylistDialog extends DialogFragment {
    public PlaylistActivity playlistActivity;
    public String title;
    public PlaylistSelection selection;
    public TextView headerText;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        headerText.setText(title);
        ArrayList options = new ArrayList();
        // Order matters: the row position is taken as the action, so the index in each NamedIndex
        // is kept equal to its position. Inserting a row would shift every action after it.
        options.add(new NamedIndex(getString(R.string.playlist_connect), 0));
        options.add(new NamedIndex(getString(R.string.playlist_edit), 1));
        options.add(new NamedIndex(getString(R.string.playlist_delete), 2));
        // The adapter's fields are filled right after it is built with kind 0, before setAdapter
        // binds any rows.
        ConnectEpgAdapter adapter = new ConnectEpgAdapter(0);
        adapter.data = options;
        adapter.epgItems = new CategoryClickListener(3, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.requestFocus();
        return view;
    }
}
