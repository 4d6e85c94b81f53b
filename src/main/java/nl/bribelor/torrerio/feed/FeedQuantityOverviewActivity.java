/*
 * Builds a feed-quantity overview for the feed type and livestock kept in preferences, then scales
 * each shown quantity by the animal count in the input field. onCreate takes its services from the
 * application's dependency container, picks the related feed types and loads their consumption
 * rates. Each rate becomes a card with a week-range title, an optional note marker and a
 * per-animal value, and total cards and footer note lines are appended after the rate cards. Every
 * card that carries a quantity is kept in quantityRows, and updateQuantities rewrites those cards'
 * subtitles; onCreate calls it once as its last step. Note markers appear both in card titles and
 * in footer lines, so the two places must number the notes in the same order.
 */
package nl.bribelor.torrerio.feed;

import util.StringUtils;

import base.KnowledgeBaseActivity;

import di.DependencyContainer;

import feedui.ClickListener;
import feedui.EditorActionListener;
import feedui.InputWatcher;
import feedui.KnowledgeLinkSpan;
import feedui.ProgressRunnable;
import feedui.SectionRow;

import torrerio.ui.NumberFormatter;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.CardBaseBinding;
import app.ui.binding.FormBaseBinding;
import app.ui.binding.StatusBaseBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.feed.ConsumptionRate;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;

import androidx.core.content.res.ResourcesCompat;

import notes.NoteMarkers;

