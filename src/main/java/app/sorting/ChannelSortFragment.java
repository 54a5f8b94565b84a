/*
 * Dialog for hand-ordering the favourite live channels: onCreateView queries them from the
 * Realm-backed repository, copies the results into the mutable channels list, and shows their
 * names with the action-button row visible. The four move buttons reorder channels in place and
 * rebuild the adapter's names. OK hands the names, in their final order, to a TransactionTask run
 * asynchronously on the repository's Realm, and SaveSuccessListener closes the dialog after either
 * success or failure. The caller must set context and dismissCallback before the view is created.
 */
package app.sorting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.HideCategoryAdapter;
import app.handlers.ItemActionHandler;
import app.listeners.DismissCallback;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.base.TransactionTask;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.WordModels;

public class ChannelSortFragment extends DialogFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public Button okButton;
    public Button cancelButton;
    public ImageView moveTopButton, moveUpButton, moveDownButton, moveBottomButton;


    public Context context;
    public HideCategoryAdapter adapter;
    public LinearLayout actionButtons;
    public int pendingIndex;

    public WordModels words = new WordModels();
    public ChannelRepository categoryPrefs;
    public DismissCallback dismissCallback;
    /**
     * Mutable copy of the query results in display order; its positions match the adapter's
     * selectedPositions, because the adapter is built from the same order.
     */
    public ArrayList channels;
    public TextView headerText;


    public ChannelSortFragment() {
        // Required empty public constructor
    }

    /**
     * Returns names in list order, and every element must be an EPGChannel. Both the adapter and
     * the saved order rely on this order matching channels.
     */
    public static ArrayList extractNames(ArrayList channels) {
        ArrayList names = new ArrayList();
        for (EPGChannel channel : (Iterable<EPGChannel>) channels) {
            names.add(channel.getName());
        }
        return names;
    }

    // 🔹 Inflate o layout
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_sort_categories, container, false);

        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);

        moveTopButton = view.findViewById(R.id.btn_move_top);
        moveUpButton = view.findViewById(R.id.btn_move_up);
        moveDownButton = view.findViewById(R.id.btn_move_down);
        moveBottomButton = view.findViewById(R.id.btn_move_bottom);
        actionButtons = view.findViewById(R.id.ly_action_buttons);

        // Configurar os botões
        moveTopButton.setOnClickListener(this);
        moveUpButton.setOnClickListener(this);
        moveDownButton.setOnClickListener(this);
        moveBottomButton.setOnClickListener(this);


        categoryPrefs = new ChannelRepository(context, 0);
        words = DeviceUtils.getWordModels(context);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        // The action-button row is shown here, since this dialog reorders channels by hand.
        actionButtons.setVisibility(View.VISIBLE);
        headerText.setText(words.getFavoriteLiveChannelsSort());

        // The query is built for a favourite category object, using the repository's stored
        // channel order and filter, and findAll runs it.
        io.realm.RealmResults results = ChannelRepository.getInstance(getContext())
                .queryChannels(new CategoryModel("fav_id", "Favorite", ContentType.LIVE)
                        , ""
                        , categoryPrefs.getChannelOrder()
                        , categoryPrefs.getChannelFilter()
                        , false).findAll();
        // Copying into an ArrayList gives a list the move buttons can reorder without touching the
        // query results.
        channels = new ArrayList(results);

        // With no channels, the user gets a long toast and the dialog is asked to close.
        if(channels.isEmpty()){
            Toast.makeText(getContext(), words.getNo_channels(), Toast.LENGTH_LONG).show();
            dismiss();
        }

        adapter = new HideCategoryAdapter(
                getContext(),
                extractNames(channels),
                new ItemActionHandler(5, this)
        );

        // --- LayoutManager + adapter ---
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.requestFocus();

        // Configurar os botões
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Key events on the dialog are routed to a KeyDismissListener tagged 3.
        requireDialog().setOnKeyListener(new KeyDismissListener(this, 3));

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // This holds the name of every channel, not only selected ones, in the current order;
            // SaveSuccessListener is passed as both the success and the error callback, so the
            // dialog closes either way.
            ArrayList selectedChannels = extractNames(channels);

            ((io.realm.Realm) ChannelRepository.getInstance(getContext()).store)
                    .executeTransactionAsync(new TransactionTask(1, selectedChannels), new SaveSuccessListener(this), new SaveSuccessListener(this));
        } else if (v.getId() == R.id.btn_cancel) {
            // Fecha o dialog sem salvar
            dismiss();
        } else if (v.getId() == R.id.btn_move_top) {
            // Move to top: the sorted positions are copied in ascending order, removed, then
            // reinserted at index 0, so [a,b,c,d,e] with {3,1} becomes [b,d,a,c,e].
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                Collections.sort(selected);
                List movedChannels = new ArrayList();
                for (int pos : selected) {
                    movedChannels.add(channels.get(pos));
                }
                for (int i = selected.size() - 1; i >= 0; i--) {
                    // remove(Object) drops the first element equal to the given channel, so each
                    // picked channel must appear only once in the list.
                    channels.remove(movedChannels.get(i));
                }
                channels.addAll(0, movedChannels);

                // Atualiza o adapter com os nomes
                adapter.setCategories(extractNames(channels));
                recyclerView.scrollToPosition(0);//vai para o topo

                recyclerView.post(new FocusEdgeRunnable(this, 0));

                adapter.clearSelection();
            }

        } else if (v.getId() == R.id.btn_move_up) {
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                // Ascending order lets adjacent selections move up together. A selected block at
                // the top stays put, and so does its order.
                Collections.sort(selected);
                // top is the first index a channel may move into, and each blocked pick at top
                // advances it. With {0,2} in [a,b,c,d], a stays and c swaps up, giving [a,c,b,d].
                int top = 0;
                for (int pos : selected) {
                    if (pos > top) {
                        Collections.swap(channels, pos, pos - 1);
                    } else top = pos + 1;
                }
                adapter.setCategories(extractNames(channels));
                // Focus lands one row above the first selected position, clamped to 0.
                int nextIndex = (int) selected.get(0) - 1;
                if (nextIndex < 0) nextIndex = 0;
                recyclerView.scrollToPosition(nextIndex);

                int finalIndex = nextIndex;
                recyclerView.post(new FocusPositionRunnable(this, finalIndex, 0));

                adapter.clearSelection();
            }
        } else if (v.getId() == R.id.btn_move_down) {
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                Collections.sort(selected, Collections.reverseOrder());
                // bottom is the last index a channel may move into, and picks already there lower
                // it. With {3,1} in [a,b,c,d], d stays and b swaps down, giving [a,c,b,d].
                int bottom = channels.size() - 1;
                for (int pos : selected) {
                    if (pos < bottom) {
                        Collections.swap(channels, pos, pos + 1);
                    } else bottom = pos - 1;
                }
                adapter.setCategories(extractNames(channels));
                // After the descending sort, get(0) is the largest selected position, so focus
                // goes one row below it, clamped to the last row.
                int nextIndex = (int) selected.get(0) + 1;
                if (nextIndex >= channels.size()) nextIndex = channels.size() - 1;
                recyclerView.scrollToPosition(nextIndex);

                int finalNextIndex = nextIndex;
                recyclerView.post(new FocusPositionRunnable(this, finalNextIndex, 1));

                adapter.clearSelection();
            }
        } else if (v.getId() == R.id.btn_move_bottom) {
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                // Same as move to top, but the picks are appended, so [a,b,c,d,e] with {0,2}
                // becomes [b,d,e,a,c].
                Collections.sort(selected);
                List movedChannels = new ArrayList();
                for (int pos : selected) {
                    movedChannels.add(channels.get(pos));
                }
                for (int i = selected.size() - 1; i >= 0; i--) {
                    channels.remove(movedChannels.get(i));
                }
                channels.addAll(movedChannels);

                adapter.setCategories(extractNames(channels));
                recyclerView.scrollToPosition(channels.size() - 1);//vai para o fim

                // FocusEdgeRunnable mode 1 focuses the last row, matching the scroll above;
                // posting it lets the scroll take effect first.
                recyclerView.post(new FocusEdgeRunnable(this, 1));

                adapter.clearSelection();
            }
        }

    }
}
