/*
 * Dialog button handler that sends the user to the app store listing of an external player. It
 * picks the package from player and dismisses the dialog. It then opens the store app's page and,
 * if no app takes that, the store's web page.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.movies.MoviesFragment;

/**
 * "Install" button of the missing-external-player dialog: opens the store page of the player the
 * setting names (1 VLC, 2 MX Player), on the web when there is no store app. Kind 2 is the movies
 * screen, the only kind there is.
 */
public final class ExternalPlayerClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MoviesFragment fragment;
    public final int player;

    public ExternalPlayerClickListener(MoviesFragment fragment, int player, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any player value other than 1 selects the second package.
        String packageName = player == 1 ? "org.videolan.vlc" : "com.mxtech.videoplayer.ad";
        dialog.dismiss();
        // startActivity throws ActivityNotFoundException when no app handles the market scheme,
        // and the catch turns that into the browser fallback.
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
