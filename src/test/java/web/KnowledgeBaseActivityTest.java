package web;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.bribelor.torrerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser opened as the knowledge-base link opens it. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeBaseActivityTest {

    @Test
    public void showsTheUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeBaseActivity.class);
        intent.putExtra("url", "https://www.knowledgebase.example/knowledge-database");
        intent.putExtra("title", "Knowledge base");
        KnowledgeBaseActivity browser = Robolectric.buildActivity(KnowledgeBaseActivity.class, intent).setup().get();

        assertEquals("Knowledge base", ((Toolbar) browser.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("https://www.knowledgebase.example/knowledge-database", shadowOf(browser.webView).getLastLoadedUrl());

        // The toolbar's back arrow closes the browser.
        Toolbar toolbar = browser.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(browser.isFinishing());
    }
}
