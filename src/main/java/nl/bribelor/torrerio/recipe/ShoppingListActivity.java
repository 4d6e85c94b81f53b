package nl.bribelor.torrerio.recipe;

import feedui.ProgressRunnable;

import di.DependencyContainer;

import tracking.TotalRow;

import summary.BaseActivity;
import summary.RowClickListener;
import summary.IngredientRow;
import summary.AmountTextWatcher;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.c_2;

import com.google.android.gms.internal.measurement.i1_2;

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

/**
 * Shows one summary row per ingredient with a nonzero amount, an optional sachet row and an
 * editable total row. Every row is inflated on the first updateTotals call that needs it and
 * reused on later calls.
 */
public class ShoppingListActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Keyed by ingredient id, so each ingredient gets at most one row however often updateTotals
     * runs.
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
    public String country;
    public String unitName;
    public IngredientRow sachetRow;
    public TotalRow totalRow;

    @Override
    public final CalculatorService getCalculatorService() {
        return this.calculatorService;
    }

    @Override
    public final DatabaseService getDatabaseService() {
        return this.databaseService;
    }

    @Override
    public final TextView getTotalPriceView() {
        return ((ScrollPanelBindingBase) this.binding).summary.totalPrice;
    }

    @Override
    public final TextView getTotalPriceLabelView() {
        return ((ScrollPanelBindingBase) this.binding).summary.totalPriceLabel;
    }

    @Override
    public final TextView getTotalWeightView() {
        return ((ScrollPanelBindingBase) this.binding).summary.totalWeight;
    }

    @Override
    public final TextView getTotalWeightLabelView() {
        return ((ScrollPanelBindingBase) this.binding).summary.totalWeightLabel;
    }

    @Override
    public final ImageService getImageService() {
        return this.imageService;
    }

    @Override
    public final ConstraintLayout getSummaryLayout() {
        return ((ScrollPanelBindingBase) this.binding).summary.summaryLayout;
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
        // The services are assigned before super.onCreate runs, so the getters above return them
        // from that point on.
        this.calculatorService = (CalculatorService) dependencies.calculatorServiceProvider.get();
        this.databaseService = (DatabaseService) dependencies.databaseServiceProvider.get();
        this.imageService = (ImageService) dependencies.imageServiceProvider.get();
        this.preferenceService = (PreferenceService) dependencies.preferenceServiceProvider.get();
        this.ratingPreferenceService = (RatingPreferenceService) dependencies.ratingPreferenceServiceProvider.get();
        this.translationService = (TranslationService) dependencies.translationServiceProvider.get();
        this.userService = (UserService) dependencies.userServiceProvider.get();
        super.onCreate(savedInstanceState);
        // feedType is read only after super.onCreate.
        this.unitName = this.feedType.getUnitName();
        // Without a current user, country stays null, and onResume then treats any country as
        // unchanged.
        if (this.userService.getCurrentUser() != null) {
            this.country = this.userService.getCurrentUser().getCountry();
        }
        initViews();
        ((ScrollPanelBindingBase) this.binding).header.title.setText(R.string.number_animals);
        ((ScrollPanelBindingBase) this.binding).header.subtitle.setText(R.string.mobile_mode_label);
        ((ScrollPanelBindingBase) this.binding).header.startButton.setOnClickListener(new RowClickListener(this, 0));
        ((ScrollPanelBindingBase) this.binding).header.endButton.setOnClickListener(new RowClickListener(this, 1));
        // Both flags are true, so the first build fills the weight input and the price input.
        updateTotals(true, true);
        ((ScrollPanelBindingBase) this.binding).firstActionButton.setOnClickListener(new RowClickListener(this, 2));
        ((ScrollPanelBindingBase) this.binding).secondActionButton.setOnClickListener(new RowClickListener(this, 3));
        ((ScrollPanelBindingBase) this.binding).thirdActionButton.setOnClickListener(new RowClickListener(this, 4));
        ((ScrollPanelBindingBase) this.binding).fourthActionButton.setOnClickListener(new RowClickListener(this, 5));
        ((ScrollPanelBindingBase) this.binding).fifthActionButton.setOnClickListener(new RowClickListener(this, 6));
        ((ScrollPanelBindingBase) this.binding).sixthActionButton.setOnClickListener(new RowClickListener(this, 7));
        // 0 and 8 are View.VISIBLE and View.GONE. The prompt needs all three conditions, including
        // at least 10 counted launches.
        if (this.ratingPreferenceService.isRatingsNotDone() && this.ratingPreferenceService.didCompleteRatingLaunchCount() && this.ratingPreferenceService.getRatingLaunchCount() >= 10) {
            ((ScrollPanelBindingBase) this.binding).ratingPrompt.setVisibility(0);
        } else {
            ((ScrollPanelBindingBase) this.binding).ratingPrompt.setVisibility(8);
        }
    }

    /**
     * Besides hiding the prompt, this records in preferences that rating is done.
     */
    public final void hideRatingPrompt() {
        ((ScrollPanelBindingBase) this.binding).ratingPrompt.setVisibility(8);
        this.ratingPreferenceService.setRatingsDone(true);
    }

    public final void showProgressDialog(boolean fromRecipe) {
        // The dialog is indeterminate and cannot be cancelled. The runnable is posted on the
        // content view to run after 1000 ms.
        ProgressDialog progress = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.loading), true, false);
        ((ScrollPanelBindingBase) this.binding).content.postDelayed(new ProgressRunnable(this, fromRecipe, progress, 1), 1000L);
    }

    /**
     * isPageCreating rewrites the weight input and init rewrites the price input, each with its
     * watcher detached. For example, with baseWeight 100 and getSachetWeight returning 2 in
     * kilogram mode, 100 - 2*2 = 96. Adding the sachet gives 98, which is the base for ingredient
     * weights. The final step adds 2 more, so the weight input shows 100.
     */
    public final void updateTotals(boolean isPageCreating, boolean init) {
        double weightSachet;
        double weightTotal;
        int livestockAge = this.preferenceService.getLivestockAge();
        Sachet preferredSachet = this.preferenceService.getPreferredSachet();
        if ("week".equals(this.unitName)) {
            // baseWeight is rounded to a whole number before the week calculation.
            weightSachet = (double) this.calculatorService.calculateTotalWeightKgWeekUnit((int) Math.round(this.baseWeight), livestockAge);
        } else {
            if (preferredSachet != null) {
                weightSachet = this.baseWeight - (this.calculatorService.getSachetWeight(preferredSachet, this.baseWeight) * 2.0d);
            } else {
                weightSachet = this.baseWeight;
            }
        }
        // Running total price: the sachet price (if any) plus each shown ingredient's price.
        double txtValue = 0.0d;
        if (preferredSachet != null) {
            // The sachet row is inflated without attaching, then added exactly once.
            if (this.sachetRow == null) {
                ConstraintLayout sachetLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_summary, ((ScrollPanelBindingBase) this.binding).rowContainer, false);
                int summaryVersion = ItemSummaryBinding.layoutVersion;
                DataBinderMapperImpl sachetMapper = c_2.a;
                this.sachetRow = new IngredientRow(this, (ItemSummaryBinding) androidx.databinding.h_2.n(null, sachetLayout, R.layout.item_summary), preferredSachet);
                ((ScrollPanelBindingBase) this.binding).rowContainer.addView(sachetLayout);
            }
            // In week mode the sachet weight is derived from the computed week weight, not from
            // baseWeight.
            if ("week".equals(this.unitName)) {
                weightTotal = weightSachet;
            } else {
                weightTotal = this.baseWeight;
            }
            double sachetWeight = this.calculatorService.getSachetWeight(preferredSachet, weightTotal);
            double sachetPrice = this.calculatorService.getSachetPrice(preferredSachet, weightTotal, this.databaseService, this.userService);
            // The stored mix ratio is shown divided by 10, so 25 is formatted as 2.5.
            this.sachetRow.binding.labelText.setText(getString(R.string.mix_ratio, Double.valueOf(preferredSachet.getMixRatio() / 10.0d)));
            this.sachetRow.binding.weightText.setText(NumberFormatter.formatWithGrouping(this, sachetWeight, true));
            this.sachetRow.binding.priceText.setText(formatAmount(sachetPrice));
            this.sachetRow.binding.currencyText.setText(this.userService.getUserCurrency());
            weightSachet += sachetWeight;
            txtValue = 0.0d + sachetPrice;
        }
        // The current user may be null here.
        List<Ingredient> ingredients = this.preferenceService.getIngredientsFromFeedTypeAndUser(this.feedType, this.userService.getCurrentUser(), DatabaseService.IngredientFilter.IngredientsAndRoughages);
        for (Ingredient ingredient : ingredients) {
            Double amount = getIngredientAmount(ingredient.getId());
            // Null amounts, and amounts within 1e-6 of zero, produce no row. The amount is a
            // multiplier on the running weight, e.g. 0.25 * 98 = 24.5.
            if (amount != null && Math.abs(amount) > 1.0E-6d) {
                double weight = amount * weightSachet;
                double price = ingredient.getPrice(this.databaseService, this.userService) * weight;
                IngredientRow ingredientRow = this.ingredientRows.get(ingredient.getId());
                if (ingredientRow == null) {
                    ConstraintLayout rowLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_summary, ((ScrollPanelBindingBase) this.binding).rowContainer, false);
                    int rowVersion = ItemSummaryBinding.layoutVersion;
                    DataBinderMapperImpl rowMapper = c_2.a;
                    IngredientRow newRow = new IngredientRow(this, (ItemSummaryBinding) androidx.databinding.h_2.n(null, rowLayout, R.layout.item_summary), ingredient);
                    ((ScrollPanelBindingBase) this.binding).rowContainer.addView(newRow.rowView);
                    this.ingredientRows.put(ingredient.getId(), newRow);
                    ingredientRow = newRow;
                }
                ItemSummaryBinding rowBinding = ingredientRow.binding;
                rowBinding.weightText.setText(NumberFormatter.formatWithGrouping(this, weight, true));
                rowBinding.priceText.setText(formatAmount(price));
                String userCurrency = this.userService.getUserCurrency();
                rowBinding.currencyText.setText(userCurrency);
                txtValue += price;
            }
        }
        if (this.totalRow == null) {
            ConstraintLayout formLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_form, ((ScrollPanelBindingBase) this.binding).rowContainer, false);
            int formVersion = ItemFormBinding.layoutVersion;
            DataBinderMapperImpl formMapper = c_2.a;
            this.totalRow = new TotalRow((ItemFormBinding) androidx.databinding.h_2.n(null, formLayout, R.layout.item_form), new i1_2(this, preferredSachet, 8, false), this.userService);
            ((ScrollPanelBindingBase) this.binding).rowContainer.addView(formLayout);
        }
        // This applies only to the "kilogram" unit. Week mode and any other unit skip it.
        if (preferredSachet != null && "kilogram".equals(this.unitName)) {
            weightSachet += this.calculatorService.getSachetWeight(preferredSachet, this.baseWeight);
        }
        // TextWatchers fire on setText, so the watcher is removed first to keep this write from
        // being handled as a user edit. setText resets the cursor, so a focused input gets it
        // moved to the end.
        if (isPageCreating) {
            TotalRow row = this.totalRow;
            String weightValue = NumberFormatter.formatWithGrouping(this, weightSachet, false);
            ItemFormBinding formBinding = (ItemFormBinding) row.binding;
            TextView weightView = formBinding.weightInput;
            AmountTextWatcher weightWatcher = (AmountTextWatcher) row.weightWatcher;
            weightView.removeTextChangedListener(weightWatcher);
            EditText weightInput = formBinding.weightInput;
            weightInput.setText(weightValue);
            if (weightInput.isFocused()) {
                weightInput.setSelection(weightInput.getText().length());
            }
            weightInput.addTextChangedListener(weightWatcher);
        }
        // Same detach, write and reattach as above, applied to the price input (nameInput) and its
        // currency.
        if (init) {
            TotalRow row = this.totalRow;
            String priceValue = NumberFormatter.formatWithGrouping(this, txtValue, false);
            ItemFormBinding formBinding = (ItemFormBinding) row.binding;
            TextView priceView = formBinding.nameInput;
            AmountTextWatcher priceWatcher = (AmountTextWatcher) row.priceWatcher;
            priceView.removeTextChangedListener(priceWatcher);
            EditText priceInput = formBinding.nameInput;
            priceInput.setText(priceValue);
            if (priceInput.isFocused()) {
                priceInput.setSelection(priceInput.getText().length());
            }
            String userCurrency = ((UserService) row.userService).getUserCurrency();
            formBinding.currencyText.setText(userCurrency);
            priceInput.addTextChangedListener(priceWatcher);
        }
        // The text changes can alter widths, so each view is remeasured before refreshLayout.
        if (this.sachetRow != null) {
            this.sachetRow.binding.priceText.requestLayout();
            this.sachetRow.binding.weightText.requestLayout();
        }
        ((ItemFormBinding) this.totalRow.binding).nameInput.requestLayout();
        ((ItemFormBinding) this.totalRow.binding).weightInput.requestLayout();
        refreshLayout();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. An empty grantResults (request interrupted) counts as
        // denied. 0 is PackageManager.PERMISSION_GRANTED.
        if (requestCode == 2000) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, (int) R.string.permission_denied, Toast.LENGTH_LONG).show();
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
        // Totals are recomputed only when both the old and the new country are known and differ.
        // The stored value is then replaced, even by null.
        if (!(currentCountry == null || this.country == null || currentCountry.equals(this.country))) {
            updateTotals(true, true);
        }
        this.country = currentCountry;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Livestock preferences are stored whenever instance state is saved.
        this.preferenceService.storeLivestockPreference();
    }

    /**
     * Amounts below 100, negatives included, get two decimals in Locale.US, so the separator is
     * always '.' (12.5 gives "12.50"). Larger amounts use wholeNumberFormat.
     */
    public static String formatAmount(double amount) {
        if (amount < 100.0d) {
            return String.format(Locale.US, "%.2f", Double.valueOf(amount));
        }
        return NumberFormatter.wholeNumberFormat.format(amount);
    }
}
