/*
 * Builds each information screen with Robolectric's setup(), which takes it through create, start
 * and resume, and then checks the views through the screen's binding. The scrolledText and find
 * helpers walk the view tree to reach the first text inside a ScrollView, which is where each
 * screen puts its body. isOpen drives the drawer's slide animation frame by frame, because the
 * looper alone doesn't finish it. DisclaimerWithoutAsset swaps in an empty asset source so the
 * failure path can be tested.
 */
package nl.bribelor.torrerio.settings;

import android.content.res.AssetManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.ButtonTextBaseBinding;
import app.ui.binding.DrawerBaseBinding2;
import app.ui.binding.DrawerContentBinding;
import app.ui.binding.ToolbarBaseBinding;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.advices.MilkYieldAdviceActivity;
import nl.bribelor.torrerio.advices.PastureAdviceActivity;
import nl.bribelor.torrerio.npc_info.NpcInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The disclaimer, the manual, the two advice screens and the NPC information. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** The disclaimer on an install whose assets lack the file. */
    public static class DisclaimerWithoutAsset extends DisclaimerActivity {
        /**
         * Hands back a newly made AssetManager with no files in it, so the disclaimer's asset
         * can't be opened. The instance is made by reflection, and any reflection failure is
         * rethrown as AssertionError so the test fails instead of going on.
         */
        @Override
        public AssetManager getAssets() {
            try {
                return AssetManager.class.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theDisclaimerShowsItsHtmlWithItsImage() {
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        ToolbarBaseBinding binding = (ToolbarBaseBinding) disclaimer.binding;

        assertFalse(disclaimer.isFinishing());
        assertEquals("Disclaimer", binding.toolbar.titleText.getText().toString());
        assertEquals(View.GONE, binding.toolbar.iconImage.getVisibility());
        CharSequence body = binding.titleText.getText();
        assertTrue(body.toString().contains("do not replace the advice of a"));
        // The body on the binding must be the same CharSequence as the first text inside the
        // ScrollView, so the HTML is shown in the scrolling area.
        assertEquals(body, scrolledText(binding.getRoot()).getText());
        // The HTML holds exactly one image, and its drawable must have loaded rather than being
        // left null.
        ImageSpan[] images = ((Spanned) body).getSpans(0, body.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertNotNull(images[0].getDrawable());
    }

    @Test
    public void aMissingDisclaimerClosesTheScreen() {
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerWithoutAsset.class).setup().get();
        // When the asset can't be read, the screen finishes itself during setup instead of showing
        // an empty page.
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void theManualShowsItsTextsWithLinksAndItsButtonCloses() {
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        ButtonTextBaseBinding binding = (ButtonTextBaseBinding) manual.binding;

        assertEquals("Manual", binding.includedBinding.titleText.getText().toString());
        assertEquals("How to read the feed values", binding.includedBinding.messageText.getText().toString());
        // The strings are HTML: the markup is gone and the texts take taps on links.
        assertTrue(binding.valueView.getText().toString().startsWith("Value:"));
        assertTrue(binding.labelView.getMovementMethod() instanceof LinkMovementMethod);

        // The button's only job is to close the screen.
        binding.actionButton.performClick();
        assertTrue(manual.isFinishing());
    }

    @Test
    public void theAdviceScreensShowTheirTitleAndOpenTheirDrawer() {
        MilkYieldAdviceActivity milk = Robolectric.buildActivity(MilkYieldAdviceActivity.class).setup().get();
        DrawerBaseBinding2 milkBinding = (DrawerBaseBinding2) milk.binding;
        // The expected title is read by its raw resource id and compared with what the card shows.
        assertEquals(milk.getString(2131886372), milkBinding.includedBinding.cardTitle.getText().toString());
        assertEquals(milk.getString(R.string.milk_yield_advice_text), scrolledText(milkBinding.getRoot()).getText().toString());
        assertEquals(milk.getString(R.string.header_menu), milkBinding.includedBinding.cardImage.getContentDescription());
        // The drawer starts closed; the card image acts as the menu button, and isOpen plays the
        // animation through before checking.
        assertFalse(milkBinding.drawerLayout.isDrawerOpen(GravityCompat.START));
        milkBinding.includedBinding.cardImage.performClick();
        assertTrue(isOpen(milkBinding.drawerLayout));

        PastureAdviceActivity pasture = Robolectric.buildActivity(PastureAdviceActivity.class).setup().get();
        // The pasture screen uses a different binding class, so its card is reached through
        // navContentView instead of includedBinding.
        DrawerContentBinding pastureBinding = (DrawerContentBinding) pasture.binding;
        assertEquals(pasture.getString(2131886373), pastureBinding.navContentView.cardTitle.getText().toString());
        assertEquals(pasture.getString(R.string.pasture_advice_text), scrolledText(pastureBinding.getRoot()).getText().toString());
        pastureBinding.navContentView.cardImage.performClick();
        assertTrue(isOpen(pastureBinding.drawerLayout));
    }

    @Test
    public void theNpcInformationShowsItsText() {
        NpcInfoActivity npcInfo = Robolectric.buildActivity(NpcInfoActivity.class).setup().get();
        TextView title = npcInfo.findViewById(R.id.detail_text);
        assertEquals(npcInfo.getString(R.string.npc_info_title), title.getText().toString());
        assertEquals(npcInfo.getString(R.string.npc_info_text), ((TextView) npcInfo.findViewById(R.id.third_text_view)).getText().toString());
        // The title text must itself be the first TextView inside a ScrollView in the content
        // view, so it scrolls together with the body.
        assertEquals(title, scrolledText(npcInfo.findViewById(android.R.id.content)));
    }

    /** The first text inside the screen's first ScrollView. */
    private static TextView scrolledText(View view) {
        // Starts outside any ScrollView, so a toolbar title or any other TextView above the
        // scrolling area is skipped.
        return find(view, false);
    }

    /**
     * Depth-first search that visits children in order and returns the first match, or null when
     * there is none. Once a ScrollView has been passed, inScroll stays true for its whole subtree,
     * so a TextView nested at any depth below it counts.
     */
    private static TextView find(View view, boolean inScroll) {
        if (inScroll && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), inScroll || view instanceof ScrollView);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the drawer slide in frame after frame, and tells whether it ended open. */
    private static boolean isOpen(DrawerLayout drawer) {
        // Runs at most 100 frames of 20 ms each, at most 2 seconds of looper time. computeScroll
        // moves the drawer's scroller forward, which idling the looper doesn't do by itself.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        // Returns false if the drawer is still closed after 100 frames, so the caller's assertTrue
        // fails instead of waiting forever.
        return drawer.isDrawerOpen(GravityCompat.START);
    }
}
