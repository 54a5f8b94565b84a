/*
 * Holds the views of the live channel screen. A concrete binding finds them in the inflated layout
 * and passes them to this constructor. The base only stores them, so screens reach each view
 * through these fields rather than looking it up by id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;

/**
 * Views for the live channel screen: the category and channel grids with their search inputs, the
 * player with its container, placeholder and info overlay, the channel name row, the EPG list and
 * its two buttons, and the top bar labels. All are final and set once.
 */
public abstract class LiveChannelBindingBase extends androidx.databinding.ViewDataBinding {
    public final View bgView;
    public final AppCompatButton btnCatchUp;
    public final AppCompatButton btnFav;
    public final EditText etSearchCategory;
    public final EditText etSearchChannel;
    /** The included info overlay shown over the player in fullscreen. */
    public final View fragmentLiveInfo;
    /** The player container, whose margins are dropped in fullscreen. */
    public final ConstraintLayout layPlayer;
    public final ImageView imageDef;
    public final ImageView imgFav;
    public final TextView lbWatching;
    public final ConstraintLayout lyTop;
    /**
     * The media3 PlayerView the live stream plays in.
     */
    public final PlayerView playerView;
    /**
     * The category and channel lists use the app's LiveVerticalGridView, while the EPG list is a
     * plain RecyclerView.
     */
    public final LiveVerticalGridView recyclerCategory;
    public final LiveVerticalGridView recyclerChannel;
    public final RecyclerView recyclerEpg;
    public final TextView tvTitle;
    public final TextView txtName;
    public final TextView txtNum;
    public final TextView txtWatching;

    /**
     * Arguments map one to one onto the fields by name, so a subclass must pass them in exactly
     * this order. Swapping two views of the same type still compiles but binds the wrong view.
     */
    public LiveChannelBindingBase(View root, View bgView, AppCompatButton btnCatchUp, AppCompatButton btnFav, EditText etSearchCategory, EditText etSearchChannel, View fragmentLiveInfo, ConstraintLayout layPlayer, ImageView imageDef, ImageView imgFav, TextView lbWatching, ConstraintLayout lyTop, PlayerView playerView, LiveVerticalGridView recyclerCategory, LiveVerticalGridView recyclerChannel, RecyclerView recyclerEpg, TextView tvTitle, TextView txtName, TextView txtNum, TextView txtWatching) {
        // Passes no binding component and zero observed local fields.
        super(null, root, 0);
        this.bgView = bgView;
        this.btnCatchUp = btnCatchUp;
        this.btnFav = btnFav;
        this.etSearchCategory = etSearchCategory;
        this.etSearchChannel = etSearchChannel;
        this.fragmentLiveInfo = fragmentLiveInfo;
        this.layPlayer = layPlayer;
        this.imageDef = imageDef;
        this.imgFav = imgFav;
        this.lbWatching = lbWatching;
        this.lyTop = lyTop;
        this.playerView = playerView;
        this.recyclerCategory = recyclerCategory;
        this.recyclerChannel = recyclerChannel;
        this.recyclerEpg = recyclerEpg;
        this.tvTitle = tvTitle;
        this.txtName = txtName;
        this.txtNum = txtNum;
        this.txtWatching = txtWatching;
    }

}
