/*
 * Resolves Android drawable and colour resource ids by building resource names from a fixed prefix
 * plus reference or type names of livestock, feed and user entities, and saves recipe bitmaps as
 * JPEG images in the shared image MediaStore. Every lookup goes through _getDrawableByName or
 * _getColorByName, which read resources and the package name from the Context held since
 * construction and return null instead of failing when nothing matches. The two save methods use
 * the Context passed to them, return null on success and a localized error string otherwise, and
 * share getRecipeFileName for a timestamped name.
 */
package nl.bribelor.torrerio.model.service;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.livestock.Livestock;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.entity.user.User;

import timber.log.Timber;

public class ImageService {
	private Context _context;

	private static final String LIVESTOCK_TYPE_PREFIX = "livestock_type_";
	private static final String FEED_TYPE_PREFIX = "feedtype_";
	private static final String FEED_SELECTION_HIGHLIGHT_PREFIX = "feed_selection_highlight_";
	private static final String FEED_SELECTION_BACKGROUND_PREFIX = "feed_selection_background_";

	private static final String CONCENTRATE_BRAND_LOGO_PREFIX = "concentrate_logo_";
	private static final String CONCENTRATE_BRAND_SPLASH_PREFIX = "concentrate_splash_";

	private static final String APP_DIRECTORY_NAME = "FeedCalculator";

	/**
	 * The name is prefix + product reference + '_' + livestock type reference + "_primary", so
	 * references "cow" and "dairy" give "livestock_type_cow_dairy_primary"; unlike the feed
	 * lookups, neither reference is lowercased here.
	 */
	public Integer getLivestockTypePrimaryIcon(Livestock product, @NonNull LivestockType livestockType) {
		return this._getDrawableByName(
			ImageService.LIVESTOCK_TYPE_PREFIX + product.getReferenceName() + '_' + livestockType.getReferenceName() +
			"_primary");
	}

	private String _getPackageName() {
		return this._context.getPackageName();
	}

	/**
	 * getIdentifier signals "no match" by returning 0, not by throwing, so both the 0 result and a
	 * NotFoundException are turned into null; every caller therefore has to null-check the
	 * returned id.
	 */
	private Integer _getDrawableByName(@NonNull String drawableName) {
		try {
			Integer resourceId = this._context.getResources()
				.getIdentifier(drawableName, "drawable", this._getPackageName());
			if (resourceId == 0) {
				Timber.d("Drawable could not be found: %s", drawableName);
				return null;
			}
			return resourceId;
		} catch (Resources.NotFoundException e) {
			Timber.w(e, "Drawable could not be found: %s", drawableName);
			return null;
		}
	}

	/**
	 * Same lookup as _getDrawableByName but in the "color" type; it returns the resource id, not
	 * the resolved colour value, so callers still have to resolve it.
	 */
	private Integer _getColorByName(@NonNull String colorName) {
		try {
			Integer resourceId = this._context.getResources()
				.getIdentifier(colorName, "color", this._getPackageName());
			if (resourceId == 0) {
				Timber.d("Color could not be found: %s", colorName);
				return null;
			}
			return resourceId;
		} catch (Resources.NotFoundException e) {
			Timber.w(e, "Color could not be found: %s", colorName);
			return null;
		}
	}

	public Integer getFeedBackgroundColor(@NonNull final FeedType feedType,
										  boolean shouldApplyGroupNameIfAvailable) {
		String reference = feedType.getReferenceName();
		// The group name replaces the reference only when the flag is set and the feed type has
		// one, e.g. group "Grass" gives "feed_selection_background_grass"; otherwise the reference
		// name is used.
		if (shouldApplyGroupNameIfAvailable && feedType.getGroupName() != null) {
			reference = feedType.getGroupName();
		}
		return this._getColorByName(ImageService.FEED_SELECTION_BACKGROUND_PREFIX + reference.toLowerCase());
	}

	public Integer getFeedHighlightColor(@NonNull final LivestockType livestockType) {
		return this._getColorByName(
			ImageService.FEED_SELECTION_HIGHLIGHT_PREFIX + livestockType.getReferenceName().toLowerCase());
	}

	/**
	 * Keyed on the type name, not the reference name, with "_extra" appended to the same name
	 * getFeedTypeIcon builds.
	 */
	public Integer getFeedTypeExtraIcon(@NonNull final FeedType feedType) {
		return this._getDrawableByName(
			ImageService.FEED_TYPE_PREFIX + feedType.getTypeName().toLowerCase() + "_extra");
	}

	public Integer getFeedTypeIcon(@NonNull final FeedType feedType) {
		return this._getDrawableByName(ImageService.FEED_TYPE_PREFIX + feedType.getTypeName().toLowerCase());
	}

