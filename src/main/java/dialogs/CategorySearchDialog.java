/*
 * Filters one category's channels by the typed text and shows them in a CatchUpAdapter list,
 * querying again on every edit. The host sets category, isM3u, position, selectedPosition and
 * listener before the dialog is created, because onCreate reads category at once to work out
 * searchType. onAttach builds prefs before onCreate and onCreateView run, so the stored query
 * option is there for the first search. Row clicks go to a ChannelClickCallback in mode 1 that
 * holds this dialog.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.CatchUpAdapter;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.pages.catchup.ChannelClickCallback;

/**
 * Searches the channels of one category as the user types. A picked channel goes to the listener
 * (ChannelClickCallback mode 1 asks for the PIN first where the category's rules say so).
 */
public class CategorySearchDialog extends DialogFragment implements TextWatcher {
    public Context dialogContext;
    public CategoryModel category;
    public boolean isM3u;
    /** The category's row in the live list. */
    public int position;
    /**
     * Whose lock rules a pick follows: 2 for "all" (channels of locked categories ask for the PIN),
     * 4 for "locked" (already unlocked), 0 for any other category (locked channels ask).
     */
    public int searchType;
    public int selectedPosition = -1;
    public ChannelSelectListener listener;
    public ChannelRepository prefs;
    public CatchUpAdapter adapter;
    public TextView headerText;
    public EditText searchInput;
    public RecyclerView recyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        prefs = new ChannelRepository(context, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
        // Ids are compared without regard to case, so "ALL_ID" also gives 2; a null id throws
        // here.
        searchType = category.getId().equalsIgnoreCase("all_id") ? 2 : category.getId().equalsIgnoreCase("lock_id") ? 4 : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search, container, false);
        headerText = view.findViewById(R.id.txt_header);
        searchInput = view.findViewById(R.id.et_search);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        headerText.setText(category.getName());
        searchInput.setHint(DeviceUtils.getWordModels(getContext()).getStr_search_channels());
        // The adapter starts with an empty list, which the first search fills.
        adapter = new CatchUpAdapter(getContext(), new ArrayList(), selectedPosition, new ChannelClickCallback(1, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        searchInput.addTextChangedListener(this);
        // Runs the query once with empty text, so the list is filled before the first keystroke.
        search("");
        searchInput.requestFocus();
        return view;
    }

    public void search(String query) {
        // Each call replaces the adapter's data with a fresh query result and keeps
        // selectedPosition as the checked row. The repository from getInstance runs the query,
        // while prefs supplies the stored query option.
        adapter.setData(selectedPosition, ChannelRepository.getInstance(getContext()).queryCategoryChannels(category, query, isM3u, prefs.getQueryOption(), false).findAll());
    }

    /**
     * Only the finished text matters, so this hook and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed and lower-cased first, so "  News " and "news" run the same query.
        search(s.toString().trim().toLowerCase());
    }
}
