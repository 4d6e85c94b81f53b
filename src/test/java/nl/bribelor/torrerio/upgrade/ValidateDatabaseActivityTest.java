/*
 * Drives the validate-database screen through its four buttons against the server that
 * ValidationServer.start() brings up, reading every outcome from the screen's subtitle, which
 * serves as its log. The steps depend on order. A read before any validation is refused, and
 * saveButton starts a validation of four feed types. nameInput steps through those types one at a
 * time, and emailInput reads the report. A second screen then finds the same validation, and
 * cancelling it there makes the first screen's read fail again.
 */
package nl.bribelor.torrerio.upgrade;

import apiserver.ValidationServer;

import app.ui.binding.ButtonsHeaderBinding;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static testing.Wait.waitFor;

/** The validate-database screen's four buttons against the validation server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ValidateDatabaseActivityTest {

    @Test
    public void theButtonsRunTheValidationAndLogIt() throws Exception {
        // Started before any activity is built, so the screen's first request has a server to
        // reach.
        ValidationServer.start();
        ValidateDatabaseActivity screen = Robolectric.buildActivity(ValidateDatabaseActivity.class).setup().get();
        ButtonsHeaderBinding binding = (ButtonsHeaderBinding) screen.binding;
        assertEquals("Validate database", binding.headerBinding.titleText.getText().toString());

        // No validation started yet: the server's refusal shows in the log.
        binding.emailInput.performClick();
        // Requests finish off the main thread, so each step polls the log with waitFor instead of
        // asserting at once.
        waitFor(() -> log(screen).contains("Error: HTTP 401"));

        binding.saveButton.performClick();
        // The server reports four feed types, and the screen keeps them in feedList.
        waitFor(() -> log(screen).contains("4 feed types to validate."));
        assertEquals(4, screen.feedList.size());

        binding.nameInput.performClick();
        waitFor(() -> log(screen).contains("broiler_starter: Broiler starter (1/4)"));
        assertEquals("Broiler starter", screen.feedName);
        // Starts at 2 because the click above already checked the first type. count is a fresh
        // local on each pass, so the lambda can capture it.
        for (int i = 2; i <= 4; i++) {
            binding.nameInput.performClick();
            String count = "(" + i + "/4)";
            waitFor(() -> log(screen).contains(count));
        }
        // The last feed type of the server has no name in the app.
        assertTrue(log(screen).contains("rabbit_grower: NO TRANSLATION (4/4)"));
        // A fifth click after 4/4 is asserted without waiting, so the closing message is written
        // without another round trip.
        binding.nameInput.performClick();
        assertTrue(log(screen).endsWith("All feed types checked."));

        String report = "Checked 4 of 4 feed types, without translation: [\"rabbit_grower\"]";
        binding.emailInput.performClick();
        waitFor(() -> log(screen).endsWith(report));

        // The session cookie is kept: the screen opened again reads the same validation.
        ValidateDatabaseActivity again = Robolectric.buildActivity(ValidateDatabaseActivity.class).setup().get();
        ((ButtonsHeaderBinding) again.binding).emailInput.performClick();
        // A new activity instance reads the same report, so the validation state outlives the
        // first screen.
        waitFor(() -> log(again).endsWith(report));

        ((ButtonsHeaderBinding) again.binding).cancelButton.performClick();
        waitFor(() -> log(again).endsWith("Validation cancelled."));
        binding.emailInput.performClick();
        // Cancelling on the second screen ends the validation for the first one too, so its next
        // read is refused again.
        waitFor(() -> log(screen).endsWith("Error: HTTP 401 Unauthorized"));
    }

    /**
     * The log is whatever the subtitle shows now. contains looks for a line anywhere in it, and
     * endsWith checks the latest line.
     */
    private static String log(ValidateDatabaseActivity screen) {
        return ((ButtonsHeaderBinding) screen.binding).subtitleText.getText().toString();
    }

}
