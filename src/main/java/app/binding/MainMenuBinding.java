/*
 * Builds the binding for the main menu screen. The constructor asks K for a 27-slot array keyed by
 * VIEW_IDS, casts the slots and passes 21 of the views to MainMenuBindingBase. It then clears the
 * tag on slot 0, runs M, sets mDirtyFlags to 0x1 under the lock and calls L. G and H later reset
 * and test those flags under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import shadeed.auraplay.R;

public final class MainMenuBinding extends MainMenuBindingBase  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Ids take slots 1 to 26 with none skipped, so the array length of 27 in the constructor
        // is the largest slot plus one. A new id needs the next slot and a larger length.
        VIEW_IDS.put(R.id.imageView, 1);
        VIEW_IDS.put(R.id.textClock, 2);
        VIEW_IDS.put(R.id.ly_live, 3);
        VIEW_IDS.put(R.id.txt_live, 4);
        VIEW_IDS.put(R.id.ly_vod, 5);
        VIEW_IDS.put(R.id.txt_vod, 6);
        VIEW_IDS.put(R.id.ly_series, 7);
        VIEW_IDS.put(R.id.txt_series, 8);
        VIEW_IDS.put(R.id.ly_catch_up, 9);
        VIEW_IDS.put(R.id.txt_catch_up, 10);
        VIEW_IDS.put(R.id.ly_playlists, 11);
        VIEW_IDS.put(R.id.txt_playlists, 12);
        VIEW_IDS.put(R.id.ly_settings, 13);
        VIEW_IDS.put(R.id.txt_settings, 14);
        VIEW_IDS.put(R.id.guideline1, 15);
        VIEW_IDS.put(R.id.guideline2, 16);
        VIEW_IDS.put(R.id.guideline3, 17);
        VIEW_IDS.put(R.id.guideline4, 18);
        VIEW_IDS.put(R.id.lbl_username, 19);
        VIEW_IDS.put(R.id.tv_username, 20);
        VIEW_IDS.put(R.id.lbl_expired_date, 21);
        VIEW_IDS.put(R.id.tv_expired_date, 22);
        VIEW_IDS.put(R.id.im_search, 23);
        VIEW_IDS.put(R.id.im_account, 24);
        VIEW_IDS.put(R.id.im_reload, 25);
        VIEW_IDS.put(R.id.im_exit, 26);
    }

    public MainMenuBinding(View root) {

        Object[] bindings = androidx.databinding.ViewDataBinding.K(root, 27, VIEW_IDS);
        // Views without a field are still cast to check the layout.
        Guideline guideline1 = (Guideline) bindings[15];
        Guideline guideline2 = (Guideline) bindings[16];
        Guideline guideline3 = (Guideline) bindings[17];
        Guideline guideline4 = (Guideline) bindings[18];
        ImageView accountImage = (ImageView) bindings[24];
        ImageView exitImage = (ImageView) bindings[26];
        ImageView reloadImage = (ImageView) bindings[25];
        ImageView searchImage = (ImageView) bindings[23];
        ImageView logoImage = (ImageView) bindings[1];
        // For example, R.id.textClock maps to slot 2, is cast to TextClock and becomes the
        // thirteenth argument after root. Slots 1 and 15 to 18 are cast above but not passed on.
        super(root, accountImage, exitImage, reloadImage, searchImage, (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[19], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[5], (android.widget.TextClock) bindings[2], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[6]);
        // The all-ones value does not last, because the synchronized block below replaces it with
        // 0x1 before L runs.
        this.mDirtyFlags = 0xffffffffffffffffL;
        ((ConstraintLayout) bindings[0]).setTag(null);
        M(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        L();
    }

    // Clears the dirty flags.
    @Override
    public final void G() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while any bit is set. Right after construction the value is 0x1, so this
     * returns true until G stores 0.
     */
    @Override
    public final boolean H() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
