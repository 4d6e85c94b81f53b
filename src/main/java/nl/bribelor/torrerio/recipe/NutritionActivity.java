/*
 * Builds a nutrition overview screen. It takes its services from the application's dependency
 * container, lets the base activity set up, then fills the header and footer. It sums weighted
 * nutrient fields of each used ingredient into value slots 0 to 8, picking the fields by livestock
 * type. The sums are written straight into the adapter's own label and value arrays, and a single
 * change notification at the end redraws the list. The getters expose this activity's fields and
 * binding views to the base class.
 */
package nl.bribelor.torrerio.recipe;

import di.DependencyContainer;

import app.ui2.BaseActivity;
import app.ui2.NutritionClickListener;
import app.ui2.NutritionAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ContentMainBinding;

import java.util.List;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.service.CalculatorService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.RatingPreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

public class NutritionActivity extends BaseActivity {
	public static final int classInit = 0;
	public CalculatorService calculatorService;
	public DatabaseService databaseService;
	public ImageService imageService;
	public PreferenceService preferenceService;
	public TranslationService translationService;
	public UserService userService;

	/**
	 * Each service getter returns the field filled at the start of onCreate, so it yields null if
	 * called before that.
	 */
	@Override
	public final CalculatorService getCalculatorService() {
		return this.calculatorService;
	}

	@Override
	public final DatabaseService getDatabaseService() {
		return this.databaseService;
	}

	/**
	 * The four footer getters map the footer's first to fourth text views to feed name, feed
	 * parameters, price and last update. They cast binding, so it must already be set.
	 */
	@Override
	public final TextView getFeedNameView() {
		return ((ContentMainBinding) binding).footerView.firstText;
	}

	@Override
	public final TextView getFeedParametersView() {
		return ((ContentMainBinding) binding).footerView.secondText;
	}

	@Override
	public final TextView getPriceView() {
		return ((ContentMainBinding) binding).footerView.thirdText;
	}

	@Override
	public final TextView getLastUpdatedView() {
		return ((ContentMainBinding) binding).footerView.fourthText;
	}

	@Override
	public final ImageService getImageService() {
		return this.imageService;
	}

