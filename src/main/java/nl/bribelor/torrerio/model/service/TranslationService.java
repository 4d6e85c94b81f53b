/*
 * Turns the app's domain objects (feed types, livestock, market items, consumption rates, user and
 * business categories) into localized text by building a string-resource name from a fixed prefix
 * plus the object's reference name and looking it up at runtime. Every such lookup goes through
 * _getStringByName, which gives null when no resource of that name exists. The chosen language is
 * held in one static field shared by all instances and persisted in a private SharedPreferences
 * file. It is read back from that file only by getCurrentAndroidLocale, so getCurrentUserLocale
 * and getCurrentLocaleLanguageCode report English until that method or changeLocale has run.
 */
package nl.bribelor.torrerio.model.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import logging.AppLogger;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.feed.ConsumptionRate;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.entity.livestock.Livestock;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.entity.user.BusinessSize;
import nl.bribelor.torrerio.model.entity.user.ConcentrateBrand;
import nl.bribelor.torrerio.model.entity.user.UserType;

/**
 * Resource-name prefixes below must match the string names defined in the app's resources, since
 * lookups are built by plain concatenation.
 */
public class TranslationService {

	@NonNull private static final String TRANSLATION_PREFERENCES = "translation_preferences";
	@NonNull private static final String KEY_USER_LOCALE = "user_locale";
	@NonNull private static final String PREFIX_FEED_TYPE_NAME = "feed_type_name_";
	@NonNull private static final String PREFIX_FEED_NAME = "feed_name_";
	@NonNull private static final String PREFIX_SHORT_FEED_NAME = "short_feed_name_";
	@NonNull private static final String PREFIX_LIVESTOCK_NAME = "livestock_name_";
	@NonNull private static final String PREFIX_FEED_PERIOD = "feed_period_";
	@NonNull private static final String PREFIX_FEED_PARAMETERS = "feed_parameters_";
	@NonNull private static final String PREFIX_FEED_ANNOTATION = "feed_annotation_";
	@NonNull private static final String PREFIX_FEED_DESCRIPTION = "feed_description_";
	@NonNull private static final String PREFIX_FEED_QUANTITY_TOTAL_FOR_FEED = "feed_quantity_total_for_feed_";
	@NonNull private static final String PREFIX_FEED_QUANTITY_EXTRA_NOTE = "feed_quantity_extra_note_";
	@NonNull private static final String PREFIX_FEED_GROUP_NAME = "feed_group_name_";
	@NonNull private static final String PREFIX_FEED_GROUP_DESCRIPTION = "feed_group_description_";
	@NonNull private static final String PREFIX_CONCENTRATE_BRAND = "concentrate_brand_";
	@NonNull private static final String PREFIX_CONCENTRATE_DESCRIPTION = "concentrate_description_";
	@NonNull private static final String PREFIX_INGREDIENT_NAME = "ingredient_";
	@NonNull private static final String PREFIX_INGREDIENT_GROUP_NAME = "ingredient_group_name_";
	@NonNull private static final String PREFIX_INGREDIENT_SUBTITLE = "ingredient_subtitle_";
	@NonNull private static final String PREFIX_INGREDIENT_DESCRIPTION = "ingredient_desc_";

	@NonNull private static final String PREFIX_CONSUMPTION_RATE_GROUP_NAME = "consumption_rate_group_name_";
	@NonNull private static final String PREFIX_CONSUMPTION_RATE_CENTER_CELL = "consumption_rate_center_cell_";
	@NonNull private static final String PREFIX_CONSUMPTION_RATE_EXTRA_NOTE = "consumption_rate_extra_note_";
	@NonNull private static final String PREFIX_FEED_WEEK_OVERRIDE = "feed_week_override_";

	@NonNull private static final String PREFIX_USER_TYPE = "user_type_";
	@NonNull private static final String PREFIX_BUSINESS_SIZE = "business_size_";

	/**
	 * Static, so a change made through any instance is seen by all of them and by the static
	 * accessors; defaults to English until a saved value is loaded.
	 */
	private static UserLocale _currentLocale = UserLocale.ENGLISH;

	public TranslationService(Context context) {
	}

