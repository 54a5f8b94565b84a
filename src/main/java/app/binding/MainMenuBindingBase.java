/*
 * Holds the main menu's views, which a concrete binding supplies. Each section pairs a
 * LinearLayout tile with its TextView label, as lyLive with txtLive. The base keeps the views in
 * final fields and does no work of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

/**
 * Views for the main menu: the six section tiles with their labels, the clock, the user and expiry
 * labels, and the search, account, reload and exit icons. All are final and set once.
 */
public abstract class MainMenuBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageView imAccount;
    public final ImageView imExit;
    public final ImageView imReload;
    public final ImageView imSearch;
    /**
     * The lbl and tv fields come in pairs, one pair for the expiry date and one for the username.
     */
    public final TextView lblExpiredDate;
    public final TextView lblUsername;
    public final LinearLayout lyCatchUp;
    public final LinearLayout lyLive;
    public final LinearLayout lyPlaylists;
    public final LinearLayout lySeries;
    public final LinearLayout lySettings;
    public final LinearLayout lyVod;
    /**
     * TextClock keeps its displayed time current from the system clock without help from screen
     * code.
     */
    public final TextClock textClock;
    public final TextView tvExpiredDate;
    public final TextView tvUsername;
    public final TextView txtCatchUp;
    public final TextView txtLive;
    public final TextView txtPlaylists;
    public final TextView txtSeries;
    public final TextView txtSettings;
    public final TextView txtVod;

    /**
     * The parameter order must match the assignments below; many arguments share a type, so a
     * wrong order still compiles.
     */
    public MainMenuBindingBase(View root, ImageView imAccount, ImageView imExit, ImageView imReload, ImageView imSearch, TextView lblExpiredDate, TextView lblUsername, LinearLayout lyCatchUp, LinearLayout lyLive, LinearLayout lyPlaylists, LinearLayout lySeries, LinearLayout lySettings, LinearLayout lyVod, TextClock textClock, TextView tvExpiredDate, TextView tvUsername, TextView txtCatchUp, TextView txtLive, TextView txtPlaylists, TextView txtSeries, TextView txtSettings, TextView txtVod) {
        // Passes no binding component and zero observed local fields.
        super(null, root, 0);
        this.imAccount = imAccount;
        this.imExit = imExit;
        this.imReload = imReload;
        this.imSearch = imSearch;
        this.lblExpiredDate = lblExpiredDate;
        this.lblUsername = lblUsername;
        this.lyCatchUp = lyCatchUp;
        this.lyLive = lyLive;
        this.lyPlaylists = lyPlaylists;
        this.lySeries = lySeries;
        this.lySettings = lySettings;
        this.lyVod = lyVod;
        this.textClock = textClock;
        this.tvExpiredDate = tvExpiredDate;
        this.tvUsername = tvUsername;
        this.txtCatchUp = txtCatchUp;
        this.txtLive = txtLive;
        this.txtPlaylists = txtPlaylists;
        this.txtSeries = txtSeries;
        this.txtSettings = txtSettings;
        this.txtVod = txtVod;
    }

}
