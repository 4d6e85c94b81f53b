/*
 * Sets up the input screen for the feed type kept in preferences, where the user enters an age in
 * weeks and an amount. onCreate fetches its services and, depending on the livestock id, shows
 * either a card with a drawer or a plain header. It then inflates one of two view stubs according
 * to the feed type's input layout and prefills the age and amount fields from a remembered
 * preference. The age bounds are kept in public fields, and the click and editor-action listeners
 * each receive this activity and a distinct index.
 */
package nl.bribelor.torrerio.feed;

import base.KnowledgeBaseActivity;

import feedui.ClickListener2;
import feedui.EditorActionListener;
import feedui.EditorActionListener2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.binding.DrawerSearchBindingBase;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeInputPreference;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

import di.DependencyContainer;

public class SetupFeedActivity
        extends KnowledgeBaseActivity<DrawerSearchBindingBase>
{
    public PreferenceService preferenceService;
    public TranslationService translationService;
    public ImageService imageService;

    public EditText amountInput;
    /**
     * Age bounds in weeks, taken from the feed type; the maximum is stored one below the feed
     * type's limit.
     */
    public Integer minAgeWeeks;
    public Integer maxAgeWeeks;

    @Override
    public final int getLayoutResId()
    {
        return R.layout.activity_setup_feed;
    }

    // --------------------------------------------------------------------------------
    // Initialisation
    // --------------------------------------------------------------------------------

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TorreRioApplication application = (TorreRioApplication) getApplicationContext();
        DependencyContainer container = application.dependencies;

        preferenceService = (PreferenceService) container.preferenceServiceProvider.get();
        translationService = (TranslationService) container.translationServiceProvider.get();

        UserService userService = (UserService) container.userServiceProvider.get();

        ViewStub inlineStub = findViewById(R.id.inline_box_stub);
        ViewStub expandedStub = findViewById(R.id.expanded_box_stub);

        imageService = (ImageService) container.imageServiceProvider.get();

        FeedType feedType = preferenceService.getFeedType();
        String feedIntro = translationService.getShortFeedName(this, feedType);
        String feedFullName = translationService.getFeedTypeName(this, feedType);
        String feedNameFuture = translationService.getFeedTypeName(this, feedType);
        String inputLayout = feedType.getInputLayout();

        long livestockId = preferenceService.getLivestock().getId();

        // Livestock id 6 shows the card view and a configured drawer. Every other id shows the
        // header without its icon and close image, puts the short feed name in the title, and
        // lower-cases the full name used in the message below.
        if (livestockId == 6L) {
            binding.headerBinding.getRoot().setVisibility(View.GONE);
            binding.cardBinding.getRoot().setVisibility(View.VISIBLE);

            binding.cardBinding.cardImage.setOnClickListener(new ClickListener2(this, 0));
            configureDrawer(binding.drawerLayout);

        } else {
            binding.cardBinding.getRoot().setVisibility(View.GONE);
            binding.headerBinding.getRoot().setVisibility(View.VISIBLE);

            binding.headerBinding.iconImage.setVisibility(View.GONE);
            binding.headerBinding.closeImage.setVisibility(View.GONE);

            binding.headerBinding.titleText.setText(getString(R.string.setup_feed_type_heading, feedIntro));
            feedFullName = (feedFullName == null ? null : feedFullName.toLowerCase());
        }

        String extraInfo;

        // The input layout must be "inline" or "expanded"; any other value stops onCreate with a
        // RuntimeException. Exactly one stub is inflated, and the amount field is looked up only
        // after that.
        if (inputLayout.equals("inline")) {
            inlineStub.inflate();

            TextView extraInfoText = findViewById(R.id.extra_info_tv_inline);
            extraInfo = getString(R.string.setup_feed_type_use_on_livestock, feedNameFuture.toLowerCase());

            extraInfoText.setText(extraInfo);

        } else if (inputLayout.equals("expanded")) {
            expandedStub.inflate();

            TextView extraInfoText = findViewById(R.id.extra_info_tv_inline);
            extraInfo = getString(R.string.setup_feed_type_send_to_livestock, feedNameFuture.toLowerCase());

            extraInfoText.setText(extraInfo);

        } else {
            throw new RuntimeException("Unknown InputLayout: " + inputLayout);
        }
        amountInput = findViewById(R.id.input_field);

        // Vul de feed (voer) icoon en een uitstekende korte beschrijving van deze feedtype
        ImageView feedIcon = findViewById(R.id.feed_image);

        binding.submitButton.setOnClickListener(new ClickListener2(this, 1));

        // Stel de maximumleeftijd in op het veilige limiet (n - 1)
        minAgeWeeks = feedType.getMinAgeLimit();

        maxAgeWeeks = feedType.getMaxAgeLimit();

        if (maxAgeWeeks != null) {
            // For example, a limit of 10 weeks is kept as 9, the last allowed week; a null limit
            // stays null.
            maxAgeWeeks--;
        }

        FeedTypeInputPreference inputPref = preferenceService.getRememberedFeedTypePreference(feedType);

        // A remembered age is prefilled when present; otherwise the feed type's minimum age is
        // used. A remembered count fills the amount field, which is otherwise left as inflated.
        if (inputPref != null && inputPref.getAgeInWeeks() != null) {
            binding.searchInput.setText(String.valueOf(inputPref.getAgeInWeeks()));

        } else {
            binding.searchInput.setText(String.valueOf(minAgeWeeks));
        }
        binding.searchInput.setOnEditorActionListener(new EditorActionListener(2, this));

        if (inputPref != null && inputPref.getCount() != null) {
            amountInput.setText(String.valueOf(inputPref.getCount()));
        }
        amountInput.setOnEditorActionListener(new EditorActionListener2(this, 0));

        // Verberg het leeftijdsveld als er geen maximumleeftijd ingesteld is.
        if (feedType.getMaxAgeLimit() == null) {
            // The age field is hidden when the feed type itself has no maximum age limit, checked
            // on the feed type rather than on the decremented field. The header message then asks
            // only for an amount.
            binding.titleText.setVisibility(View.GONE);
            binding.searchInput.setVisibility(View.GONE);
            binding.menuIcon.setVisibility(View.GONE);

            binding.headerBinding.messageText.setText(getString(R.string.setup_feed_type_amount_heading, feedFullName));

        } else {
            binding.headerBinding.messageText.setText(getString(R.string.setup_feed_type_age_heading, feedFullName));
        }
        binding.footerText.setText(translationService.getFeedDescription(this, feedType));
        feedIcon.setImageResource(imageService.getFeedTypeIcon(feedType));
    }
}
