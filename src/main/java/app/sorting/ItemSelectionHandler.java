/*
 * Single-choice callback shared by several dialogs, with kind choosing the fragment type it casts
 * to. Kinds 0, 2 and the default record the index, dismiss the dialog and then tell its listener
 * if one is set. Kind 1 instead keeps the sort dialog open and, for the Custom order, rebuilds its
 * list with only the reorderable categories.
 */
package app.sorting;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.HideCategoryAdapter;
import app.handlers.ItemActionHandler;

import dialogs.ChoiceDialog;

import kotlin.jvm.functions.Function2;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.IndexComparator;
import shtv.Shadeeds.youtivi.models.CategoryModel;

/**
 * Row picks of the single-choice lists: invoke(position, clicked). Kind 0 is the choice dialogs,
 * 1 the category sort dialog, 2 the player's track list, 7 the quality list.
 */
public final class ItemSelectionHandler implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object fragment;

    public ItemSelectionHandler(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object position, Object clicked) {
        // The position arrives boxed and must be an Integer; clicked is not consulted, so a focus
        // pick and a click are handled alike.
        int index = (Integer) position;
        switch (this.kind) {
            case 0: {
                ChoiceDialog dialog = (ChoiceDialog) this.fragment;
                // The index is stored before dismissing so the dialog keeps it; the listener is
                // told after the dialog closes.
                dialog.selectedIndex = index;
                dialog.dismiss();
                if (dialog.listener != null) {
                    dialog.listener.onSelected(index);
                }
                return null;
            }
            case 1:
                onSortPicked((CategorySortFragment) this.fragment, index);
                return null;
            case 2: {
                SubtitleDialog dialog = (SubtitleDialog) this.fragment;
                dialog.selectedIndex = index;
                dialog.dismiss();
                if (dialog.listener != null) {
                    dialog.listener.onTrackSelected(index);
                }
                return null;
            }
            // Every kind other than 0, 1 and 2, such as the quality list's kind 7, is cast to
            // AudioTrackFragment.
            default: {
                AudioTrackFragment dialog = (AudioTrackFragment) this.fragment;
                dialog.selectedIndex = index;
                dialog.dismiss();
                if (dialog.listener != null) {
                    dialog.listener.onSelected(index);
                }
                return null;
            }
        }
    }

    /**
     * Keeps the picked order (0 Default, 1 A-Z, 2 Z-A, 3 Custom). Custom swaps the rows for the
     * type's categories in their saved custom order, with the move buttons shown.
     */
    private static void onSortPicked(CategorySortFragment dialog, int order) {
        dialog.savedOrder = order;
        // Orders 0 to 2 only record the choice and leave the list as it was; the OK button later
        // stores savedOrder.
        if (order != 3) {
            return;
        }
        List<CategoryModel> categories;
        List<String> savedIds;
        int fixedCount;
        // sortType 1 is VOD, 2 is series and any other value is live.
        if (dialog.sortType == 1) {
            categories = dialog.categoryPrefs.getVodCategories();
            savedIds = dialog.categoryPrefs.getVodCategoryOrder();
            fixedCount = MyApp.vodFixedCount;
        } else if (dialog.sortType == 2) {
            categories = dialog.categoryPrefs.getSeriesCategories();
            savedIds = dialog.categoryPrefs.getSeriesCategoryOrder();
            fixedCount = MyApp.seriesFixedCount;
        } else {
            categories = dialog.categoryPrefs.getLiveCategories();
            savedIds = dialog.categoryPrefs.getLiveCategoryOrder();
            fixedCount = MyApp.liveFixedCount;
        }
        // The fixed head always keeps repository order, so only the rest can be reordered.
        List<CategoryModel> movable = new ArrayList<>(categories.subList(Math.min(fixedCount, categories.size()), categories.size()));
        Collections.sort(movable, new IndexComparator(dialog.sortType, savedIds));
        dialog.categoryModels = movable;
        // categoryIds is rebuilt in the sorted order, so it stays parallel to categoryModels.
        dialog.categoryIds = new ArrayList();
        for (CategoryModel category : movable) {
            dialog.categoryIds.add(category.getId());
        }
        // Row focus in the new list reaches this dialog through ItemActionHandler kind 1.
        dialog.adapter = new HideCategoryAdapter(dialog.getContext(), CategorySortFragment.extractNames(movable), new ItemActionHandler(1, dialog));
        dialog.recyclerView.setAdapter(dialog.adapter);
        // The move buttons appear only for the Custom order.
        dialog.actionButtons.setVisibility(View.VISIBLE);
        dialog.recyclerView.requestFocus();
    }
}
