/*
 * The spinner calls onItemSelected whenever its selection is set. The listener compares the
 * activity's selected locale with the current one and acts only when they differ.
 */
package settingsui;

import android.view.View;
import android.widget.AdapterView;

import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.TranslationService.UserLocale;
import nl.bribelor.torrerio.settings.SettingsActivity;

/**
 * A language picked in the spinner is stored and the settings screen is rebuilt in it; the
 * screens opened after it start in that language too.
 */
public final class SettingsLocaleListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public SettingsLocaleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        UserLocale locale = activity.getSelectedLocale();
        // The spinner also reports the selection it starts with, which is the current language.
        if (locale != TranslationService.getCurrentUserLocale()) {
            // The locale is stored before recreate runs, so the rebuilt activity reads the new
            // language.
            activity.translations.changeLocale(activity, locale);
            // recreate destroys this activity and builds it again through onCreate.
            activity.recreate();
        }
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
