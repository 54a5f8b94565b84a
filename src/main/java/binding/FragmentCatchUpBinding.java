/*
 * Holds typed references to the views of the catch-up layout, each looked up once by id when the
 * binding is built. The static VIEW_IDS table gives every view id a slot in the array the
 * constructor reads, and the constructor casts each slot into its field, so a slot number and its
 * cast must change together. mDirtyFlags records pending work under the object's own lock: H
 * reports it and G clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;

/**
 * Binding for the catch-up screen (layout fragment_catch_up): the category, channel, day and
 * programme columns, the flipper between the programme grid and the loading view, and the
 * programme details.
 */
public final class FragmentCatchUpBinding extends androidx.databinding.ViewDataBinding {

    // View ids mapped to their index in the bindings array; slot 0 is the root.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bit set of pending work, where zero means none; G, H and the constructor's last write all
     * touch it while holding this object's lock.
     */
    public long mDirtyFlags;

    public final TextView titleText;
    public final LiveVerticalGridView categoryGrid;
    public final LiveVerticalGridView channelGrid;
    public final LiveVerticalGridView dayGrid;
    public final LiveVerticalGridView programGrid;
    public final ViewFlipper loadingFlipper;
    public final View detailsPanel;
    public final TextView programTitleText;
    public final TextView startTimeText;
    public final View timeDivider;
    public final TextView endTimeText;
    public final TextView durationText;
    public final TextView descriptionText;
    public final TextView channelNameText;

    static {
        // Slot numbers must be distinct and below the array length the constructor passes. Slot 5
        // is the flipper and slot 6 the programme grid, which is not the order of the fields
        // above.
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.recycler_category, 2);
        VIEW_IDS.put(R.id.recycler_channel, 3);
        VIEW_IDS.put(R.id.recycler_date, 4);
        VIEW_IDS.put(R.id.view_flipper, 5);
        VIEW_IDS.put(R.id.recycler_program, 6);
        VIEW_IDS.put(R.id.ly_details, 7);
        VIEW_IDS.put(R.id.txt_program_name, 8);
        VIEW_IDS.put(R.id.txt_start_time, 9);
        VIEW_IDS.put(R.id.txt_divider, 10);
        VIEW_IDS.put(R.id.txt_end_time, 11);
        VIEW_IDS.put(R.id.txt_duration, 12);
        VIEW_IDS.put(R.id.txt_description, 13);
        VIEW_IDS.put(R.id.txt_channel_name, 14);
    }

    public FragmentCatchUpBinding(View root) {
        // The array length of 15 exceeds the largest mapped index (14).
        Object[] bindings = androidx.databinding.ViewDataBinding.K(root, 15, VIEW_IDS);
        super(null, root, 0);
        // Each cast must match the view type the layout has at that slot; a mismatch throws
        // ClassCastException while the binding is built.
        this.titleText = (TextView) bindings[1];
        this.categoryGrid = (LiveVerticalGridView) bindings[2];
        this.channelGrid = (LiveVerticalGridView) bindings[3];
        this.dayGrid = (LiveVerticalGridView) bindings[4];
        this.loadingFlipper = (ViewFlipper) bindings[5];
        this.programGrid = (LiveVerticalGridView) bindings[6];
        this.detailsPanel = (View) bindings[7];
        this.programTitleText = (TextView) bindings[8];
        this.startTimeText = (TextView) bindings[9];
        this.timeDivider = (View) bindings[10];
        this.endTimeText = (TextView) bindings[11];
        this.durationText = (TextView) bindings[12];
        this.descriptionText = (TextView) bindings[13];
        this.channelNameText = (TextView) bindings[14];
        this.mDirtyFlags = 0xffffffffffffffffL;
        ((View) bindings[0]).setTag(null);
        M(root);
        // The constructor leaves only bit 0x1 set, so H returns true until G runs.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        L();
    }

    // Clears the dirty flags.
    @Override
    public final void G() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reads under the same lock as G, so a clear made on another thread is seen in full.
     */
    @Override
    public final boolean H() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
