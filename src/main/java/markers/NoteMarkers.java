/*
 * Holds constants only, and the private constructor prevents instances.
 */
package markers;

/**
 * The address prefix of the ingredient images.
 */
public final class NoteMarkers {
    public static final String prefix = "https://images.example/ingredient/";

    private NoteMarkers() {
    }
}
