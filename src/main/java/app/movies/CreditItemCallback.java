/*
 * Holds the credit activity so the credit grid's listeners can reach it; it has no logic of its
 * own.
 */
package app.movies;

import shtv.Shadeeds.youtivi.pages.movie.MovieCreditActivity;

/**
 * The credit grid's callback (CatchUpAdapter variant 0, held in auxiliary): its credit focus,
 * touch and click listeners show the chosen credit through this activity.
 */
public final class CreditItemCallback {
    public final MovieCreditActivity activity;

    public CreditItemCallback(MovieCreditActivity activity) {
        this.activity = activity;
    }
}
