/*
 * Holds one constant: the default base URL that the app's server requests are built on.
 */
package config;

/**
 * The base URL of the app's server. The system property torrerio.base_url, read each time a
 * Retrofit is built, overrides it (e.g. http://127.0.0.1:8080/ for the local stand-in); it must end
 * in "/".
 */
public final class NoteMarkers {
    public static final String url = "https://app.service.example/";
}
