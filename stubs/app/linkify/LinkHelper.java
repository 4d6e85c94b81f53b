// Stand-in for a library internal: androidx.core LinkifyCompat's framework path for phone links (tel:).
package app.linkify;

import android.text.Spannable;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

public final class LinkHelper {
    private LinkHelper() {
    }

    /**
     * Turns the matches of the pattern in the view's text into tel: links.
     */
    public static void addLinksToView(TextView view, Pattern pattern) {
        Linkify.addLinks(view, pattern, "tel:");
    }

    /**
     * Turns the matches of the pattern in the text into tel: links; true when any was found.
     */
    public static boolean addLinksToText(Spannable text, Pattern pattern) {
        return Linkify.addLinks(text, pattern, "tel:");
    }
}
