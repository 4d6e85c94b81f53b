/*
 * Follows the feed quantity overview's knowledge-base link into KnowledgeBaseActivity: after
 * storing a livestock choice it builds the overview, clicks its footer's span, builds the browser
 * from the resulting intent and checks its title, loaded URL and that its toolbar back arrow
 * finishes it.
 */
package web;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import nl.bribelor.torrerio.model.service.PreferenceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser opened by the knowledge-base link of the quantity overview. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeBaseActivityTest {

    @Test
    public void theOverviewsLinkShowsTheUrlUnderItsTitle() {
        // Broilers, starter feed, 10 animals in week 1, as the feed choice screens leave them.
        TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        PreferenceService preferences = (PreferenceService) app.dependencies.preferenceServiceProvider.get();
        preferences.setLivestockId(1);
        preferences.setLivestockTypeId(10);
        preferences.setFeedTypeId(1);
        preferences.setLivestockUnit(1);
        preferences.setLivestockQuantity(10);
        preferences.storeLivestockPreference();
        FeedQuantityOverviewActivity overview = Robolectric.buildActivity(FeedQuantityOverviewActivity.class).setup().get();
        Spanned footer = (Spanned) overview.binding.footerText.getText();
        // Takes the first clickable span; a footer with none makes the index throw, so the test
        // errors instead of failing an assertion.
        footer.getSpans(0, footer.length(), ClickableSpan.class)[0].onClick(overview.binding.footerText);
        // The intent the click asked to start, or null if none; the browser is built from it so it
        // receives whatever the overview put in.
        Intent intent = shadowOf(overview).getNextStartedActivity();
        KnowledgeBaseActivity browser = Robolectric.buildActivity(KnowledgeBaseActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.label_recommended_value_feeds_KD), ((Toolbar) browser.findViewById(R.id.toolbar)).getTitle().toString());
        // The shadow web view only records the URL given to loadUrl, so nothing is fetched.
        assertEquals("https://www.knowledgebase.example/knowledge-database", shadowOf(browser.webView).getLastLoadedUrl());

        // The toolbar's back arrow closes the browser.
        Toolbar toolbar = browser.findViewById(R.id.toolbar);
        // Clicks each ImageButton child, which covers the toolbar's navigation button; without one
        // nothing is clicked and the final check fails.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(browser.isFinishing());
    }
}
