/*
 * Html calls getDrawable for each img tag. The src value is opened as an asset path, decoded with
 * the app's resources and sized to the image's own dimensions.
 */
package settingsui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

import logging.AppLogger;

/**
 * Gives the disclaimer's img tags their pictures, read from the assets under the tag's src.
 */
public final class DisclaimerImageGetter implements Html.ImageGetter {
    public final Context context;

    public DisclaimerImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // The try-with-resources block closes the stream whether decoding succeeds or throws.
        try (InputStream stream = context.getAssets().open(source)) {
            Drawable drawable = Drawable.createFromResourceStream(context.getResources(), null, stream, source);
            // The bounds must be set before Html lays out the image, because without them it would
            // take up no space.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        } catch (IOException e) {
            AppLogger.instance.error(e, "Can't read disclaimer image %s.", source);
            // A missing or unreadable asset is logged with its path and null is returned, so the
            // rest of the text is still built.
            return null;
        }
    }
}