	public Integer getConcentrateBrandLogo(final User user) {
		// A null user, a null brand or a brand equal to "general" skips the lookup; the comparison
		// is case-sensitive, so "General" still goes on to the lookup.
		if (user == null || user.getConcentrateBrand() == null || "general".equals(user.getConcentrateBrand())) {
			return null;
		}

		return this._getDrawableByName(
			ImageService.CONCENTRATE_BRAND_LOGO_PREFIX + user.getConcentrateBrand().toLowerCase());
	}

	public Integer getConcentrateBrandSplash(final User user) {
		if (user == null || user.getConcentrateBrand() == null || "general".equals(user.getConcentrateBrand())) {
			return null;
		}

		Integer resourceId =
			this._getDrawableByName(
				ImageService.CONCENTRATE_BRAND_SPLASH_PREFIX + user.getConcentrateBrand().toLowerCase());
		// Falls back to the brand logo when no splash drawable exists, so the result is null only
		// when neither resource exists or the brand check above returns early.
		if (resourceId == null) {
			resourceId = this.getConcentrateBrandLogo(user);
		}

		return resourceId;
	}

	/**
	 * @return Error message if there is one
	 */
	@SuppressLint("TimberExceptionLogging")
	public String saveRecipeBitmapToExternalStorage(final Context context, final Bitmap bitmap, final String title,
													final String description) {
		// The directory is the app-specific pictures directory plus "FeedCalculator", not a shared
		// folder.
		File mediaStorageDir = new File(new StringBuilder().append(
					context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).append(File.separator)
				.append(ImageService.APP_DIRECTORY_NAME)
				.toString()
		);

		File mediaFile = new File(mediaStorageDir, this.getRecipeFileName());
		// mkdirs creates the directory together with any missing parents.
		if (mediaFile.getParentFile() != null && !mediaFile.getParentFile().exists()) {
			mediaFile.getParentFile().mkdirs();
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.DESCRIPTION, description);
		// DATE_TAKEN is only set from Android Q onward; on older versions the row gets only title
		// and description.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		}
		ContentResolver resolver = context.getContentResolver();
		// insert returns null when the MediaStore row cannot be created, which leads to the error
		// message in the else branch.
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		if (uri != null) {
			try {
				OutputStream imageOut = resolver.openOutputStream(uri);
				if (imageOut != null) {
					try {
						// JPEG quality 80 on a 0-100 scale.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, imageOut);
					} finally {
						// The finally block recycles the bitmap even when compress throws, so once
						// a stream was opened the caller's bitmap cannot be drawn again.
						bitmap.recycle();
						imageOut.close();
					}
				}
				return null;
			} catch (Exception e) {
				// Don't leave an orphan entry in the MediaStore
				resolver.delete(uri, null, null);
				String error = context.getString(R.string.cant_save_image);
				Timber.e(e, error);
				return error;
			}
		} else {
			return context.getString(R.string.cant_save_image);
		}
	}

	/**
	 * Calendar.MONTH 2 becomes "03" after the +1 and the "00" pattern, and hour 9 becomes "09";
	 * the name has one-second resolution, so two saves within the same second get the same name.
	 */
	private String getRecipeFileName() {
		Calendar calendar = Calendar.getInstance();

		NumberFormat formatter = new DecimalFormat("00");

		// Calendar months are zero-based
		return "Recipe_" + calendar.get(Calendar.YEAR) + "_" + formatter.format((calendar.get(Calendar.MONTH) + 1))
			   + "_" + formatter.format((calendar.get(Calendar.DAY_OF_MONTH))) + "__" + formatter.format((calendar.get(
				Calendar.HOUR_OF_DAY))) + "_" + formatter.format((calendar.get(Calendar.MINUTE))) + "_" +
			   formatter.format((calendar.get(Calendar.SECOND))) + ".jpg";
	}


	/**
	 * @return Error message if there is one
	 */
	public String saveRecipeBitmapToMediaStore(final Context context, final Bitmap bitmap) {
		final ContentResolver resolver = context.getContentResolver();

		final ContentValues values = new ContentValues();
		// The display name is the recipe file name without ".jpg", and the MIME type tells the
		// store the format; RELATIVE_PATH is a column that exists from Android Q onward.
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, this.getRecipeFileName().replace(".jpg", ""));
		values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

		final Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		if (imageUri != null) {
			// try-with-resources closes the stream after compress; unlike
			// saveRecipeBitmapToExternalStorage, this method does not recycle the bitmap.
			try (OutputStream out = resolver.openOutputStream(imageUri)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} catch (IOException e) {
				Timber.w(e, "Could not save file to the MediaStore!");
				return context.getString(R.string.cant_save_image);
			}

			return null;
		} else {
			Timber.w("Could not determine image URI!");
			return context.getString(R.string.cant_save_image);
		}
	}


	/**
	 * The stored context serves only the resource lookups, not the save methods.
	 */
	public ImageService(Context context) {
		this._context = context;
	}

}
