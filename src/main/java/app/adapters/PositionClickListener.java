/*
 * Turns a click on a row into an action on the owning adapter, chosen by the action code given at
 * bind time. Each code fixes which adapter class owner must be and how its loosely typed fields
 * are read. Some codes pass the row to a listener, some toggle a per-row state, and some move a
 * single selection before reporting it. The casts throw ClassCastException if the code and the
 * adapter do not match.
 */
package app.adapters;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CheckListener;
import app.recycler.RecyclerAdapter;
import app.dialogs.OptionSelectedListener;

import shtv.Shadeeds.youtivi.base.NamedIndex;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;

import v3.ValuePickerDialog;

public final class PositionClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerAdapter owner;
    public final int position;

    public PositionClickListener(RecyclerAdapter owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                // For ConnectEpgAdapter in mode 0, epgItems holds the listener and data holds the
                // NamedIndex list.
                CategoryClickListener listener = (CategoryClickListener) ((ConnectEpgAdapter) this.owner).epgItems;
                ArrayList items = (ArrayList) ((ConnectEpgAdapter) this.owner).data;
                int position = this.position;
                listener.invoke((NamedIndex) items.get(position), position, true);
                return;
            }
            case 1: {
                boolean[] states = (boolean[]) ((MediaListAdapter) this.owner).extra;
                int position = this.position;
                // The flag is flipped before notifyItemChanged so the rebind reads the new state,
                // and the listener is told the new value.
                states[position] = !states[position];
                ((MediaListAdapter) this.owner).notifyItemChanged(position);
                CheckListener listener = (CheckListener) ((MediaListAdapter) this.owner).items;
                listener.onChecked(position, states[position]);
                return;
            }
            case 2: {
                OptionAdapter optionAdapter = (OptionAdapter) this.owner;
                int previous = optionAdapter.selectedIndex;
                optionAdapter.selectedIndex = this.position;
                // Both the old and the new row are redrawn so the highlight moves. When the same
                // row is clicked again, it is simply notified twice.
                optionAdapter.notifyItemChanged(previous);
                ((OptionAdapter) this.owner).notifyItemChanged(((OptionAdapter) this.owner).selectedIndex);
                OptionSelectedListener sortListener = ((OptionAdapter) this.owner).listener;
                int position = this.position;
                // The chosen index is reported, boxed as an Integer, together with true.
                sortListener.invoke(Integer.valueOf(position), true);
                return;
            }
            case 3: {
                // Same single-selection steps as action 2, for an OrderAdapter and its
                // changeListener.
                OrderAdapter singleSelectAdapter = (OrderAdapter) this.owner;
                int previous = singleSelectAdapter.selectedIndex;
                singleSelectAdapter.selectedIndex = this.position;
                singleSelectAdapter.notifyItemChanged(previous);
                ((OrderAdapter) this.owner).notifyItemChanged(((OrderAdapter) this.owner).selectedIndex);
                ((OrderAdapter) this.owner).changeListener.invoke(Integer.valueOf(this.position), true);
                return;
            }
            // For CatchUpAdapter, extra holds the CategoryClickListener and data holds the list of
            // NamedIndex rows.
            case 4:
                ((CategoryClickListener) ((CatchUpAdapter) this.owner).extra).invoke((NamedIndex) ((List) ((CatchUpAdapter) this.owner).data).get(this.position), this.position, true);
                return;
            case 5: {
                ArrayList selected = ((HideCategoryAdapter) this.owner).selectedPositions;
                int position = this.position;
                // contains autoboxes position. remove is given Integer.valueOf so it removes that
                // value, not the element at that index as remove(int) would.
                if (selected.contains(position)) {
                    selected.remove(Integer.valueOf(position));
                } else {
                    selected.add(Integer.valueOf(position));
                }
                ((HideCategoryAdapter) this.owner).notifyItemChanged(position);
                return;
            }
            // Same steps as action 2 for another OptionAdapter code.
            case 6: {
                OptionAdapter optionAdapter2 = (OptionAdapter) this.owner;
                int previous = optionAdapter2.selectedIndex;
                optionAdapter2.selectedIndex = this.position;
                optionAdapter2.notifyItemChanged(previous);
                ((OptionAdapter) this.owner).notifyItemChanged(((OptionAdapter) this.owner).selectedIndex);
                OptionSelectedListener sortListener2 = ((OptionAdapter) this.owner).listener;
                int position2 = this.position;
                sortListener2.invoke(Integer.valueOf(position2), true);
                return;
            }
            // Any other action code lands here. It picks a value from the float array stored in
            // CatchUpAdapter.extra, but only when the clicked row differs from selectedIndex.
            // The dialog is dismissed either way.
            default: {
                ValuePickerDialog valuePickerDialog = (ValuePickerDialog) ((CatchUpAdapter) this.owner).auxiliary;
                int index = ((CatchUpAdapter) this.owner).selectedIndex;
                int position3 = this.position;
                if (position3 != index) {
                    ValuePickerDialog.setValue(valuePickerDialog, ((float[]) ((CatchUpAdapter) this.owner).extra)[position3]);
                }
                valuePickerDialog.dialog.dismiss();
                return;
            }
        }
    }
}
