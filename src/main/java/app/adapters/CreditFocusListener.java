/*
 * Highlights a movie credit poster as focus moves over it. On gaining focus, the poster grows to
 * full size, its name is marked selected and its background switched. The MovieCreditActivity,
 * reached through the CreditItemCallback in the adapter's auxiliary field, is then told which
 * credit is focused. On losing focus, the poster shrinks to 0.95 and its plain background returns.
 */
package app.adapters;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.MovieCreditModel;
import shtv.Shadeeds.youtivi.pages.movie.MovieCreditActivity;

import app.movies.CreditItemCallback;

public final class CreditFocusListener implements android.view.View.OnFocusChangeListener {
    public final CatchUpAdapter adapter;
    public final MovieCreditModel model;
    public final LogoViewHolder holder;

    /**
     * The position argument is not stored; the listener works only from the holder and the credit.
     */
    public CreditFocusListener(CatchUpAdapter adapter, LogoViewHolder holder, MovieCreditModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(android.view.View view, boolean z) {
        LogoViewHolder logoViewHolder = this.holder;
        android.widget.TextView textView = logoViewHolder.nameText;
        android.view.View view2 = logoViewHolder.logoImage;
        if (z) {
            view2.setScaleX(1.0f);
            view2.setScaleY(1.0f);
            textView.setSelected(true);
            view2.setBackgroundResource(R.drawable.video_selected_bg);
            // The adapter's auxiliary must hold a CreditItemCallback by the time focus arrives, or
            // this cast throws.
            MovieCreditActivity movieCreditActivity = ((CreditItemCallback) this.adapter.auxiliary).activity;
            int i = MovieCreditActivity.sharedState;
            movieCreditActivity.selectCredit(this.model);
            return;
        }
        float f = 0.95f;
        view2.setScaleX(0.95f);
        view2.setScaleY(f);
        textView.setSelected(false);
        view2.setBackgroundResource(R.drawable.video_bg);
    }
}
