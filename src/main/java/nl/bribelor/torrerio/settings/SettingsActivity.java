/*
 * Builds the settings screen. Services come from the application's dependency container, and each
 * of five rows plus the action button gets a SettingsRowListener with its own index from 0 to 5. A
 * language spinner is filled from a string array. Its first selection is found by mapping the
 * current user locale to a display string and looking that string up in the array.
 * getSelectedLocale does the reverse, mapping the spinner position back to a locale. On every
 * resume, the first row is dimmed and made unclickable when there is no current user, and a
 * warning arrow follows a preference.
 */
package nl.bribelor.torrerio.settings;

import di.DependencyContainer;

import settingsui.SettingsRowListener;
import settingsui.SettingsLocaleListener;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.TranslationService.UserLocale;
import nl.bribelor.torrerio.model.service.UserService;

import app.ui.binding.ItemSpinnerBinding;

import base.BaseActivity;

public class SettingsActivity extends BaseActivity
{
    /**
     * These fields are set in onCreate, and onResume reads users and preferences, which the
     * lifecycle calls only after onCreate.
     */
    public UserService users;
    public PreferenceService preferences;
    public UserLocale userLocale;
    public TranslationService translations;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TorreRioApplication app = (TorreRioApplication) this.getApplicationContext();
        DependencyContainer container = app.dependencies;

        this.translations = (TranslationService) container.translationServiceProvider.get();
        this.preferences = (PreferenceService) container.preferenceServiceProvider.get();
        this.users = (UserService) container.userServiceProvider.get();

        ((ItemSpinnerBinding) binding).headerBinding.iconImage.setVisibility(View.GONE);
        ((ItemSpinnerBinding) binding).headerBinding.titleText.setText(R.string.options_settings);

        ((ItemSpinnerBinding) binding).headerBinding.messageText.setText(R.string.menu_settings);
        ((ItemSpinnerBinding) binding).headerBinding.closeImage.setVisibility(View.GONE);

        ((ItemSpinnerBinding) binding).rowOne.setOnClickListener(new SettingsRowListener(this, 0));
        ((ItemSpinnerBinding) binding).rowTwo.setOnClickListener(new SettingsRowListener(this, 1));
        ((ItemSpinnerBinding) binding).rowThree.setOnClickListener(new SettingsRowListener(this, 2));
        ((ItemSpinnerBinding) binding).rowFour.setOnClickListener(new SettingsRowListener(this, 3));
        ((ItemSpinnerBinding) binding).rowFive.setOnClickListener(new SettingsRowListener(this, 4));

        ((ItemSpinnerBinding) binding).actionButton.setOnClickListener(new SettingsRowListener(this, 5));

        // The list is read from the same array resource as the adapter below, so a list index and
        // a spinner position name the same language.
        List<String> languages = Arrays.asList(getResources().getStringArray(
                R.array.locale_languages));

        // item_spinner serves both as the closed view here and, below, as the drop-down row.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.locale_languages, R.layout.item_spinner);

        adapter.setDropDownViewResource(R.layout.item_spinner);
        ((ItemSpinnerBinding) binding).spinner.setAdapter(adapter);

        // Find the spinner language index.
        this.userLocale = TranslationService.getCurrentUserLocale();

        int currentIndex;

        // Find appropriate string.
        final int resourceId;

        // Each supported locale maps to its display-name string. Any other value throws, and the
        // exception is not caught here.
        if (userLocale == UserLocale.ENGLISH)
        {
            resourceId = R.string.locale_en;
        }
        else if (userLocale == UserLocale.FRENCH)
        {
            resourceId = R.string.locale_fr;
        }
        else if (userLocale == UserLocale.HINDI)
        {
            resourceId = R.string.locale_hi;
        }
        else if (userLocale == UserLocale.SWAHILI)
        {
            resourceId = R.string.locale_sw;
        }
        else if (userLocale == UserLocale.INDONESIAN)
        {
            resourceId = R.string.locale_in;
        }
        else if (userLocale == UserLocale.BENGALI)
        {
            resourceId = R.string.locale_bn;
        }
        else if (userLocale == UserLocale.BURMESE)
        {
            resourceId = R.string.locale_my;
        }
        else if (userLocale == UserLocale.PORTUGUESE)
        {
            resourceId = R.string.locale_pt;
        }
        else if (userLocale == UserLocale.SPANISH)
        {
            resourceId = R.string.locale_es;
        }
        else if (userLocale == UserLocale.KINYARWANDA)
        {
            resourceId = R.string.locale_rw;
        }
        else if (userLocale == UserLocale.RUSSIAN)
        {
            resourceId = R.string.locale_ru;
        }
        else if (userLocale == UserLocale.ARABIC)
        {
            resourceId = R.string.locale_ar;
        }
        else
        {
            throw new RuntimeException("Unknown user locale!");
        }

