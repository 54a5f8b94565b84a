/*
 * Dialog for choosing how one content type's categories are ordered: a four-entry list (default,
 * A-Z, Z-A, custom) is shown with the stored choice preselected, and OK and Cancel are handled by
 * SortButtonListener instances. onClick also holds a manual-ordering mode in which categoryIds and
 * categoryModels are parallel lists kept in step by the four move buttons and saved as JSON on OK.
 * sortType picks the preference keys and the title. The caller must set context, sortType,
 * categoryModels, categoryIds and dismissCallback before the view is created or a button is
 * pressed.
 */
package app.sorting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.HideCategoryAdapter;
import app.adapters.OrderAdapter;
import app.listeners.DismissCallback;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.WordModels;

public class CategorySortFragment extends DialogFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public Button okButton;
    public Button cancelButton;
    public ImageView moveTopButton, moveUpButton, moveDownButton, moveBottomButton;

    public Context context;
    public HideCategoryAdapter adapter;
    /**
     * Parallel to categoryIds: position i in each list describes the same category, and every move
     * applies the same change to both lists.
     */
    public List categoryModels;
    public List categoryIds = new ArrayList();
    public LinearLayout actionButtons;
    public int pendingIndex;
    public int savedOrder;

    public WordModels words = new WordModels();
    public ChannelRepository categoryPrefs;
    public int sortType; // 0 = LIVE, 1 = VOD, 2 = Series
    public DismissCallback dismissCallback;
    public TextView headerText;
    public int selectedIndex = 0;

    public CategorySortFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the display names in list order; every element must be a CategoryModel or the cast in
     * the loop throws ClassCastException. An empty list gives an empty result.
     */
    public static ArrayList extractNames(List categoryModels) {
        ArrayList names = new ArrayList();
        for (CategoryModel category : (List<CategoryModel>) categoryModels) {
            names.add(category.getName());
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


        // The repository's store is used below as SharedPreferences and its gson as Gson; context
        // must be non-null by this point.
        categoryPrefs = new ChannelRepository(context, 0);
        words = DeviceUtils.getWordModels(context);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        // The action-button row is hidden here, whereas the channel sort dialog shows it.
        actionButtons.setVisibility(View.GONE);

        // --- Cria lista de nomes exibidos na UI (Default, A-Z, Z-A, Custom) ---
        ArrayList displayNames = new ArrayList();
        displayNames.add(words.getStringDefault());
        displayNames.add(words.getSort_a_z());
        displayNames.add(words.getSort_z_a());
        displayNames.add(words.getCustom());

        // --- Define título e chave de preferência conforme sortType ---
        String title;
        // Each content type keeps its chosen order under its own key; a missing key reads as 0, so
        // the first entry, Default, is preselected. Any sortType other than 1 or 2 reads the live
        // key.
        switch (sortType) {
            case 1: // VOD
                title = words.getVodCategorySort();
                savedOrder = ((SharedPreferences) categoryPrefs.store).getInt("vod_category_order", 0);
                break;
            case 2: // SERIES
                title = words.getSeriesCategorySort();
                savedOrder = ((SharedPreferences) categoryPrefs.store).getInt("series_category_order", 0);
                break;
            default: // LIVE
                title = words.getLiveCategorySort();
                savedOrder = ((SharedPreferences) categoryPrefs.store).getInt("live_category_order", 0);
                break;
        }
        headerText.setText(title);

        // --- Inicializa OrderAdapter com callback ---
        OrderAdapter orderAdapter = new OrderAdapter(
                getContext(),
                displayNames,
                savedOrder,
                new ItemSelectionHandler(1, this));

        // --- LayoutManager + adapter ---
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderAdapter);
        // savedOrder doubles as a row index into the four-entry list, so the stored choice is both
        // preselected and scrolled into view.
        recyclerView.smoothScrollToPosition(savedOrder);
        recyclerView.requestFocus();

        // Configurar os botões
        okButton.setOnClickListener(new SortButtonListener(this, 0));
        cancelButton.setOnClickListener(new SortButtonListener(this, 1));

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }


    @Override
    public final void onClick(View v) {

        // Saves the current categoryIds order as JSON under a per-type key with the repository's
        // key suffix appended, reloads that content type using its hidden-category list, then
        // notifies the caller's dismissCallback before closing. A sortType outside 0 to 2 saves
        // nothing but still closes.
        if (v.getId() == R.id.btn_ok) {
            if (sortType == 0) { // LIVE
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                SharedPreferences.Editor editor = ((SharedPreferences) categoryPrefs.store).edit();
                editor.putString("live_custom_categories_ids" + categoryPrefs.getKeySuffix(), ((Gson) categoryPrefs.gson).toJson(categoryIds));
                editor.apply();
                List liveCats = settings.SettingsFragment.getHiddenCategories(categoryPrefs, 0);
                ContentLoader.reloadLive(context, liveCats);
            } else if (sortType == 1) { // VOD
                SharedPreferences.Editor editor = ((SharedPreferences) categoryPrefs.store).edit();
                editor.putString("vod_custom_categories_ids" + categoryPrefs.getKeySuffix(), ((Gson) categoryPrefs.gson).toJson(categoryIds));
                editor.apply();
                List vodCats = settings.SettingsFragment.getHiddenCategories(categoryPrefs, 1);
                ContentLoader.reloadVod(context, vodCats);
            } else if (sortType == 2) { // SERIES
                SharedPreferences.Editor editor = ((SharedPreferences) categoryPrefs.store).edit();
                editor.putString("series_custom_categories_ids" + categoryPrefs.getKeySuffix(), ((Gson) categoryPrefs.gson).toJson(categoryIds));
                editor.apply();
                List seriesCats = settings.SettingsFragment.getHiddenCategories(categoryPrefs, 2);
                ContentLoader.reloadSeries(context, seriesCats);
            }

            // Fecha o fragment/modal
            dismissCallback.onDismiss();
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_move_top) {
            // Move to top: the adapter's selectedPositions list is sorted in place, the picked
            // entries are copied in ascending order, removed, and reinserted at index 0 so they
            // keep their relative order. Example: [a,b,c,d,e] with {3,1} becomes [b,d,a,c,e].
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                Collections.sort(selected);

                List movedIds = new ArrayList();
                List movedModels = new ArrayList();

                for (int pos : selected) {
                    movedIds.add((String) categoryIds.get(pos));
                    movedModels.add((CategoryModel) categoryModels.get(pos));
                }

                // Removal is by value, not by index, so earlier removals cannot shift the
                // positions of later ones; if categoryIds holds the same id twice, its first
                // occurrence is the one removed.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    categoryIds.remove(movedIds.get(i));
                    categoryModels.remove(movedModels.get(i));
                }

                categoryIds.addAll(0, movedIds);
                categoryModels.addAll(0, movedModels);

                adapter.setCategories(extractNames(categoryModels));
                recyclerView.scrollToPosition(0); // vai para o topo

                // Focus is requested from a posted runnable so that it runs on a later pass of the
                // main thread, after the scroll request above.
                recyclerView.post(new CategoryFocusEdgeRunnable(this, 0));

                adapter.clearSelection();
            }
        } else if (v.getId() == R.id.btn_move_up) {
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                // Ascending order lets adjacent selections move up together. For example,
                // [a,b,c,d] with {1,2} becomes [b,c,a,d]. A selected block at the top cannot move
                // and keeps its order.
                Collections.sort(selected);
                // top is the first index an item may move into: a selected item already at top is
                // blocked, and the next slot down becomes the limit. Example: [a,b,c,d,e] with
                // {0,1,3} keeps a and b in place and swaps d up, giving [a,b,d,c,e].
                int top = 0;
                for (int pos : selected) {
                    if (pos > top) {
                        Collections.swap(categoryIds, pos, pos - 1);
                        Collections.swap(categoryModels, pos, pos - 1);
                    } else top = pos + 1;
                }
                adapter.setCategories(extractNames(categoryModels));
                // Focus goes one row above the first selected position, clamped to 0; in the
                // example above that is -1, so row 0.
                int nextIndex = (int) selected.get(0) - 1;
                if (nextIndex < 0) nextIndex = 0;
                recyclerView.scrollToPosition(nextIndex);

                int finalIndex = nextIndex;
                recyclerView.post(new CategoryFocusPositionRunnable(this, finalIndex, 0));

                adapter.clearSelection();
            }
        } else if (v.getId() == R.id.btn_move_down) {
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                // Descending order moves the lowest item first, so adjacent selections travel
                // together and a selected block at the bottom stays put.
                Collections.sort(selected, Collections.reverseOrder());
                // bottom is the last index an item may move into; a selected item sitting there is
                // blocked and lowers the limit by one. Example: [a,b,c,d,e] with {1,4} keeps e and
                // swaps b down, giving [a,c,b,d,e].
                int bottom = categoryModels.size() - 1;
                for (int pos : selected) {
                    if (pos < bottom) {
                        Collections.swap(categoryIds, pos, pos + 1);
                        Collections.swap(categoryModels, pos, pos + 1);
                    } else bottom = pos - 1;
                }
                adapter.setCategories(extractNames(categoryModels));
                // After the descending sort, get(0) is the largest selected position, so focus
                // goes one row below it, clamped to the last row; with {1,4} in five items, 5
                // becomes 4.
                int nextIndex = (int) selected.get(0) + 1;
                if (nextIndex >= categoryModels.size())
                    nextIndex = categoryModels.size() - 1;
                recyclerView.scrollToPosition(nextIndex);

                int finalNextIndex = nextIndex;
                recyclerView.post(new CategoryFocusPositionRunnable(this, finalNextIndex, 1));

                adapter.clearSelection();
            }
        } else if (v.getId() == R.id.btn_move_bottom) {
            List<Integer> selected = adapter.selectedPositions;
            if (selected != null && !selected.isEmpty()) {
                // Same copy-and-remove scheme as move to top, but the picked entries are appended,
                // so [a,b,c,d,e] with {0,2} becomes [b,d,e,a,c].
                Collections.sort(selected);

                List movedIds = new ArrayList();
                List movedModels = new ArrayList();

                for (int pos : selected) {
                    movedIds.add((String) categoryIds.get(pos));
                    movedModels.add((CategoryModel) categoryModels.get(pos));
                }

                for (int i = selected.size() - 1; i >= 0; i--) {
                    categoryIds.remove(movedIds.get(i));
                    categoryModels.remove(movedModels.get(i));
                }

                categoryIds.addAll(movedIds);
                categoryModels.addAll(movedModels);

                adapter.setCategories(extractNames(categoryModels));
                recyclerView.scrollToPosition(categoryModels.size() - 1);

                recyclerView.post(new CategoryFocusEdgeRunnable(this, 1));

                adapter.clearSelection();
            }
        }
    }
}
