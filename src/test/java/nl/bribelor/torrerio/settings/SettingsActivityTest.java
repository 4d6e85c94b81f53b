/*
 * Tests the settings screen: choosing a language, the rows that open other screens, and the
 * version footer. An ApiServer is started for every test instance before the application's
 * services are taken, because the test that logs in sends its request to it. The chosen language
 * is shared by the whole process, so changing it recreates the activity and carries over to
 * screens opened later. The @After method therefore switches back to English after each test.
 */
package nl.bribelor.torrerio.settings;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

import app.ui.binding.ItemSpinnerBinding;
import app.ui.binding.ToolbarBaseBinding;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.advices.MilkYieldAdviceActivity;
import nl.bribelor.torrerio.advices.PastureAdviceActivity;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.TranslationService.UserLocale;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.npc_info.NpcInfoActivity;
import nl.bribelor.torrerio.user.MyAccountActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testing.Wait.waitFor;

/** The settings screen: the language choice, the rows and the version footer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    // The server first: the clients the screens take from the container point at it.
    private final ApiServer server = startServer();
    private final TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
    private final TranslationService translations = (TranslationService) app.dependencies.translationServiceProvider.get();

    /**
     * Turns the checked IOException into an AssertionError so the call can sit in a field
     * initializer, which can't throw checked exceptions here.
     */
    private static ApiServer startServer() {
        try {
            return ApiServer.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void backToEnglish() {
        // The chosen language is shared by the whole process.
        translations.changeLocale(app, UserLocale.ENGLISH);
    }

    @Test
    public void aChosenLanguageIsStoredAndShown() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        ItemSpinnerBinding binding = (ItemSpinnerBinding) settings.binding;
        assertEquals("Settings", binding.headerBinding.titleText.getText().toString());
        // The footer is compared as one fixed string, so it has to change whenever the version
        // name or build number changes.
        assertEquals("Version 1.10.0 (build 71)", binding.footerText.getText().toString());

        List<String> languages = Arrays.asList(settings.getResources().getStringArray(R.array.locale_languages));
        // French is found by its display name instead of a fixed index, so the test keeps working
        // if the array is reordered.
        int french = languages.indexOf(settings.getString(R.string.locale_fr));
        binding.spinner.setSelection(french);
        // The listener is called by hand, so the change doesn't wait on the spinner's own
        // dispatch. Idling the main looper then lets the recreation of the activity run.
        binding.spinner.getOnItemSelectedListener().onItemSelected(binding.spinner, null, french, french);
        ShadowLooper.idleMainLooper();

        // Stored, and the screen is rebuilt in French.
        assertEquals("FRENCH", app.getSharedPreferences("translation_preferences", Context.MODE_PRIVATE).getString("user_locale", null));
        assertEquals(UserLocale.FRENCH, TranslationService.getCurrentUserLocale());
        // After the recreation, the controller gives back a new activity instance, which the next
        // line checks.
        SettingsActivity frenchSettings = controller.get();
        assertNotSame(settings, frenchSettings);
        ItemSpinnerBinding frenchBinding = (ItemSpinnerBinding) frenchSettings.binding;
        assertEquals("Paramètres", frenchBinding.headerBinding.titleText.getText().toString());
        assertEquals("Langue, compte et informations", frenchBinding.headerBinding.messageText.getText().toString());
        // The rebuilt spinner must preselect French, and the screen must read French back from it.
        assertEquals(french, frenchBinding.spinner.getSelectedItemPosition());
        assertEquals(UserLocale.FRENCH, frenchSettings.getSelectedLocale());

        // The next screen opens in French as well.
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        assertEquals("Avertissement", ((ToolbarBaseBinding) disclaimer.binding).toolbar.titleText.getText().toString());
    }

    @Test
    public void eachLocaleMapsToItsLanguage() {
        // Paired by index with UserLocale.values(), so adding or reordering enum constants means
        // changing this array. Each code goes through new Locale(...).getLanguage() so it is
        // normalised the same way as the Android locale, which matters for older codes such as
        // "in".
        String[] codes = {"en", "sw", "fr", "hi", "in", "bn", "pt", "es", "my", "rw", "ru", "ar"};
        UserLocale[] locales = UserLocale.values();
        for (int i = 0; i < locales.length; i++) {
            translations.changeLocale(app, locales[i]);
            Locale locale = TranslationService.getCurrentAndroidLocale(app);
            assertEquals(locales[i].name(), new Locale(codes[i]).getLanguage(), locale.getLanguage());
        }
        // Each spinner entry reads back as its own locale.
        translations.changeLocale(app, UserLocale.ENGLISH);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ItemSpinnerBinding binding = (ItemSpinnerBinding) settings.binding;
        String[] entries = settings.getResources().getStringArray(R.array.locale_languages);
        // Display-name resources in the same enum order as the codes above.
        int[] names = {R.string.locale_en, R.string.locale_sw, R.string.locale_fr, R.string.locale_hi, R.string.locale_in,
                R.string.locale_bn, R.string.locale_pt, R.string.locale_es, R.string.locale_my, R.string.locale_rw,
                R.string.locale_ru, R.string.locale_ar};
        for (int i = 0; i < locales.length; i++) {
            // Selects each entry by its display name and checks that the screen maps it back to
            // the matching enum constant.
            binding.spinner.setSelection(Arrays.asList(entries).indexOf(settings.getString(names[i])));
            assertEquals(locales[i], settings.getSelectedLocale());
        }
    }

    @Test
    public void eachRowOpensItsScreenAndTheFirstOnlyWithAUser() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        ItemSpinnerBinding binding = (ItemSpinnerBinding) settings.binding;
        ShadowActivity screen = shadowOf(settings);

        // Nobody logged in: the account row can't be tapped.
        assertFalse(binding.rowOne.isClickable());
        LinearLayout[] rows = {binding.rowTwo, binding.rowThree, binding.rowFour, binding.rowFive};
        Class<?>[] targets = {DisclaimerActivity.class, ManualActivity.class, NpcInfoActivity.class, MilkYieldAdviceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(targets[i].getName(), screen.getNextStartedActivity().getComponent().getClassName());
        }
        binding.actionButton.performClick();
        assertEquals(PastureAdviceActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // Logged in: it opens the account.
        UserService users = (UserService) app.dependencies.userServiceProvider.get();
        // A one-element array, so the lambda can record that login finished. login is
        // asynchronous, and waitFor polls the flag until it is set.
        boolean[] done = new boolean[1];
        users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).subscribe(user -> done[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> done[0]);
        // The row only becomes clickable after this pause and resume, so the screen reads the
        // login state again when it resumes.
        controller.pause().resume();
        assertTrue(binding.rowOne.isClickable());
        binding.rowOne.performClick();
        Intent next = screen.getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
    }

}