        // indexOf compares the display strings: if the French name is the third array entry,
        // currentIndex is 2. A name missing from the array gives -1.
        currentIndex = languages.indexOf(getString(resourceId));

        ((ItemSpinnerBinding) binding).spinner.setSelection(currentIndex);
        ((ItemSpinnerBinding) binding).spinner.setOnItemSelectedListener(new SettingsLocaleListener(this));

        // The version and build number are fixed literals. Formatting with Locale.US keeps their
        // digits ASCII whatever the app language is.
        int buildNumber = 71;

        ((ItemSpinnerBinding) binding).footerText.setText(String.format(Locale.US,
                getString(R.string.settings_legal), "1.10.0", buildNumber));
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_settings;
    }

    /**
     * Reads the spinner position, looks that position up in the language array, and compares the
     * string there with each supported locale's display string.
     */
    public final UserLocale getSelectedLocale()
    {
        int index = ((ItemSpinnerBinding) binding).spinner.getSelectedItemPosition();
        String[] stringArray = getResources().getStringArray(R.array.locale_languages);

        // Positions at or past the array length skip the comparisons and yield English.
        if (index < stringArray.length)
        {
            String locale = stringArray[index];

            if (locale.equals(getString(R.string.locale_fr)))
            {
                return UserLocale.FRENCH;
            }
            else if (locale.equals(getString(R.string.locale_hi)))
            {
                return UserLocale.HINDI;
            }
            else if (locale.equals(getString(R.string.locale_sw)))
            {
                return UserLocale.SWAHILI;
            }
            else if (locale.equals(getString(R.string.locale_in)))
            {
                return UserLocale.INDONESIAN;
            }
            else if (locale.equals(getString(R.string.locale_bn)))
            {
                return UserLocale.BENGALI;
            }
            else if (locale.equals(getString(R.string.locale_my)))
            {
                return UserLocale.BURMESE;
            }
            else if (locale.equals(getString(R.string.locale_pt)))
            {
                return UserLocale.PORTUGUESE;
            }
            else if (locale.equals(getString(R.string.locale_es)))
            {
                return UserLocale.SPANISH;
            }
            else if (locale.equals(getString(R.string.locale_rw)))
            {
                return UserLocale.KINYARWANDA;
            }
            else if (locale.equals(getString(R.string.locale_ru)))
            {
                return UserLocale.RUSSIAN;
            }
            else if (locale.equals(getString(R.string.locale_ar)))
            {
                return UserLocale.ARABIC;
            }
        }

        // English is also returned for the English entry, which has no branch of its own, and for
        // any string that matches none of the branches.
        return UserLocale.ENGLISH;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // disableRow is true when the user service has no current user.
        boolean disableRow = users.getCurrentUser() == null;

        final float fromAlpha;
        final float toAlpha;

        // From and to alpha are equal, so the animation only holds a fixed opacity: 0.3 when
        // dimmed, 1 when normal.
        if (disableRow)
        {
            fromAlpha = .3f;
            toAlpha = .3f;
        }
        else
        {
            fromAlpha = 1f;
            toAlpha = 1f;
        }

        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        // Zero duration with fillAfter applies the alpha at once and keeps it after the animation
        // ends. Without fillAfter, the row would snap back to full opacity.
        animation.setDuration(0);
        animation.setFillAfter(true);

        ((ItemSpinnerBinding) binding).rowOne.setClickable(!disableRow);
        ((ItemSpinnerBinding) binding).rowOne.startAnimation(animation);

        // This is re-read on every resume, so a warning set or cleared elsewhere shows when the
        // user returns.
        boolean hasProfileWarning = preferences.hasProfileWarning();
        ((ItemSpinnerBinding) binding).arrowImage.setVisibility(hasProfileWarning ? View.VISIBLE : View.GONE);
    }
}
