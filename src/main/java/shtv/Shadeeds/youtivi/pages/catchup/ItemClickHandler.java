/*
 * Turns row events of the catch-up screen into changes of the fragment's shared state:
 * selectedCategory, selectedDay, selectedEpg, focusPositions and focusedColumn. Clicks change the
 * selection and redraw through refresh, the programme adapter or updateProgramInfo. Focus changes
 * only record where the focus is, and the fragment reads these back. The slot numbers must
 * therefore match its columns: 0 for categories, 2 for days, 3 for programmes.
 */
package shtv.Shadeeds.youtivi.pages.catchup;

import app.listeners.ItemListener;

import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;
import shtv.Shadeeds.youtivi.models.CategoryModel;

/**
 * Row listener of the catch-up screen's category (kind 0), day (kind 1) and programme (kind 2)
 * columns; clicked is true for a click and false when the row gains focus. A focus change records
 * the row for restoreFocus.
 */
public final class ItemClickHandler implements ItemListener {
    public final int kind;
    public final CatchUpFragment fragment;

    public ItemClickHandler(CatchUpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item, Object position, Object clicked) {
        // position and clicked arrive boxed as Integer and Boolean; any other types would throw
        // ClassCastException.
        int index = (Integer) position;
        boolean isClick = (Boolean) clicked;
        switch (kind) {
            case 0: {
                if (!isClick) {
                    fragment.focusPositions[0] = index;
                    fragment.focusedColumn = 0;
                    // The category column is the left-most one, so focus there lets LEFT open the
                    // side menu.
                    fragment.mainActivity.atLeftEdge = true;
                    return null;
                }
                // A click on the category already shown does nothing, so its channel and programme
                // positions are kept.
                if (index == fragment.selectedCategory) {
                    return null;
                }
                // A locked (adult) category asks for the PIN first; UnlockHandler opens it after.
                if (ContentLoader.excludedIds.contains(((CategoryModel) item).getId())) {
                    fragment.showLock(index);
                    return null;
                }
                fragment.selectedCategory = index;
                // A new category starts at its first channel.
                fragment.selectedChannel = 0;
                fragment.refresh();
                return null;
            }
            case 1: {
                if (!isClick) {
                    // Days use slot 2 and programmes slot 3; this handler never writes slot 1.
                    fragment.focusPositions[2] = index;
                    fragment.focusedColumn = 2;
                    return null;
                }
                // The day's programmes fill the programme grid, starting at the first one.
                fragment.selectedDay = index;
                fragment.epgEvents = fragment.epgDays.get(index).getEpgEvents();
                fragment.selectedEpg = 0;
                fragment.epgEventAdapter.setExtra(fragment.epgEvents);
                // Scrolls the grid back to the first programme so it matches selectedEpg 0.
                fragment.binding.programGrid.setSelectedPosition(0);
                fragment.updateProgramInfo();
                return null;
            }
            default: {
                if (!isClick) {
                    // Focus alone updates the info panel, so the details follow the cursor without
                    // a click.
                    fragment.selectedEpg = index;
                    fragment.focusPositions[3] = index;
                    fragment.focusedColumn = 3;
                    fragment.updateProgramInfo();
                    return null;
                }
                CatchUpEpg epg = (CatchUpEpg) item;
                // Only programmes the panel archived can be played back.
                if (epg.getHas_archive() == 1) {
                    fragment.playCatchUp(epg);
                }
                return null;
            }
        }
    }
}
