/*
 * Lists languages in an OptionAdapter and reacts through its invoke callback. The host sets
 * languages, selectedIndex and listener before showing. The adapter gets the same list and index,
 * with this dialog as its listener, so clicks come back through invoke.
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

import java.util.List;

import app.adapters.OptionAdapter;
import app.dialogs.OptionSelectedListener;
import app.sorting.SelectionListener;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;

/**
 * The languages the app offers, the current one checked. A click closes the dialog and tells the
 * listener the index in languages.
 */
public class LanguageDialog extends DialogFragment implements OptionSelectedListener {
    public Context context;
    public List languages;
    public int selectedIndex;
    public SelectionListener listener;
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
        headerText.setText(DeviceUtils.getWordModels(getContext()).getChange_language());
        // The adapter's fields are set right after it is built with kind 0, so they are in place
        // before setAdapter lets the list bind rows.
        OptionAdapter adapter = new OptionAdapter(0);
        adapter.data = languages;
        adapter.selectedIndex = selectedIndex;
        adapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        return view;
    }

    @Override
    public Object invoke(Object position, Object clicked) {
        // Only a TRUE second argument counts as a click; any other value, null included, leaves
        // the dialog open.
        if (Boolean.TRUE.equals(clicked)) {
            // The dialog is closed before the listener is told. position must be a non-null
            // Integer, since it is unboxed for onSelected.
            dismiss();
            if (listener != null) {
                listener.onSelected((Integer) position);
            }
        }
        return null;
    }
}
