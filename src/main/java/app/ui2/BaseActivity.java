/*
 * Base for screens that show a feed summary card. Subclasses supply the services and the card's
 * views through the abstract getters, and this class fills those views. onCreate caches the feed
 * type, the livestock type and a copy of the last calculation's ratio map from preferences.
 * refreshFeedDetails then writes the name, parameters, price per kilogram and a timestamp into the
 * card, highlightFeedColor colors its border, and getPriceByItemId looks values up in the copied
 * map. getPreferenceService is called inside onCreate, so a subclass must already be able to
 * return it at that point.
 */
package app.ui2;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import base.KnowledgeBaseActivity;
import androidx.core.content.ContextCompat;
import torrerio.ui.NumberFormatter;
import torrerio.ui.StyledTypefaceSpan;
import notes.NoteMarkers;
import androidx.core.content.res.ResourcesCompat;
import util.StringUtils;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.service.CalculatorService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

public abstract class BaseActivity extends KnowledgeBaseActivity {

    /**
     * Weight passed, rounded to an int, to the per-week price calculation. onCreate sets it again
     * to the same 1000.0.
     */
    public double baseWeight = 1000.0;
    public FeedType feedType;
    /**
     * Raw map read back with SelectableMarketItem keys and Double values by getPriceByItemId.
     */
    public HashMap hashMap;
    public LivestockType livestockType;

    // region Abstract

    public abstract CalculatorService getCalculatorService();

    public abstract DatabaseService getDatabaseService();

    public abstract ImageService getImageService();

    public abstract PreferenceService getPreferenceService();

    public abstract TranslationService getTranslationService();

    public abstract UserService getUserService();

    public abstract ConstraintLayout getFeedInfoLayout();

    public abstract TextView getFeedNameView();

    public abstract TextView getFeedParametersView();

    public abstract TextView getPriceView();

    public abstract TextView getLastUpdatedView();

    // endregion

    // region Lifecycle

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both types are read once here. The refresh and highlight methods use these cached
        // values, so a later preference change is not seen unless something reassigns these public
        // fields.
        this.feedType = getPreferenceService().getFeedType();
        this.baseWeight = 1000.0;
        this.livestockType = getPreferenceService().getLivestockType();

