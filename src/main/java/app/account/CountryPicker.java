/*
 * Builds the country dialog once, at construction. Each ISO code gets a label in the app's
 * language, the options are sorted, and the dialog's item labels are copied from the sorted array.
 * A tapped position therefore indexes the matching option.
 */
package app.account;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.service.TranslationService;

/**
 * The country list of the sign-up and account forms: every ISO country, named in the app's
 * language and sorted by name. The picked one goes to the listener as a code and label pair.
 */
public final class CountryPicker {

    public final ParcelableOption[] options;
    public final AlertDialog dialog;

    public CountryPicker(Context context, TranslationService translationService, OptionSelectedListener listener) {
        String languageCode = translationService.getCurrentLocaleLanguageCode();
        // The same language code sets the language of every label. For example, with language "nl"
        // and code "DE" the label is that country's name as written in Dutch.
        Locale inLocale = new Locale(languageCode);
        String[] codes = Locale.getISOCountries();
        options = new ParcelableOption[codes.length];
        for (int i = 0; i < codes.length; i++) {
            options[i] = new ParcelableOption(codes[i], new Locale(languageCode, codes[i]).getDisplayCountry(inLocale));
        }
        // Sorting uses ParcelableOption's own ordering. The labels must be copied after it, so
        // that which in the click listener maps to options[which].
        Arrays.sort(options);
        String[] labels = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            labels[i] = options[i].label;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.select_country)
                .setItems(labels, (dialogInterface, which) -> listener.onOptionSelected(options[which]))
                .create();
    }
}
