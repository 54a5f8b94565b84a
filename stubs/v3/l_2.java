// Compile-only stand-in for a library class R8 named v3.l_2: media3-ui's package-private
// PlayerControlView.SubSettingViewHolder (u = textView, v = checkView). Only the library-internal
// playback-speed branch (variant 5) of app.adapters.CatchUpAdapter uses it.
package v3;

import android.view.View;
import android.widget.TextView;

public class l_2 extends app.recycler.RecyclerViewHolder {
    public TextView u;
    public View v;

    /**
     * Leaves u and v null, whereas media3's holder finds both views in the item view.
     */
    public l_2(View view) {
        super(view);
    }
}