	@Override
	public final ConstraintLayout getFeedInfoLayout() {
		return ((ContentMainBinding) binding).footerView.rootLayout;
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
	public final void onCreate(final Bundle saveInstanceBundle) {
		// Obtain the services from the application's dependency container
		final TorreRioApplication torreRioApplication = (TorreRioApplication) getApplicationContext();
		final DependencyContainer dependencyContainer = torreRioApplication.dependencies;

		// The services are assigned before super.onCreate so that the overridden getters already
		// return them, rather than null, for anything run during the base setup.
		this.calculatorService = (CalculatorService) dependencyContainer.calculatorServiceProvider.get();
		this.databaseService = (DatabaseService) dependencyContainer.databaseServiceProvider.get();
		this.imageService = (ImageService) dependencyContainer.imageServiceProvider.get();
		this.preferenceService = (PreferenceService) dependencyContainer.preferenceServiceProvider.get();
		final RatingPreferenceService ratingService = (RatingPreferenceService) dependencyContainer.ratingPreferenceServiceProvider.get();
		this.translationService = (TranslationService) dependencyContainer.translationServiceProvider.get();
		this.userService = (UserService) dependencyContainer.userServiceProvider.get();

		//Call super onCreate
		super.onCreate(saveInstanceBundle);

		highlightFeedColor();

		((ContentMainBinding) binding).includedHeader.titleText.setText(R.string.nutritional_overview_label);
		((ContentMainBinding) binding).includedHeader.messageText.setText(R.string.nutritional_overview_description);

		((ContentMainBinding) binding).includedHeader.iconImage.setOnClickListener(new NutritionClickListener(this, 0));
		((ContentMainBinding) binding).includedHeader.closeImage.setOnClickListener(new NutritionClickListener(this, 1));

		refreshFeedDetails();

		((ContentMainBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
		final NutritionAdapter nutritionAdapter = new NutritionAdapter();
		// These are the adapter's own arrays, not copies, so every write below changes what the
		// list shows once it is notified.
		final int[] labels = nutritionAdapter.nameResources;
		final float[] values = nutritionAdapter.values;

		((ContentMainBinding) binding).recyclerView.setAdapter(nutritionAdapter);

		final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		final Drawable divider = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.divider);
		// ContextCompat.getDrawable can return null, and in that case the decoration keeps its
		// default divider.
		if (divider != null)
			itemDecoration.setDrawable(divider);

		((ContentMainBinding) binding).recyclerView.addItemDecoration(itemDecoration);

		// Ingredients and roughages are fetched for the current feed type and user. An empty list
		// leaves the adapter's initial values untouched, but the adapter is still notified.
		final List<Ingredient> ingredients = this.preferenceService.getIngredientsFromFeedTypeAndUser(feedType, this.userService.getCurrentUser(), DatabaseService.IngredientFilter.IngredientsAndRoughages);

		// Accumulate the nutrient values of each used ingredient, depending on the livestock type
		for (final Ingredient ingredient : ingredients) {
			// The Double returned by getPriceByItemId for the ingredient's id is the amount that
			// weights every nutrient field below.
			final Double amount = getPriceByItemId(ingredient.getId());

			// A null amount, or one within 1e-06 of zero such as 0.0000005, is skipped, so that
			// ingredient adds nothing.
			if (amount != null && Math.abs(amount) > 1e-06) {
				final Long livestockId = livestockType.getLivestockId();
				final Long id = livestockType.getId();

				// The branches are tested in order and only the first match runs. Livestock ids 1,
				// 2 and 3 win over the type id 52 test, which in turn wins over livestock ids 5
				// and 4; any other combination adds nothing.
				if (livestockId == 1) {
					labels[0] = R.string.oebr;
					// Math.fma computes amount times field plus the running total in double with a
					// single rounding, and the result is then cast to float. For example, amount
					// 2.0, oebr 10.0 and a running 5.0 store 25.0 in values[0].
					values[0] = (float) Math.fma(amount, ingredient.oebr, values[0]);
					values[1] = (float) Math.fma(amount, ingredient.cp, values[1]);
					values[2] = (float) Math.fma(amount, ingredient.dlysp, values[2]);
					values[3] = (float) Math.fma(amount, ingredient.dmetp, values[3]);
					values[4] = (float) Math.fma(amount, ingredient.dmcp, values[4]);
					values[5] = (float) Math.fma(amount, ingredient.ca, values[5]);
					values[6] = (float) Math.fma(amount, ingredient.p, values[6]);
					values[7] = (float) Math.fma(amount, ingredient.cfat, values[7]);
					values[8] = (float) Math.fma(amount, ingredient.cfibre, values[8]);

				} else if (livestockId == 2) {
					labels[0] = R.string.oebr;
					// For feed type ids 5, 21 and 24, slot 0 sums oelh instead of oebr, while its
					// label stays oebr.
					if (feedType.getId().longValue() == 5 || feedType.getId().longValue() == 21 || feedType.getId().longValue() == 24) {
						values[0] = (float) Math.fma(amount, ingredient.oelh, values[0]);
					} else {
						values[0] = (float) Math.fma(amount, ingredient.oebr, values[0]);
					}
					values[1] = (float) Math.fma(amount, ingredient.cp, values[1]);
					values[2] = (float) Math.fma(amount, ingredient.dlysp, values[2]);
					values[3] = (float) Math.fma(amount, ingredient.dmetp, values[3]);
					values[4] = (float) Math.fma(amount, ingredient.dmcp, values[4]);
					values[5] = (float) Math.fma(amount, ingredient.ca, values[5]);
					values[6] = (float) Math.fma(amount, ingredient.p, values[6]);
					values[7] = (float) Math.fma(amount, ingredient.cfat, values[7]);
					values[8] = (float) Math.fma(amount, ingredient.cfibre, values[8]);

				} else if (livestockId == 3) {
					labels[0] = R.string.energy_wcs;

					// The ewcvb2015 field is scaled by 2103.2 before weighting, so amount 0.5 with
					// ewcvb2015 1.0 adds 1051.6 to values[0].
					values[0] = (float) Math.fma(amount, ingredient.ewcvb2015 * 2103.2, values[0]);
					values[1] = (float) Math.fma(amount, ingredient.cp, values[1]);
					values[2] = (float) Math.fma(amount, ingredient.sidlys, values[2]);
					values[3] = (float) Math.fma(amount, ingredient.sidmet, values[3]);
					values[4] = (float) Math.fma(amount, ingredient.sidmc, values[4]);
					values[5] = (float) Math.fma(amount, ingredient.ca, values[5]);
					values[6] = (float) Math.fma(amount, ingredient.vppi, values[6]);
					values[7] = (float) Math.fma(amount, ingredient.cfat, values[7]);
					values[8] = (float) Math.fma(amount, ingredient.cfibre, values[8]);

				} else if (id == 52) {
					// This branch relabels slots 2, 3 and 4 as well as slot 0 and sums the
					// f_-prefixed fields. labels[4] is set to Integer.MIN_VALUE, and values[4]
					// receives nothing here.
					labels[0] = R.string.de_horse_calculation;
					values[0] = (float) Math.fma(amount, ingredient.f_de, values[0]);
					values[1] = (float) Math.fma(amount, ingredient.f_cp, values[1]);
					labels[2] = R.string.dvo;
					values[2] = (float) Math.fma(amount, ingredient.f_carb, values[2]);
					labels[3] = R.string.digestible_crude_protein;
					values[3] = (float) Math.fma(amount, ingredient.f_nit, values[3]);
					labels[4] = Integer.MIN_VALUE;
					values[5] = (float) Math.fma(amount, ingredient.f_cal, values[5]);
					values[6] = (float) Math.fma(amount, ingredient.f_phos, values[6]);
					values[7] = (float) Math.fma(amount, ingredient.f_cfat, values[7]);
					values[8] = (float) Math.fma(amount, ingredient.f_cfib, values[8]);

				} else if (livestockId == 5) {
					// No label is rewritten here, so slot 0 keeps the label the adapter started
					// with.
					values[0] = (float) Math.fma(amount, ingredient.decat, values[0]);
					values[1] = (float) Math.fma(amount, ingredient.cp, values[1]);
					values[2] = (float) Math.fma(amount, ingredient.alyscat, values[2]);
					values[3] = (float) Math.fma(amount, ingredient.ametcat, values[3]);
					values[4] = (float) Math.fma(amount, ingredient.amccat, values[4]);
					values[5] = (float) Math.fma(amount, ingredient.ca, values[5]);
					values[6] = (float) Math.fma(amount, ingredient.pcat, values[6]);
					values[7] = (float) Math.fma(amount, ingredient.cfat, values[7]);
					values[8] = (float) Math.fma(amount, ingredient.cfibre, values[8]);

				} else if (livestockId == 4) {
					// Livestock id 4 uses the same fields as id 5 except slot 4, which comes from
					// sidmc, and it also relabels slot 0.
					labels[0] = R.string.de_horse_calculation;

					values[0] = (float) Math.fma(amount, ingredient.decat, values[0]);
					values[1] = (float) Math.fma(amount, ingredient.cp, values[1]);
					values[2] = (float) Math.fma(amount, ingredient.alyscat, values[2]);
					values[3] = (float) Math.fma(amount, ingredient.ametcat, values[3]);
					values[4] = (float) Math.fma(amount, ingredient.sidmc, values[4]);
					values[5] = (float) Math.fma(amount, ingredient.ca, values[5]);
					values[6] = (float) Math.fma(amount, ingredient.pcat, values[6]);
					values[7] = (float) Math.fma(amount, ingredient.cfat, values[7]);
					values[8] = (float) Math.fma(amount, ingredient.cfibre, values[8]);
				}
			}
		}

		// One notification after the loop redraws every row from the accumulated arrays.
		nutritionAdapter.notifyDataSetChanged();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_nutrition;
	}

}