	/**
	 * Resolves a string resource by its name rather than by its compiled id; getIdentifier returns
	 * 0 for an unknown name, getString(0, ...) then throws Resources.NotFoundException, and that
	 * is turned into a null result with an error log.
	 */
	private String _getStringByName(Context context, String name, Object... format) {
		AppLogger.logger.i("Requesting string: %s", name);
		int resourceId;
		resourceId = context.getResources().getIdentifier(name, "string", context.getPackageName());

		try {
			return context.getString(resourceId, format);
		} catch (Resources.NotFoundException e) {
			AppLogger.logger.e("Translation resource not found for name: %s", name);
			return null;
		}
	}

	private static SharedPreferences _getSharedPreferences(Context context) {
		return context.getSharedPreferences(TRANSLATION_PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * commit() writes synchronously, so the saved locale is on disk before changeLocale returns;
	 * the lint suppression covers the warning that would otherwise ask for apply().
	 */
	@SuppressLint("ApplySharedPref")
	private void _saveUserLocale(@NonNull Context context) {
		_getSharedPreferences(context).edit()
				.putString(KEY_USER_LOCALE, _currentLocale.name())
				.commit();
	}

	/**
	 * Leaves the current value untouched when nothing has been saved; a stored name that is no
	 * longer an enum constant makes valueOf throw and resets to English.
	 */
	private static void _loadUserLocale(@NonNull Context context) {
		String localeName = _getSharedPreferences(context).getString(KEY_USER_LOCALE, null);
		if (localeName != null) {
			try {
				_currentLocale = UserLocale.valueOf(localeName);
			} catch (Exception e) {
				_currentLocale = UserLocale.ENGLISH;
				AppLogger.logger.d(e, "Unable to detect saved locale. Defaulting to english.");
			}
		}
	}

	public static UserLocale getCurrentUserLocale() {
		return _currentLocale;
	}

	public enum UserLocale {
		ENGLISH, SWAHILI, FRENCH, HINDI, INDONESIAN, BENGALI, PORTUGUESE, SPANISH, BURMESE, KINYARWANDA, RUSSIAN, ARABIC;

	}

	/**
	 * Reloads the saved choice on every call, then maps it to a java.util.Locale; Indonesian uses
	 * the legacy "in" code, matching getCurrentLocaleLanguageCode.
	 */
	@NonNull
	public static Locale getCurrentAndroidLocale(@NonNull Context context) {
		_loadUserLocale(context);
		UserLocale currentUserLocale = getCurrentUserLocale();
		AppLogger.logger.e("Selected locale is: %s", currentUserLocale.toString());
		return currentUserLocale == UserLocale.SWAHILI ? new Locale("sw")
				: currentUserLocale == UserLocale.ENGLISH ? Locale.US
				: currentUserLocale == UserLocale.HINDI ? new Locale("hi")
				: currentUserLocale == UserLocale.INDONESIAN ? new Locale("in")
				: currentUserLocale == UserLocale.FRENCH ? new Locale("fr")
				: currentUserLocale == UserLocale.BENGALI ? new Locale("bn")
				: currentUserLocale == UserLocale.PORTUGUESE ? new Locale("pt")
				: currentUserLocale == UserLocale.SPANISH ? new Locale("es")
				: currentUserLocale == UserLocale.BURMESE ? new Locale("my")
				: currentUserLocale == UserLocale.KINYARWANDA ? new Locale("rw")
				: currentUserLocale == UserLocale.RUSSIAN ? new Locale("ru")
				: currentUserLocale == UserLocale.ARABIC ? new Locale("ar")
				: Locale.getDefault();
	}

	/**
	 * The field must be set before saving, because _saveUserLocale persists whatever
	 * _currentLocale holds at that moment.
	 */
	public void changeLocale(@NonNull Context context, UserLocale userLocale) {
		_currentLocale = userLocale;
		_saveUserLocale(context);
	}

	@NonNull
	public String getShortFeedName(@NonNull Context context, FeedType feedType) {
		return _getStringByName(context, PREFIX_SHORT_FEED_NAME + feedType.getReferenceName());
	}

	/**
	 * With asGroup set and a group name present, the group name replaces the reference name in the
	 * key; e.g. group "starter" gives "feed_name_starter", otherwise the feed's own reference name
	 * is used.
	 */
	@NonNull
	public String getFeedName(@NonNull Context context, @NonNull FeedType feedType, boolean asGroup) {
		String string = feedType.getReferenceName();
		if (asGroup && feedType.getGroupName() != null) {
			string = feedType.getGroupName();
		}
		return _getStringByName(context, PREFIX_FEED_NAME + string);
	}

	@NonNull
	public String getFeedTypeName(Context context, FeedType feedType) {
		return _getStringByName(context, PREFIX_FEED_TYPE_NAME + feedType.getTypeName());
	}

	@NonNull
	public String getLiveStockName(Context context, Livestock livestock) {
		return _getStringByName(context, PREFIX_LIVESTOCK_NAME + livestock.getReferenceName());
	}

	/**
	 * Same group-or-reference key choice as getFeedName, under the feed-period prefix.
	 */
	@NonNull
	public String getFeedPeriod(Context context, FeedType feedType, boolean asGroup) {
		String name = feedType.getReferenceName();
		if (asGroup && feedType.getGroupName() != null) {
			name = feedType.getGroupName();
		}
		return _getStringByName(context, PREFIX_FEED_PERIOD + name);
	}

	@NonNull
	public String getFeedParameters(Context context, FeedType type, boolean asGroup) {
		String name = type.getReferenceName();
		if (asGroup && type.getGroupName() != null) {
			name = type.getGroupName();
		}
		return _getStringByName(context, PREFIX_FEED_PARAMETERS + name);
	}

	@NonNull
	public String getFeedAnnotation(Context context, FeedType type, boolean asGroup) {
		String name = type.getReferenceName();
		if (asGroup && type.getGroupName() != null) {
			name = type.getGroupName();
		}
		return _getStringByName(context, PREFIX_FEED_ANNOTATION + name);
	}

	@NonNull
	public String getFeedDescription(Context context, FeedType type) {
		return _getStringByName(context, PREFIX_FEED_DESCRIPTION + type.getReferenceName());
	}

	/**
	 * The day count is appended as digits, e.g. 14 days looks up
	 * "feed_quantity_total_for_feed_14", so a resource must exist for each count that is passed.
	 */
	@NonNull
	public String getFeedQuantityTotalForFeed(Context context, long days) {
		return _getStringByName(context, PREFIX_FEED_QUANTITY_TOTAL_FOR_FEED + days);
	}

	@NonNull
	public String getFeedQuantityExtraNote(Context context, FeedType type) {
		return _getStringByName(context, PREFIX_FEED_QUANTITY_EXTRA_NOTE + type.getReferenceName());
	}

	@Nullable
	public String getFeedGroupName(Context context, LivestockType type) {
		return _getStringByName(context, PREFIX_FEED_GROUP_NAME + type.getReferenceName());
	}

	@NonNull
	public String getFeedGroupDescription(@NonNull Context context, @NonNull LivestockType type) {
		return _getStringByName(context, PREFIX_FEED_GROUP_DESCRIPTION + type.getReferenceName());
	}

	/**
	 * A null brand falls back to the "general" entry, so the key becomes
	 * "concentrate_brand_general".
	 */
	@NonNull
	public String getConcentrateBrand(Context context, @ConcentrateBrand String concentrateBrandName) {
		if (concentrateBrandName == null) {
			concentrateBrandName = "general";
		}
		return _getStringByName(context, PREFIX_CONCENTRATE_BRAND + concentrateBrandName);
	}

	@NonNull
	public String getConcentrateDescription(@NonNull Context context, @NonNull SelectableMarketItem selectableMarketItem) {
		return _getStringByName(context, PREFIX_CONCENTRATE_DESCRIPTION + selectableMarketItem.getReferenceName());
	}

	@NonNull
	public String getIngredientName(@NonNull Context context, @NonNull SelectableMarketItem selectableMarketItem) {
		return _getStringByName(context, PREFIX_INGREDIENT_NAME + selectableMarketItem.getReferenceName());
	}

	/**
	 * Keyed by the item's group reference, not its own reference name, so items sharing a group
	 * share this text.
	 */
	@NonNull
	public String getIngredientGroupName(@NonNull Context context, SelectableMarketItem selectableMarketItem) {
		return _getStringByName(context, PREFIX_INGREDIENT_GROUP_NAME + selectableMarketItem.getGroupNameReference());
	}

	@NonNull
	public String getIngredientSubtitle(Context context, SelectableMarketItem selectableMarketItem) {
		return _getStringByName(context, PREFIX_INGREDIENT_SUBTITLE + selectableMarketItem.getReferenceName());
	}

	@NonNull
	public String getIngredientDescription(@NonNull Context context, @NonNull SelectableMarketItem selectableMarketItem) {
		return _getStringByName(context, PREFIX_INGREDIENT_DESCRIPTION + selectableMarketItem.getReferenceName());
	}

	@NonNull
	public String getConsumptionRateGroupName(@NonNull Context context, @NonNull String name) {
		return _getStringByName(context, PREFIX_CONSUMPTION_RATE_GROUP_NAME + name);
	}

	/**
	 * Tries the rate's extra notes in list order and returns the first one with a matching
	 * resource; each miss is logged as an error, and an empty list or no match gives null.
	 */
	@Nullable
	public String getConsumptionRateExtraNote(@NonNull Context context, @NonNull ConsumptionRate consumptionRate) {
		for(String extraNote : consumptionRate.getExtraNotes()) {
			String stringByName = _getStringByName(context, PREFIX_CONSUMPTION_RATE_EXTRA_NOTE + extraNote);
			if(stringByName != null) {
				return stringByName;
			}
		}
		return null;
	}

	/**
	 * Same first-match search as getConsumptionRateExtraNote but under the week-override prefix; a
	 * null rate or one without notes gives null.
	 */
	@Nullable
	public String getFeedWeekOverride(@NonNull Context context, @Nullable ConsumptionRate consumptionRate) {
		if(consumptionRate != null) {
			if(!consumptionRate.getExtraNotes().isEmpty()) {
				for(String extraNote : consumptionRate.getExtraNotes()) {
					@Nullable String pattern = _getStringByName(context, PREFIX_FEED_WEEK_OVERRIDE + extraNote);
					if(pattern != null) {
						return pattern;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Only the first note starting with "center_cell_" is used, and its branch returns even when
	 * the lookup inside it yields null.
	 */
	@Nullable
	public String getCenterCellText(@Nullable ConsumptionRate consumptionRate, @NonNull Context context) {
		if(consumptionRate == null) {
			return null;
		}

		for (String s : consumptionRate.getExtraNotes()) {
			if (s.startsWith("center_cell_")) {
				String replace;
				// e.g. "center_cell_weight_g_250" leaves "250", which is inserted into the
				// kg_per_week format with US number formatting; String.replace strips every
				// occurrence of the prefix, not only the leading one.
				if (s.startsWith("center_cell_weight_g_")) {
					replace = s.replace("center_cell_weight_g_", "");
					return String.format(Locale.US, context.getString(R.string.kg_per_week), replace);
				} else if (s.startsWith("center_cell_weight_kg_")) {
					replace = s.replace("center_cell_weight_kg_", "");
					return String.format(Locale.US, context.getString(R.string.kg_per_week_total), replace);
				} else {
					// Any other center-cell note is renamed into the consumption-rate prefix, e.g.
					// "center_cell_x" becomes "consumption_rate_center_cell_x", and looked up as a
					// resource.
					return _getStringByName(context, s.replace("center_cell_", PREFIX_CONSUMPTION_RATE_CENTER_CELL));
				}
			}
		}

		return null;
	}

	/**
	 * Reads the static field without reloading preferences; English, and any constant not listed,
	 * map to "en".
	 */
	@Nullable
	public String getCurrentLocaleLanguageCode() {
		if (_currentLocale != null) {
			switch (_currentLocale) {
				case SWAHILI:
					return "sw";
				case HINDI:
					return "hi";
				case INDONESIAN:
					return "in";
				case FRENCH:
					return "fr";
				case BENGALI:
					return "bn";
				case PORTUGUESE:
					return "pt";
				case SPANISH:
					return "es";
				case BURMESE:
					return "my";
				case KINYARWANDA:
					return "rw";
				case RUSSIAN:
					return "ru";
				case ARABIC:
					return "ar";
				default:
					return "en";
			}
		}

		return "en";
	}

	/**
	 * The value is appended unchanged, so it must be one of the names allowed by the UserType
	 * annotation for a resource to be found; otherwise null is returned.
	 */
	@Nullable
	public String getUserType(@NonNull Context context, @UserType String userType) {
		return _getStringByName(context, PREFIX_USER_TYPE + userType);
	}

	/**
	 * As getUserType, keyed by a BusinessSize value under the business-size prefix.
	 */
	@Nullable
	public String getBusinessSize(@NonNull Context context, @BusinessSize String businessSize) {
		return _getStringByName(context, PREFIX_BUSINESS_SIZE + businessSize);
	}
}
