/*
 * Reacts only when a row gains focus. It reads the row's item from the owner's list at that
 * moment, using the stored position. Kind 0 casts the owner to PortalAdapter and reads its items.
 * Every other kind casts the owner to CatchUpAdapter and passes the NamedIndex at that position in
 * its data to the extra CategoryClickListener.
 */
package app.adapters;

import android.view.View;

import java.util.List;

import app.recycler.RecyclerAdapter;

import shtv.Shadeeds.youtivi.base.NamedIndex;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;

/**
 * Focus counterpart of PositionClickListener for rows that keep only their position. Kind 0 is a
 * PortalAdapter playlist row, any other kind a CatchUpAdapter settings row (variant 4). When the
 * row gains focus its listener hears (item, position, FALSE), FALSE meaning a focus change.
 */
public final class PositionFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final RecyclerAdapter owner;
    public final int position;

    public PositionFocusListener(RecyclerAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, so this listener applies no styling of its own.
        if (!hasFocus) {
            return;
        }
        switch (this.kind) {
            case 0: {
                PortalAdapter portalAdapter = (PortalAdapter) this.owner;
                // A position outside the list makes the list lookup throw
                // IndexOutOfBoundsException.
                portalAdapter.listener.onItemClick(portalAdapter.items.get(this.position), this.position, Boolean.FALSE);
                return;
            }
            default: {
                CatchUpAdapter settingsAdapter = (CatchUpAdapter) this.owner;
                ((CategoryClickListener) settingsAdapter.extra).invoke((NamedIndex) ((List) settingsAdapter.data).get(this.position), this.position, Boolean.FALSE);
                return;
            }
        }
    }
}
