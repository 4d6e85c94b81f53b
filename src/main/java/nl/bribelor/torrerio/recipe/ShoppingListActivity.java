/*
 * Shows a shopping list for a feed mix. onCreate takes the services from the application's
 * dependency container, wires the header, button and footer clicks to RowClickListener codes, and
 * fills the list through updateTotals. updateTotals turns the inherited baseWeight into a weight
 * for the optional preferred sachet, a summary row for each ingredient with a nonzero share, and a
 * total row, creating each row once and rewriting it afterwards. The total row calls back into
 * onTotalEdited, which rescales baseWeight and reruns updateTotals, and onResume reruns it when
 * the user's country changes. totalWeight and totalPrice carry the last computed totals between
 * these calls.
 */
package nl.bribelor.torrerio.recipe;

import feedui.ProgressRunnable;

import di.DependencyContainer;

import tracking.TotalRow;

import app.ui2.BaseActivity;
import app.ui2.RowClickListener;
import app.ui2.IngredientRow;
import summary.AmountTextWatcher;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import torrerio.ui.NumberFormatter;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.service.CalculatorService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.RatingPreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

import app.ui.binding.ItemSummaryBinding;
import app.ui.binding.ItemFormBinding;
import app.ui.binding.ScrollPanelBindingBase;

public class ShoppingListActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int classInit = 0;
    /**
     * Summary rows already added to the content layout, keyed by ingredient id, so repeated
     * updateTotals calls rewrite a row instead of adding a second one.
     */
    public final HashMap<Object, IngredientRow> ingredientRows = new HashMap<>();
    public CalculatorService calculatorService;
    public DatabaseService databaseService;
    public ImageService imageService;
    public PreferenceService preferenceService;
    public RatingPreferenceService ratingPreferenceService;
    public TranslationService translationService;
    public UserService userService;
    public int mode;
    /**
     * Country of the current user as last seen; onResume compares against it to decide whether the
     * totals must be recomputed.
     */
    public String country;
    public String unitName;
    /**
     * Row for the preferred sachet and the editable total row; both stay null until updateTotals
     * first creates them and adds them to the content layout.
     */
    public IngredientRow sachetRow;
    public TotalRow totalRow;
    /** The rating prompt's step: 0 at first, 1 or 2 after the first answer (RowClickListener 2 and 3). */
    public int ratingState;
    /** The totals the total row shows now. */
    public double totalWeight;
    public double totalPrice;

    @Override
    public final CalculatorService getCalculatorService() {
        return this.calculatorService;
    }

    @Override
    public final DatabaseService getDatabaseService() {
        return this.databaseService;
    }

    /**
     * The four stats texts of the panel's stats binding serve, in order, as the feed name, feed
     * parameters, price and last-updated views for the base class.
     */
    @Override
    public final TextView getFeedNameView() {
        return ((ScrollPanelBindingBase) this.binding).statsBinding.firstText;
    }

    @Override
    public final TextView getFeedParametersView() {
        return ((ScrollPanelBindingBase) this.binding).statsBinding.secondText;
    }

    @Override
    public final TextView getPriceView() {
        return ((ScrollPanelBindingBase) this.binding).statsBinding.thirdText;
    }

    @Override
    public final TextView getLastUpdatedView() {
        return ((ScrollPanelBindingBase) this.binding).statsBinding.fourthText;
    }

    @Override
    public final ImageService getImageService() {
        return this.imageService;
    }

    @Override
    public final ConstraintLayout getFeedInfoLayout() {
        return ((ScrollPanelBindingBase) this.binding).statsBinding.rootLayout;
    }

    @Override
    public final PreferenceService getPreferenceService() {
        return this.preferenceService;
    }

    @Override
    public final TranslationService getTranslationService() {
        return this.translationService;
    }

    @Override
    public final UserService getUserService() {
        return this.userService;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_shopping_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int appState = TorreRioApplication.initState;
        DependencyContainer dependencies = ((TorreRioApplication) getApplicationContext()).dependencies;
        // Every service is taken from its provider before super.onCreate runs, so the overridden
        // getters return them from then on; unitName and country are read only after it.
        this.calculatorService = (CalculatorService) dependencies.calculatorServiceProvider.get();
        this.databaseService = (DatabaseService) dependencies.databaseServiceProvider.get();
        this.imageService = (ImageService) dependencies.imageServiceProvider.get();
        this.preferenceService = (PreferenceService) dependencies.preferenceServiceProvider.get();
        this.ratingPreferenceService = (RatingPreferenceService) dependencies.ratingPreferenceServiceProvider.get();
        this.translationService = (TranslationService) dependencies.translationServiceProvider.get();
        this.userService = (UserService) dependencies.userServiceProvider.get();
        super.onCreate(savedInstanceState);
        this.unitName = this.feedType.getUnitName();
        // country stays null when there is no current user.
        if (this.userService.getCurrentUser() != null) {
            this.country = this.userService.getCurrentUser().getCountry();
        }
        highlightFeedColor();
        ((ScrollPanelBindingBase) this.binding).headerBinding.titleText.setText(R.string.number_animals);
        ((ScrollPanelBindingBase) this.binding).headerBinding.messageText.setText(R.string.mobile_mode_label);
        ((ScrollPanelBindingBase) this.binding).headerBinding.iconImage.setOnClickListener(new RowClickListener(this, 0));
        ((ScrollPanelBindingBase) this.binding).headerBinding.closeImage.setOnClickListener(new RowClickListener(this, 1));
        // First fill: both the weight field and the price field of the total row are written.
        updateTotals(true, true);
        ((ScrollPanelBindingBase) this.binding).saveButton.setOnClickListener(new RowClickListener(this, 2));
        ((ScrollPanelBindingBase) this.binding).deleteButton.setOnClickListener(new RowClickListener(this, 3));
        ((ScrollPanelBindingBase) this.binding).primaryButton.setOnClickListener(new RowClickListener(this, 4));
        ((ScrollPanelBindingBase) this.binding).secondaryButton.setOnClickListener(new RowClickListener(this, 5));
        ((ScrollPanelBindingBase) this.binding).cancelButton.setOnClickListener(new RowClickListener(this, 6));
        ((ScrollPanelBindingBase) this.binding).actionButton.setOnClickListener(new RowClickListener(this, 7));
        // The rating footer is shown (visibility 0, VISIBLE) only while ratings are not done, the
        // launch count is marked complete and at least 10 launches are counted; otherwise it is
        // GONE (8).
        if (this.ratingPreferenceService.isRatingsNotDone() && this.ratingPreferenceService.didCompleteRatingLaunchCount() && this.ratingPreferenceService.getRatingLaunchCount() >= 10) {
            ((ScrollPanelBindingBase) this.binding).footerLayout.setVisibility(0);
        } else {
            ((ScrollPanelBindingBase) this.binding).footerLayout.setVisibility(8);
        }
    }

    /**
     * Hides the footer and records in the rating preferences that ratings are done.
     */
    public final void hideRatingPrompt() {
        ((ScrollPanelBindingBase) this.binding).footerLayout.setVisibility(8);
        this.ratingPreferenceService.setRatingsDone(true);
    }

    public final void showProgressDialog(boolean fromRecipe) {
        // The dialog is indeterminate and cannot be cancelled; one second later a ProgressRunnable
        // gets the fromRecipe flag and the dialog on the scroll view's queue.
        ProgressDialog progress = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.loading), true, false);
        ((ScrollPanelBindingBase) this.binding).scrollView.postDelayed(new ProgressRunnable(this, fromRecipe, progress, 1), 1000L);
    }

    /**
     * isPageCreating rewrites the total row's weight field and init rewrites its price field;
     * onTotalEdited passes exactly one of them as true, so the field being typed in is left alone.
     */
    public final void updateTotals(boolean isPageCreating, boolean init) {
        double weightSachet;
        double weightTotal;
        int livestockAge = this.preferenceService.getLivestockAge();
        Sachet preferredSachet = this.preferenceService.getPreferredSachet();
        // weightSachet is the weight the ingredient shares are applied to. With the week unit it
        // comes from the calculator; otherwise it starts at baseWeight less twice the sachet
        // weight, so after the sachet block adds one sachet weight back it is baseWeight less one
        // sachet weight.
        if ("week".equals(this.unitName)) {
            weightSachet = this.calculatorService.calculateTotalWeightKgWeekUnit((int) Math.round(this.baseWeight), livestockAge);
        } else {
            if (preferredSachet != null) {
                weightSachet = this.baseWeight - (this.calculatorService.getSachetWeight(preferredSachet, this.baseWeight) * 2.0d);
            } else {
                weightSachet = this.baseWeight;
            }
        }
        double txtValue = 0.0d;
        if (preferredSachet != null) {
            // The sachet row is inflated and bound once, then only rewritten on later calls.
            if (this.sachetRow == null) {
                ConstraintLayout sachetLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_summary, ((ScrollPanelBindingBase) this.binding).contentLayout, false);
                int summaryVersion = ItemSummaryBinding.layoutVersion;
                DataBinderMapperImpl sachetMapper = new DataBinderMapperImpl();
                this.sachetRow = new IngredientRow(this, (ItemSummaryBinding) DataBindingUtil.bind(sachetLayout), preferredSachet);
                ((ScrollPanelBindingBase) this.binding).contentLayout.addView(sachetLayout);
            }
            // The sachet is sized on the week-unit weight or on baseWeight, and its price starts
            // the running price total.
            if ("week".equals(this.unitName)) {
                weightTotal = weightSachet;
            } else {
                weightTotal = this.baseWeight;
            }
            double sachetWeight = this.calculatorService.getSachetWeight(preferredSachet, weightTotal);
            double sachetPrice = this.calculatorService.getSachetPrice(preferredSachet, weightTotal, this.databaseService, this.userService);
            // The stored mix ratio is shown divided by ten, e.g. 25 is shown as 2.5.
            this.sachetRow.binding.label.setText(getString(R.string.mix_ratio, Double.valueOf(preferredSachet.getMixRatio() / 10.0d)));
            this.sachetRow.binding.value.setText(NumberFormatter.formatWithGrouping(this, sachetWeight, true));
            this.sachetRow.binding.subtitle.setText(formatAmount(sachetPrice));
            this.sachetRow.binding.status.setText(this.userService.getUserCurrency());
            weightSachet += sachetWeight;
            txtValue = 0.0d + sachetPrice;
        }
        List<Ingredient> ingredients = this.preferenceService.getIngredientsFromFeedTypeAndUser(this.feedType, this.userService.getCurrentUser(), DatabaseService.IngredientFilter.IngredientsAndRoughages);
        for (Ingredient ingredient : ingredients) {
            // amount is this ingredient's share of weightSachet; a null share or one within 1e-6
            // of zero gets no row update. E.g. a share of 0.25 with weightSachet 80 gives a weight
            // of 20, priced at the ingredient's unit price times 20.
            Double amount = getPriceByItemId(ingredient.getId());
            if (amount != null && Math.abs(amount) > 1.0E-6d) {
                double weight = amount * weightSachet;
                double price = ingredient.getPrice(this.databaseService, this.userService) * weight;
                IngredientRow ingredientRow = this.ingredientRows.get(ingredient.getId());
                if (ingredientRow == null) {
                    ConstraintLayout rowLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_summary, ((ScrollPanelBindingBase) this.binding).contentLayout, false);
                    int rowVersion = ItemSummaryBinding.layoutVersion;
                    DataBinderMapperImpl rowMapper = new DataBinderMapperImpl();
                    IngredientRow newRow = new IngredientRow(this, (ItemSummaryBinding) DataBindingUtil.bind(rowLayout), ingredient);
                    ((ScrollPanelBindingBase) this.binding).contentLayout.addView(newRow.view);
                    this.ingredientRows.put(ingredient.getId(), newRow);
                    ingredientRow = newRow;
                }
                ItemSummaryBinding rowBinding = ingredientRow.binding;
                rowBinding.value.setText(NumberFormatter.formatWithGrouping(this, weight, true));
                rowBinding.subtitle.setText(formatAmount(price));
                String userCurrency = this.userService.getUserCurrency();
                rowBinding.status.setText(userCurrency);
                txtValue += price;
            }
        }
        // The total row gets onTotalEdited as its callback, so typing a total in it rescales the
        // list.
        if (this.totalRow == null) {
            ConstraintLayout formLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_form, ((ScrollPanelBindingBase) this.binding).contentLayout, false);
            int formVersion = ItemFormBinding.layoutVersion;
            DataBinderMapperImpl formMapper = new DataBinderMapperImpl();
            this.totalRow = new TotalRow((ItemFormBinding) DataBindingUtil.bind(formLayout), this::onTotalEdited, this.userService);
            ((ScrollPanelBindingBase) this.binding).contentLayout.addView(formLayout);
        }
        // For the kilogram unit the sachet weight is added once more, so the total comes back to
        // baseWeight: with baseWeight 100 and sachet weight s, 100 - 2s becomes 100 - s for the
        // mix and then 100 here, as long as getSachetWeight gives s for the same arguments each
        // time.
        if (preferredSachet != null && "kilogram".equals(this.unitName)) {
            weightSachet += this.calculatorService.getSachetWeight(preferredSachet, this.baseWeight);
        }
        // Stored for onTotalEdited, which scales against these shown totals.
        this.totalWeight = weightSachet;
        this.totalPrice = txtValue;
        if (isPageCreating) {
            TotalRow row = this.totalRow;
            String weightValue = NumberFormatter.formatWithGrouping(this, weightSachet, false);
            ItemFormBinding formBinding = row.binding;
            TextView weightView = formBinding.valueInput;
            AmountTextWatcher weightWatcher = row.weightWatcher;
            // The watcher is removed while the text is set so the programmatic change does not
            // reach it, and is added back afterwards; a focused field keeps its cursor at the end
            // of the new text.
            weightView.removeTextChangedListener(weightWatcher);
            EditText weightInput = formBinding.valueInput;
            weightInput.setText(weightValue);
            if (weightInput.isFocused()) {
                weightInput.setSelection(weightInput.getText().length());
            }
            weightInput.addTextChangedListener(weightWatcher);
        }
        if (init) {
            TotalRow row = this.totalRow;
            String priceValue = NumberFormatter.formatWithGrouping(this, txtValue, false);
            ItemFormBinding formBinding = row.binding;
            TextView priceView = formBinding.nameInput;
            AmountTextWatcher priceWatcher = row.priceWatcher;
            priceView.removeTextChangedListener(priceWatcher);
            EditText priceInput = formBinding.nameInput;
            priceInput.setText(priceValue);
            if (priceInput.isFocused()) {
                priceInput.setSelection(priceInput.getText().length());
            }
            // The currency label beside the price is refreshed along with the price.
            String userCurrency = row.userService.getUserCurrency();
            formBinding.labelText.setText(userCurrency);
            priceInput.addTextChangedListener(priceWatcher);
        }
        if (this.sachetRow != null) {
            this.sachetRow.binding.subtitle.requestLayout();
            this.sachetRow.binding.value.requestLayout();
        }
        this.totalRow.binding.nameInput.requestLayout();
        this.totalRow.binding.valueInput.requestLayout();
        refreshFeedDetails();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2000 is handled. An empty result, as from a cancelled request, or a
        // first result other than 0 (PERMISSION_GRANTED) shows a toast; otherwise the progress
        // dialog starts with fromRecipe false.
        if (requestCode == 2000) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show();
            } else {
                showProgressDialog(false);
            }
        }
    }

    @Override
    public final void onResume() {
        String currentCountry;
        super.onResume();
        if (this.userService.getCurrentUser() != null) {
            currentCountry = this.userService.getCurrentUser().getCountry();
        } else {
            currentCountry = null;
        }
        // Totals are recomputed only when both the old and the new country are known and differ;
        // the new value is stored either way, including null.
        if (!(currentCountry == null || this.country == null || currentCountry.equals(this.country))) {
            updateTotals(true, true);
        }
        this.country = currentCountry;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Livestock preferences are stored each time the instance state is saved.
        this.preferenceService.storeLivestockPreference();
    }

    /**
     * Amounts under 100, negatives included, get two decimals with a dot (Locale.US), e.g. 12.5
     * gives 12.50; from 100 up the whole-number format is used.
     */
    public static String formatAmount(double amount) {
        if (amount < 100.0d) {
            return String.format(Locale.US, "%.2f", Double.valueOf(amount));
        }
        return NumberFormatter.wholeNumberFormat.format(amount);
    }

    /**
     * A total typed in the total row scales the mix to it: every row weight and price follows,
     * and the other total is rewritten. A total of zero or less, or one typed while the shown
     * total is zero, changes nothing.
     */
    public final void onTotalEdited(boolean weight, double amount) {
        // E.g. with totalWeight 50, typing 100 in the weight field doubles baseWeight, and
        // updateTotals(false, true) rewrites only the price field.
        double shown = weight ? this.totalWeight : this.totalPrice;
        if (amount <= 0.0d || shown <= 0.0d) {
            return;
        }
        this.baseWeight = this.baseWeight * amount / shown;
        updateTotals(!weight, weight);
    }
}
