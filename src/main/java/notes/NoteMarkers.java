/*
 * Holds shared constants only, and the private constructor prevents instances.
 */
package notes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The footnote markers of the feed quantity overview, in the order the notes are numbered, and the
 * date format of the recipe summary's "last updated" line.
 */
public final class NoteMarkers {
    public static final String[] MARKERS = {"*", "**", "***", "\u2020", "\u2021", "\u00a7", "\u00b6", "#"};

    /**
     * This is the first marker, a single asterisk.
     */
    public static final String defaultMarker = MARKERS[0];

    /**
     * The locale is read once, when the class loads, so a later language change does not reach
     * this format. The pattern gives the day, the month and a four-digit year, followed by 24-hour
     * time.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());

    private NoteMarkers() {
    }
}
