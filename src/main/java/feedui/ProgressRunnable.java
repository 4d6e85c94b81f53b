/*
 * Renders the full content of a screen's scroll view into a bitmap on a white background and hands
 * it to the image service to save. It then dismisses the progress dialog and shows the result in a
 * toast. kind decides which screen activity is cast to, and so where the scroll view and image
 * service come from.
 */
package feedui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import app.ui.binding.ScrollPanelBindingBase;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.recipe.ShoppingListActivity;

/**
 * Saves the scrolling content of a screen as a picture, then closes the progress dialog: kind 0
 * the feed quantity overview, kind 1 the shopping list. toMediaStore picks the MediaStore (API 29
 * and up) over the external pictures folder.
 */
public final class ProgressRunnable implements Runnable {

    public final Activity activity;
    public final boolean toMediaStore;
    public final ProgressDialog dialog;
    public final int kind;

    public ProgressRunnable(Activity activity, boolean toMediaStore, ProgressDialog dialog, int kind) {
        this.activity = activity;
        this.toMediaStore = toMediaStore;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScrollView scrollView;
        ImageService imageService;
        if (kind == 0) {
            FeedQuantityOverviewActivity overview = (FeedQuantityOverviewActivity) activity;
            scrollView = overview.binding.scrollArea;
            imageService = overview.imageService;
        } else {
            ShoppingListActivity shoppingList = (ShoppingListActivity) activity;
            scrollView = ((ScrollPanelBindingBase) shoppingList.binding).scrollView;
            imageService = shoppingList.imageService;
        }
        // The whole content, not only the part the screen shows.
        View content = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0) : scrollView;
        // Bitmap.createBitmap rejects a zero width or height, so each is raised to at least 1
        // pixel; a view not yet laid out gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so transparent parts of the content do not come out transparent
        // in the saved picture.
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);

        String title = String.valueOf(activity.getTitle());
        // Both save methods return an error message or null; null means success and shows the
        // saved message. The activity title fills both name arguments of the external storage
        // save.
        String error = toMediaStore
                ? imageService.saveRecipeBitmapToMediaStore(activity, bitmap)
                : imageService.saveRecipeBitmapToExternalStorage(activity, bitmap, title, title);
        dialog.dismiss();
        Toast.makeText(activity, error != null ? error : activity.getString(R.string.image_saved), Toast.LENGTH_LONG).show();
    }
}