        this.hashMap = new HashMap();
        // Copying into a new map keeps later lookups apart from the map the preference service
        // returns. It is filled only here, so it reflects the result stored when the screen was
        // created.
        this.hashMap.putAll(getPreferenceService().getLastCalculationResults().getRatioMap());
    }

    // endregion

    // region Refresh feed details

    public final void refreshFeedDetails() {
        // Each call reads the preferred sachet and the last calculation result again, so the price
        // follows the current preferences while feedType stays as cached in onCreate.
        final String feedName = getTranslationService().getFeedName(this, this.feedType, false);

        final Sachet preferredSachet = getPreferenceService().getPreferredSachet();

        String format = StringUtils.concat(getString(R.string.feed_name), " ", feedName);
        final String feedAnnotation = getTranslationService().getFeedAnnotation(this, this.feedType, false);
        // With an annotation, spans split the text at the end of the title-plus-name part: that
        // part is bold and the rest, including the joining space, is regular. For example "Feed:
        // Hay" plus "(dry)" gives bold over 0..9 and regular over 9..15.
        if (!feedAnnotation.isEmpty()) {
            final String str = format;
            format = StringUtils.concat(str, " ", feedAnnotation);
            final SpannableString spannableString = new SpannableString(format);
            spannableString.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(this, R.font.lato_bold)), 0, str.length(), 17);
            spannableString.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(this, R.font.lato_regular)), str.length(), spannableString.length(), 17);
            this.getFeedNameView().setText(spannableString);
        } else {
            this.getFeedNameView().setText(format);
        }

        final String feedParameters = getTranslationService().getFeedParameters(this, this.feedType, false);
        // TextUtils.isEmpty treats null and empty alike. An empty result only changes visibility
        // and leaves any earlier text in the view.
        if (TextUtils.isEmpty(feedParameters)) {
            this.getFeedParametersView().setVisibility(8);
        } else {
            this.getFeedParametersView().setText(feedParameters);
            this.getFeedParametersView().setVisibility(0);
        }

        final CalculationResult lastCalculationResults = getPreferenceService().getLastCalculationResults();
        double totalPrice;

        // Feeds whose unit name is "week" are priced with the rounded base weight and the
        // livestock age. Every other unit uses the per-kilogram calculation, which takes neither.
        if ("week".equals(this.feedType.getUnitName())) {
            totalPrice = getCalculatorService().calculateTotalPricePerKgWeekUnit(
                    lastCalculationResults.getRatioMap(),
                    preferredSachet,
                    (int) Math.round(baseWeight),
                    getPreferenceService().getLivestockAge(),
                    getDatabaseService(),
                    getUserService());
        } else {
            totalPrice = getCalculatorService().calculateTotalPricePerKgKilogramUnit(
                    lastCalculationResults.getRatioMap(),
                    preferredSachet,
                    getDatabaseService(),
                    getUserService());
        }

        String price;
        final String string = getString(R.string.price);
        // There are three ranges. Above 1000 uses the whole-number format, and below 0.01 shows
        // the residue string instead of a number. Anything else, including exactly 1000 and
        // exactly 0.01, uses the two-decimal format; for example 12.5 goes through
        // twoDecimalFormat.
        if (totalPrice > 1000.0) {
            price = NumberFormatter.wholeNumberFormat.format(totalPrice);
        } else if (totalPrice < 0.01) {
            final DecimalFormat decimalFormat = NumberFormatter.twoDecimalFormat;
            price = getString(R.string.residue);
        } else {
            price = NumberFormatter.twoDecimalFormat.format(totalPrice);
        }
        // The chosen text fills the price_kg format string and gets the price label in front.
        this.getPriceView().setText(string + " " + getString(R.string.price_kg, new Object[]{price}));

        final String string2 = getString(R.string.last_updated);
        // The timestamp is the time of this refresh, not the time the calculation was stored.
        final String nutritionValueText = NoteMarkers.dateFormat.format(new Date());
        this.getLastUpdatedView().setText(string2 + " " + nutritionValueText);
    }

    // endregion

    // region Highlight feed color

    public final void highlightFeedColor() {
        // The cast assumes the card background is a GradientDrawable. mutate gives this view its
        // own drawable state, so changing the stroke does not alter other views built from the
        // same resource. When the image service returns null, the border is left unchanged.
        final GradientDrawable gradientDrawable = (GradientDrawable) getFeedInfoLayout().getBackground();

        final Integer feedHighlightColor = getImageService().getFeedHighlightColor(this.livestockType);
        if (feedHighlightColor != null) {
            gradientDrawable.mutate();
            // The returned Integer is treated as a color resource id and resolved through
            // ContextCompat. The stroke width is a dimension resource in pixels.
            gradientDrawable.setStroke(getResources().getDimensionPixelOffset(R.dimen.feed_info_border_width), ContextCompat.getColor(this, feedHighlightColor.intValue()));
        }
    }

    // endregion

    // region Determine price by item ID

    public final Double getPriceByItemId(final Long n) {
        // The method scans the keys in order and compares the given id to each item's getId() with
        // equals. It returns the value of the first match. It returns null when the map is empty,
        // when no key matches, or when the matching key maps to null.
        final Iterator iterator = this.hashMap.keySet().iterator();

        SelectableMarketItem priceItem;
        do {
            if (!iterator.hasNext()) {
                priceItem = null;
                break;
            }
            priceItem = (SelectableMarketItem) iterator.next();
        } while (!n.equals(priceItem.getId()));

        if (priceItem != null) {
            return (Double) this.hashMap.get(priceItem);
        }
        return null;
    }

    // endregion
}
