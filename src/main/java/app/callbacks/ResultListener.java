/*
 * Routes one listener object to different work by kind: onResult serves only kind 13 and
 * onSelected only kind 12, and each ignores every other kind. target and extra are cast to the
 * type the kind needs, so a kind paired with the wrong objects fails with a ClassCastException
 * when it fires.
 */
package app.callbacks;

import java.util.List;

import app.sorting.SelectionListener;

import dialogs.AddItemDialog;

import settings.SettingsFragment;

import shtv.Shadeeds.youtivi.models.LanguageModel;

/**
 * A merged callback. Kind 12 is the settings
 * screen's language choice: target is the SettingsFragment and extra the languages the dialog
 * lists. Kind 13 hears the check of a playlist entered in the add dialog (target).
 */
public final class ResultListener implements SelectionListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ResultListener(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    /** The answer of a BooleanResponseCallback: true when the server replied HTTP 200. */
    public void onResult(boolean ok) {
        // Any other kind drops the server's answer.
        if (kind == 13) {
            ((AddItemDialog) target).checked(ok);
        }
    }

    /** Kind 12: saves the chosen language and rebuilds the screens in it. */
    @Override
    public void onSelected(int index) {
        switch (kind) {
            case 12: {
                SettingsFragment fragment = (SettingsFragment) target;
                // The picked row indexes extra directly, so extra must be the same list the dialog
                // showed; index 2 stores the code of its third language.
                LanguageModel language = (LanguageModel) ((List) extra).get(index);
                fragment.repository.setLanguageCode(language.getCode());
                // The code is saved first so the recreated activity and its screens read the new
                // language when they rebuild.
                fragment.requireActivity().recreate();
                return;
            }
            default:
                return;
        }
    }
}
