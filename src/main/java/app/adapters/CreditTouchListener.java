/*
 * Gives touch input the same highlight as CreditFocusListener gives focus, and selects the credit
 * in the activity when the finger lifts. The holder and credit come from the constructor, and the
 * activity is reached through the adapter's auxiliary CreditItemCallback.
 */
package app.adapters;

import android.view.MotionEvent;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.MovieCreditModel;
import shtv.Shadeeds.youtivi.pages.movie.MovieCreditActivity;

import app.movies.CreditItemCallback;

public final class CreditTouchListener implements android.view.View.OnTouchListener {
    public final CatchUpAdapter adapter;
    public final MovieCreditModel model;
    public final LogoViewHolder holder;

    public CreditTouchListener(CatchUpAdapter adapter, LogoViewHolder holder, MovieCreditModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        LogoViewHolder logoViewHolder = this.holder;
        android.widget.TextView textView = logoViewHolder.nameText;
        android.view.View view2 = logoViewHolder.logoImage;
        // A cancelled gesture undoes the highlight, then falls through to the later check and
        // returns false.
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view2.setScaleX(0.95f);
            view2.setScaleY(0.95f);
            textView.setSelected(false);
            view2.setBackgroundResource(R.drawable.video_bg);
        }
        // Returning true for ACTION_DOWN tells Android this listener wants the rest of the
        // gesture, so the matching UP reaches it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view2.setScaleX(1.0f);
            view2.setScaleY(1.0f);
            textView.setSelected(true);
            view2.setBackgroundResource(R.drawable.video_selected_bg);
            return true;
        }
        // Moves and any other actions leave the poster as it is and are not consumed.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // On lift the highlight is applied again, since a cancel earlier in the same gesture may
        // have cleared it.
        view2.setScaleX(1.0f);
        view2.setScaleY(1.0f);
        textView.setSelected(true);
        view2.setBackgroundResource(R.drawable.video_selected_bg);
        MovieCreditActivity movieCreditActivity = ((CreditItemCallback) this.adapter.auxiliary).activity;
        int i = MovieCreditActivity.sharedState;
        movieCreditActivity.selectCredit(this.model);
        // Returns false, so the UP event is not consumed by this listener.
        return false;
    }
}