public class FeedQuantityOverviewActivity
        extends KnowledgeBaseActivity<FormBaseBinding>
{
    /**
     * Set in onCreate to true unless the livestock type's livestock id is 1 or 2. It gives every
     * rate row its initial expanded flag and decides which of two fonts the header text and the
     * status text get.
     */
    public boolean isSpecialLivestock = false;

    public TranslationService translationService;
    public PreferenceService preferenceService;
    public DatabaseService databaseService;
    public ImageService imageService;

    /**
     * Rows whose subtitles updateQuantities rescales: one per consumption rate, plus any total
     * rows. rowsWithViews receives only the per-rate rows.
     */
    public ArrayList<SectionRow> quantityRows;
    public ArrayList<SectionRow> rowsWithViews;

    /**
     * Unit name of the chosen feed type. When it equals "week", the last rate's range can fall
     * back to the feed type's maximum unit.
     */
    public String unitName;

    /**
     * Week-offset die alleen opgeteld wordt wanneer week-gebaseerde data getoond wordt.
     */
    public int weekOffset = 0;

    @Override
    public final int getLayoutResId()
    {
        return R.layout.activity_feed_quantity_overview;
    }

    // --------------------------------------------------------------------------------
    // Event handling
    // --------------------------------------------------------------------------------

    public final void showLoadingThenRefresh(boolean shouldCallServer)
    {
        // The dialog is indeterminate and cannot be cancelled by the user. It is passed to the
        // runnable together with the server flag.
        ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.app_connecting), getString(R.string.app_loading), true, false);

        // The work is posted on the scroll area to run 1000 ms later rather than at once, which
        // gives the dialog time to appear first.
        binding.scrollArea.postDelayed(
                new ProgressRunnable(this, shouldCallServer, progressDialog, 0),
                1000);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only request code 2000 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 2000:
                // An empty result array counts as denied, which covers a cancelled request. When
                // permission is granted, the screen reloads without calling the server.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLoadingThenRefresh(false);
                } else {
                    Toast.makeText(this, R.string.app_connection_required, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * De unit value (de hoeveelheid eenheid op veehouderij per dier) word hier vermenigvuldigd met
     * het aantal dieren dat de gebruiker opgegeven heeft.
     */
    public final void updateQuantities()
    {
        int livestockQuantity;

        // Any text that does not parse as an int, including an empty field, shows a toast and
        // falls back to 0. Every row with a value then shows zero instead of keeping its previous
        // number.
        try {
            livestockQuantity = Integer.parseInt(binding.inputField.getText().toString());

        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.error_no_number, Toast.LENGTH_SHORT).show();
            livestockQuantity = 0;
        }

        for (SectionRow quantityRow : quantityRows) {
            // The row's expanded flag picks which of its two stored values is the per-animal unit.
            // For example, a unit of 0.2 with 15 animals gives 3.0, formatted with grouping. A
            // null unit is shown as "-".
            Double unitValue = quantityRow.expanded ? quantityRow.endValue : quantityRow.startValue;

            TextView subtitleText = quantityRow.binding.subtitleText;
            subtitleText.setText(unitValue != null ? NumberFormatter.formatWithGrouping(this, unitValue * livestockQuantity, true) : "-");
        }
    }

    public final void addExtraNote(int n, String extraNote)
    {
        // The view is inflated against rightPanel only to get its layout params and is attached by
        // the addView below, so each call appends one note line at the end of the panel.
        View extraNoteView = getLayoutInflater().inflate(R.layout.layout_footer_note, binding.rightPanel, false);
        StatusBaseBinding extraNoteBinding = StatusBaseBinding.bind(extraNoteView);

        // n indexes the shared marker table and must stay below its length. onCreate passes 0 for
        // the feed-wide note and then consecutive numbers for the rate notes.
        String markerChar = NoteMarkers.MARKERS[n];

        extraNoteBinding.titleText.setText(markerChar + " " + extraNote);

        binding.rightPanel.addView(extraNoteView);
    }

    // --------------------------------------------------------------------------------
    // Initialisation
    // --------------------------------------------------------------------------------

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The services are fetched once from the application's container and must be assigned
        // before any of the code below uses them.
        TorreRioApplication application = (TorreRioApplication) getApplicationContext();
        DependencyContainer container = application.dependencies;

        translationService = (TranslationService) container.translationServiceProvider.get();
        preferenceService = (PreferenceService) container.preferenceServiceProvider.get();
        databaseService = (DatabaseService) container.databaseServiceProvider.get();
        imageService = (ImageService) container.imageServiceProvider.get();

        CharSequence footer;
        String footerHtml = getString(R.string.footer_source);

        // Html.fromHtml with a flags argument exists only from API level 24 (N); older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            footer = Html.fromHtml(footerHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            footer = Html.fromHtml(footerHtml);
        }

        // The parsed footer is copied into a mutable builder so that its spans can be swapped.
        SpannableStringBuilder ssb = new SpannableStringBuilder(footer);

        // Vervang de URLSpans door onze eigen KnowledgeLinkSpans.
        URLSpan[] urlSpans = ssb.getSpans(0, footer.length(), URLSpan.class);

        // All URLSpans are collected before the loop, so removing and adding spans inside it does
        // not affect the iteration. Each KnowledgeLinkSpan wraps its URLSpan and covers exactly
        // the range that span had.
        for (URLSpan urlSpan : urlSpans) {
            int start = ssb.getSpanStart(urlSpan);
            int end = ssb.getSpanEnd(urlSpan);

            ssb.removeSpan(urlSpan);

            KnowledgeLinkSpan knowledgeSpan = new KnowledgeLinkSpan(this, urlSpan);
            ssb.setSpan(knowledgeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.footerText.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps on to the link spans.
        binding.footerText.setMovementMethod(LinkMovementMethod.getInstance());

        // Each click listener receives this activity and a distinct index from 0 to 3, one index
        // per view.
        binding.toolbar.iconImage.setOnClickListener(new ClickListener(this, 0));
        binding.toolbar.closeImage.setOnClickListener(new ClickListener(this, 1));

        binding.toolbar.titleText.setText(R.string.feed_overview_heading);
        binding.toolbar.messageText.setText(R.string.step_overview_subheading);

        binding.submitButton.setOnClickListener(new ClickListener(this, 2));
        binding.actionPanel.setOnClickListener(new ClickListener(this, 3));

        FeedType feedType = preferenceService.getFeedType();

        unitName = feedType.getUnitName();

        // The lower-cased feed type name is inserted into the summary string resource.
        String feedName = translationService.getFeedTypeName(this, feedType).toLowerCase();
        String summary = getString(R.string.feed_overview_summary, feedName);

        binding.titleText.setText(getString(R.string.feed_details));
        binding.summaryText.setText(summary);
        binding.avatarImage.setImageResource(imageService.getFeedTypeIcon(feedType));

        String singularUnit = translationService.getFeedName(this, feedType, false);

        // A non-null feed-wide note claims marker 0. It is appended to the unit label here,
        // printed first in the footer, and shifts every rate-note marker up by one.
        String extraNote = translationService.getFeedQuantityExtraNote(this, feedType);

        // Voeg een sup-note toe voor de extra note die naast de totale hoeveelheid toegevoegd wordt.
        if (extraNote != null) {
            singularUnit = new StringBuilder(singularUnit).append(NoteMarkers.MARKERS[0]).toString();
        }

        // Livestock ids 1, 2, 4, 5 and 7 show week numbers shifted by one. For example, a rate
        // that starts at week 3 is titled from week 4.
        long livestockId = preferenceService.getLivestock().getId();

        if (livestockId == 2L
                || livestockId == 1L
                || livestockId == 4L
                || livestockId == 7L
                || livestockId == 5L)
        {
            weekOffset = 1;
        }
        // Only ids 1 to 5 set a hint text; any other id leaves the hint view as the layout defines
        // it.
        if (livestockId == 2L || livestockId == 1L) {
            binding.hintText.setText(R.string.hint_after_lambing);

        } else if (livestockId == 4L || livestockId == 5L) {
            binding.hintText.setText(R.string.hint_pregnant_livestock);

        } else if (livestockId == 3L) {
            binding.hintText.setText(R.string.hint_instructions);
        }

        binding.subheaderText.setText(singularUnit);
        // The field is prefilled with the remembered animal count. The text watcher and the
        // editor-action listener each receive this activity and a distinct index.
        binding.inputField.setText(String.valueOf(preferenceService.getLivestockQuantity()));
        binding.inputField.addTextChangedListener(new InputWatcher(0, this));
        binding.inputField.setOnEditorActionListener(new EditorActionListener(1, this));

        // Both lists are created anew in onCreate before any row is added.
        quantityRows = new ArrayList<>();
        rowsWithViews = new ArrayList<>();

        LivestockType livestockType = preferenceService.getLivestockType();

        // Haal de voedingstypes die gekoppeld zijn aan de dierengroep van de gebruiker op.
        Map<Long, FeedType> feedTypeMap = new HashMap<>();

        // The local variable shadows the field and is copied into it. The same flag then swaps the
        // two fonts between the header text and the status text.
        boolean isSpecialLivestock = !(livestockType.getLivestockId() == 1L
                || livestockType.getLivestockId() == 2L);
        this.isSpecialLivestock = isSpecialLivestock;

        int headerFontResId = isSpecialLivestock ? R.font.open_sans : R.font.open_sans_condensed;
        Typeface headerFont = ResourcesCompat.getFont(this, headerFontResId);
        binding.headerText.setTypeface(headerFont);

        int statusFontResId = !isSpecialLivestock ? R.font.open_sans : R.font.open_sans_condensed;
        Typeface statusFont = ResourcesCompat.getFont(this, statusFontResId);
        binding.statusText.setTypeface(statusFont);

        // Feed type ids 9 to 11 show only themselves, and ids 6 to 8 always show the three types
        // 6, 7 and 8 together. Every other id shows all feed types linked to the user's livestock
        // type.
        List<FeedType> feedTypes = new ArrayList<>();

        // Maak een beperkte lijst van gekoppelde feedTypes die voldoen aan de huidige gekozen feedType.
        if (feedType.getId() >= 9 && feedType.getId() <= 11) {
            feedTypes = Collections.singletonList(feedType);

        } else if (feedType.getId() >= 6 && feedType.getId() <= 8) {
            FeedType cereaalMixA = databaseService.queryFeedType(6L);
            FeedType cereaalMixB = databaseService.queryFeedType(7L);
            FeedType cereaalMixC = databaseService.queryFeedType(8L);

            feedTypes.add(cereaalMixA);
            feedTypes.add(cereaalMixB);
            feedTypes.add(cereaalMixC);

        } else {
            // Alle koppelingen voor de dierengroep ophalen.
            feedTypes = databaseService.queryAllFeedTypesForLivestockType(livestockType.getId());
        }

        // Types are keyed by id so rates can later be matched to their feed type; a duplicate id
        // keeps the last type.
        for (FeedType ft : feedTypes) {
            feedTypeMap.put(ft.getId(), ft);
        }

        // Haal alle consumption rates voor het bereik van huidige voedertypes op.
        Set<Long> typeIds = feedTypeMap.keySet();

        // The card loop uses this list in the order returned. Grouping compares each rate with the
        // one before it, and each rate's week range ends one week before the next rate starts.
        List<ConsumptionRate> consumptionRates = databaseService.queryAllConsumptionsForFeedType(typeIds);
        int consumptionRateCount = consumptionRates.size();

        // Rates that own a footer note, in order of first appearance; a rate's position in this
        // list sets its marker.
        List<ConsumptionRate> extraNotes = new ArrayList<>();

        // Boolean die later gebruikt wordt voor de gramstekst.
        boolean compressWeeksInFeedTitle = (feedTypeMap.size() == 1);
        // With only one feed type, card titles leave out the feed name. If any single rate has
        // center-cell text, that column appears on every card; if none has it, the progress frame
        // is hidden.
        boolean existsAnyGramsText = false;

        for (ConsumptionRate consumptionRate : consumptionRates) {
            String gramsText = translationService.getCenterCellText(consumptionRate, this);

            if (gramsText != null) {
                existsAnyGramsText = true;
                break;
            }
        }
        if (!existsAnyGramsText) {
            binding.progressFrame.setVisibility(View.GONE);
        }

        // A group header is added whenever groupName differs from the previous rate's, with two
        // nulls counting as equal. Only consecutive rates share a header, and the first rate with
        // a non-null group always gets one.
        String previousGroupName = null;

        for (int i=0; i<consumptionRateCount; i++) {
            ConsumptionRate consumptionRate = consumptionRates.get(i);
            ConsumptionRate nextConsumptionRate = (i+1 < consumptionRateCount ? consumptionRates.get(i+1) : null);

            ViewGroup viewGroup = binding.rightPanel;

            // Als de naam van de group verschilt (d.w.z. de text van de text views verschillen)
            // dan een 'tekst header' aanmaken voor groep (of: feed type) van de huidige feed-row.
            String groupName = consumptionRate.getGroupName();

            if (!(previousGroupName == null ? groupName == null : previousGroupName.equals(groupName)))
            {
                TextView groupText = (TextView) getLayoutInflater().inflate(R.layout.layout_group_heading, viewGroup, false);
                groupText.setText(translationService.getConsumptionRateGroupName(this, groupName));
                viewGroup.addView(groupText);
            }
            previousGroupName = consumptionRate.getGroupName();

            // The rate's feed type is looked up in feedTypeMap; rates were queried only for the
            // ids in that map.
            FeedType currentFeedType = feedTypeMap.get(consumptionRate.getFeedTypeId());

            String splicedFeedName = translationService.getShortFeedName(this, currentFeedType).toLowerCase();

            View overviewCard = getLayoutInflater().inflate(R.layout.layout_card, binding.rightPanel, false);
            CardBaseBinding cardBinding = CardBaseBinding.bind(overviewCard);

            // Grams are divided by 1000 to give kilograms, then by 7 for the per-day value. For
            // example, 1400 grams gives 1.4 and 0.2. A null grams value leaves both null, which
            // the card shows as unspecified.
            Double gramValue = (consumptionRate.getGrams() == null ? null : consumptionRate.getGrams().floatValue() / 1000.0);

            // Reken het orginele feedhougbekendheid in kg/week naar kg per dag terug.
            Double gramsPerDayValue = (gramValue == null ? null : gramValue / 7.0);

            // Initialiseer SectionRow
            boolean rowExpansion = isSpecialLivestock;
            // The row stores both values, and its expanded flag decides which one a card shows.
            // The row is added to both lists.
            SectionRow sectionRow = new SectionRow(gramValue, gramsPerDayValue, rowExpansion, cardBinding);
            quantityRows.add(sectionRow);
            rowsWithViews.add(sectionRow);

            String durationText = null;

            if(nextConsumptionRate != null) {
                // Worked case: start 3, next start 6 and weekOffset 1 give max 5 and a title from
                // week 4 to 6. Start 3 with next start 4 gives max 3, equal to min, so the
                // single-week text is used instead.
                int min = consumptionRate.getStartAge();
                int max = nextConsumptionRate.getStartAge();

                // Het bereik eindigt één week voor de start van de volgende rate.
                max--;

                // A translated week override, when present, replaces the computed range entirely.
                if(translationService.getFeedWeekOverride(this, consumptionRate) != null) {
                    // Een optionele overschrijving voor de week-tekst.
                    durationText = translationService.getFeedWeekOverride(this, consumptionRate);
                    cardBinding.titleText.setText(durationText);

                } else if (min != max) {
                    // This is reached only when min differs from max, so it rejects a next rate
                    // whose start age is not later than the current one, for example both starting
                    // at week 5.
                    if (max <= min) {
                        throw new RuntimeException("The consumption rates have not been initialized correctly!");
                    }
                    Integer minText = min + weekOffset;
                    Integer maxText = max + weekOffset;

                    String title;

                    // With one feed type the title shows only the weeks; otherwise the short feed
                    // name is added so cards of different types can be told apart.
                    if (compressWeeksInFeedTitle) {
                        title = getString(R.string.feed_overview_between_weeks, minText, maxText);

                    } else {
                        title = getString(
                                R.string.feed_overview_between_weeks_listen,
                                minText,
                                maxText,
                                splicedFeedName);
                    }
                    cardBinding.titleText.setText(title);

                } else {
                    // Zelfde gedrag voor bovenstaande if
                    if(!compressWeeksInFeedTitle) {
                        durationText = getString(R.string.feed_overview_in_week_listen,
                                min + weekOffset,
                                splicedFeedName);
                        cardBinding.titleText.setText(durationText);

                    } else {
                        durationText = getString(R.string.feed_overview_in_week_expand, min + weekOffset);
                        cardBinding.titleText.setText(durationText);
                    }
                }

            } else if(!consumptionRate.getExtraNotes().isEmpty()
                    && translationService.getFeedWeekOverride(this, consumptionRate) != null)
            {
                // The last rate uses the override only when it also has extra notes; otherwise it
                // falls through to the age limits below.
                durationText = translationService.getFeedWeekOverride(this, consumptionRate);
                cardBinding.titleText.setText(durationText);

            } else {
                Integer maxAge = currentFeedType.getMaxAgeLimit();

                // Zonder leeftijdslimiet valt een week-gebaseerd voedertype terug op zijn maximum unit.
                if (maxAge == null && "week".equals(unitName)) {
                    maxAge = currentFeedType.getMaxUnit();
                }

                // Without an upper bound the card shows only its start week. With a bound it shows
                // the start week plus the offset, up to the limit as stored.
                if (maxAge == null) {
                    if (!compressWeeksInFeedTitle) {
                        durationText = getString(R.string.feed_overview_in_week_listen,
                                consumptionRate.getStartAge() + weekOffset,
                                splicedFeedName);
                        cardBinding.titleText.setText(durationText);

                    } else {
                        durationText = getString(R.string.feed_overview_in_week_expand,
                                consumptionRate.getStartAge() + weekOffset);
                        cardBinding.titleText.setText(durationText);
                    }

                } else {
                    if (!compressWeeksInFeedTitle) {
                        durationText = getString(R.string.feed_overview_between_weeks_listen,
                                consumptionRate.getStartAge() + weekOffset,
                                maxAge,
                                splicedFeedName);
                        cardBinding.titleText.setText(durationText);

                    } else {
                        durationText = getString(R.string.feed_overview_between_weeks,
                                consumptionRate.getStartAge() + weekOffset,
                                maxAge);
                        cardBinding.titleText.setText(durationText);
                    }
                }
            }

            // Controleer of voor de rij een extra footer notitie getoond moet worden.
            if (translationService.getConsumptionRateExtraNote(this, consumptionRate) != null) {
                // The feed-wide note takes marker 0, so rate notes start at 1 when it exists. For
                // example, with a feed note, the second distinct noted rate gets MARKERS[2]. A
                // rate already in extraNotes reuses its earlier marker.
                String markerText = null;

                // Kijk eerst of er al een marker-teken aangemaakt is, en een if die het niet is, open een nieuwe
                // marker en voeg hem toe refereerd naar de text die getoond moet worden.
                for (ConsumptionRate extraNoteRate : extraNotes) {
                    if (extraNoteRate.equals(consumptionRate)) {
                        int extraNoteId = extraNotes.indexOf(extraNoteRate);
                        markerText = NoteMarkers.MARKERS[extraNoteId + (extraNote != null ? 1 : 0)];
                        break;
                    }
                }
                if (markerText == null) {
                    markerText = NoteMarkers.MARKERS[extraNotes.size() + (extraNote != null ? 1 : 0)];
                    extraNotes.add(consumptionRate);
                }
                // The marker is appended to whichever title was set above.
                String append = StringUtils.concat(cardBinding.titleText.getText().toString(), markerText);
                cardBinding.titleText.setText(append);
            }

            // The card shows one of the stored values here. updateQuantities, run at the end of
            // onCreate, overwrites this text with the unit value times the animal count.
            Double value = sectionRow.expanded ? sectionRow.startValue : sectionRow.endValue;

            if (value != null) {
                cardBinding.subtitleText.setText(NumberFormatter.formatWithGrouping(this, value, true));
            } else {
                cardBinding.subtitleText.setText(R.string.unspecified);
            }
            if (existsAnyGramsText) {
                String gramsText = translationService.getCenterCellText(consumptionRate, this);
                cardBinding.footerText.setText(gramsText);
            }

            // Verberg de scheidingslijn en de middelste cel als er nergens een center cell tekst is.
            cardBinding.dividerTop.setVisibility(existsAnyGramsText ? View.VISIBLE : View.GONE);
            cardBinding.contentFrame.setVisibility(existsAnyGramsText ? View.VISIBLE : View.GONE);

            binding.rightPanel.addView(overviewCard);
        }

        // Voor deze dierengroepen wordt per voedertype een totaalregel getoond.
        boolean oneLinerTotals = livestockType.getLivestockId() == 4L
                || livestockType.getLivestockId() == 5L
                || livestockType.getLivestockId() == 1L
                || livestockType.getLivestockId() == 2L;

        // compressHeaderText, while true, keeps the overall total card hidden. The per-feed branch
        // always clears it, while the other branch clears it only when at least one counted rate
        // has grams. skipWeightAdd stays true until some total card has called resetLayout.
        boolean compressHeaderText = true;
        double totalConceptWeight = 0.0;
        boolean skipWeightAdd = true;

        // For livestock ids 1, 2, 4 and 5, grams are summed per feed type. Rates starting after
        // week 14 (id 4) or after week 99 (id 5) are left out, and null grams add nothing.
        if(oneLinerTotals) {
            Map<Long, Double> weightMap = new HashMap<>();

            for (ConsumptionRate consumptionRate : consumptionRates) {
                if (livestockType.getLivestockId() == 4L && consumptionRate.getStartAge() > 14) {
                    continue;

                } else if (livestockType.getLivestockId() == 5L && consumptionRate.getStartAge() > 99) {
                    continue;
                }
                Double weightSum = weightMap.get(consumptionRate.getFeedTypeId());

                if(weightSum == null) {
                    weightSum = 0.0;
                }
                Float gramsValue = consumptionRate.getGrams();

                if (gramsValue != null) {
                    weightSum += gramsValue;
                }
                weightMap.put(consumptionRate.getFeedTypeId(), weightSum);
            }

            // HashMap iteration order decides the card order. Feed types without total text are
            // skipped and add nothing to the overall weight.
            for (Map.Entry<Long, Double> entry : weightMap.entrySet()) {
                View oneLiner = getLayoutInflater().inflate(R.layout.layout_card, binding.rightPanel, false);
                CardBaseBinding cardBinding = CardBaseBinding.bind(oneLiner);
                String rowText = translationService.getFeedQuantityTotalForFeed(this, entry.getKey());

                if (rowText == null) {
                    continue;
                }
                // Totaal omrekenen naar kilogram.
                double mealGramValue = entry.getValue() / 1000.0;
                totalConceptWeight += mealGramValue;

                // For example, a sum of 3500 grams becomes 3.5 kilograms, stored as the row value
                // with 0.0 as its second value and expanded set to false.
                SectionRow sectionRow = new SectionRow(mealGramValue, 0.0, false, cardBinding);

                cardBinding.contentFrame.setVisibility(View.GONE);
                cardBinding.dividerTop.setVisibility(View.GONE);

                Typeface font = ResourcesCompat.getFont(this, R.font.open_sans_extra_bold);
                TextView titleText = cardBinding.titleText;
                titleText.setTypeface(font);

                ((LinearLayout.LayoutParams) cardBinding.footerFrame.getLayoutParams()).weight = 2.5f;
                titleText.setText(Html.fromHtml(rowText));

                // Only the first per-feed total card added calls resetLayout; later cards keep
                // their layout.
                if (skipWeightAdd) {
                    sectionRow.resetLayout();
                    skipWeightAdd = false;
                }
                // Total rows join quantityRows but not rowsWithViews, so updateQuantities also
                // scales them by the animal count.
                quantityRows.add(sectionRow);
                binding.rightPanel.addView(oneLiner);
            }
            // This is set unconditionally, so for ids 1, 4 and 5 the overall total card follows
            // the per-feed cards even when none of them was added.
            compressHeaderText = false;

        } else {
            // Tel alle hoeveelheden op die in het totaal meetellen.
            for (ConsumptionRate consumptionRate : consumptionRates) {
                // Rates flagged to be ignored and null grams are skipped. For example, 500 and
                // 1500 counted grams give a total of 2.0 kilograms.
                Float gramsValue = consumptionRate.getGrams();

                if (gramsValue != null && !consumptionRate.shouldIgnoreInTotal()) {
                    totalConceptWeight += gramsValue / 1000.0;
                    compressHeaderText = false;
                }
            }
        }

        // Vaste waarde per dier voor deze dierengroep.
        if(livestockType.getLivestockId() == 2L) {
            // Livestock id 2 gets a fixed per-animal value chosen by livestock type id instead of
            // the computed total, which is then not shown.
            View oneLiner = getLayoutInflater().inflate(R.layout.layout_card, binding.rightPanel, false);
            CardBaseBinding cardBinding = CardBaseBinding.bind(oneLiner);

            double conceptOneLiner;

            if (livestockType.getId() == 20L) {
                conceptOneLiner = 3.90;
            } else if (livestockType.getId() == 21L) {
                conceptOneLiner = 3.75;
            } else {
                conceptOneLiner = 3.54;
            }
            SectionRow sectionRow = new SectionRow(conceptOneLiner, 0.0, false, cardBinding);

            cardBinding.contentFrame.setVisibility(View.GONE);
            cardBinding.dividerTop.setVisibility(View.GONE);

            Typeface font = ResourcesCompat.getFont(this, R.font.open_sans_extra_bold);
            TextView titleText = cardBinding.titleText;
            titleText.setTypeface(font);

            ((LinearLayout.LayoutParams) cardBinding.footerFrame.getLayoutParams()).weight = 2.5f;
            titleText.setText(Html.fromHtml(getString(R.string.feed_overview_milk_concept_one_liner)));

            // resetLayout runs here only when no per-feed total card has called it earlier.
            if (skipWeightAdd) {
                sectionRow.resetLayout();
            }
            quantityRows.add(sectionRow);
            binding.rightPanel.addView(oneLiner);

            // Anders een totaalregel tonen als er een totaal berekend is.
        } else if (!compressHeaderText) {
            // For any livestock other than id 2, the overall total card appears only when
            // compressHeaderText was cleared above.
            View oneLiner = getLayoutInflater().inflate(R.layout.layout_card, binding.rightPanel, false);
            CardBaseBinding cardBinding = CardBaseBinding.bind(oneLiner);
            SectionRow sectionRow = new SectionRow(totalConceptWeight, 0.0, false, cardBinding);

            cardBinding.contentFrame.setVisibility(View.GONE);
            cardBinding.dividerTop.setVisibility(View.GONE);

            Typeface font = ResourcesCompat.getFont(this, R.font.open_sans_extra_bold);
            TextView titleText = cardBinding.titleText;
            titleText.setTypeface(font);

            ((LinearLayout.LayoutParams) cardBinding.footerFrame.getLayoutParams()).weight = 2.5f;
            titleText.setText(R.string.feed_overview_result_overview);

            if (skipWeightAdd) {
                sectionRow.resetLayout();
            }
            quantityRows.add(sectionRow);
            binding.rightPanel.addView(oneLiner);
        }

        // Als er een extra footer note is voeg die ook aan de footer.
        int nextFooter = 0;

        // Footer numbering follows the markers: the feed note, if any, takes index 0, then each
        // noted rate in the order its marker was assigned.
        if (extraNote != null) {
            addExtraNote(nextFooter++, extraNote);
        }
        for (ConsumptionRate consumptionRate : extraNotes) {

            String extraRateNote = translationService.getConsumptionRateExtraNote(this, consumptionRate);

            if (extraRateNote != null) {
                addExtraNote(nextFooter++, extraRateNote);
            }
        }
        // Runs once so that every row shows the value for the prefilled animal count, replacing
        // the unit values written above.
        updateQuantities();
    }
}
