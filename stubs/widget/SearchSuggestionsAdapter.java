// Stand-in for a library internal: appcompat's search-suggestions adapter of a SearchView.
package widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import app.ui.LayoutCursorAdapter;

/**
 * Shows the suggestions that the searchable's content provider gives for the search view's text.
 */
public abstract class SearchSuggestionsAdapter extends LayoutCursorAdapter {
    public final View searchView;
    public final SearchableInfo searchable;

    protected SearchSuggestionsAdapter(Context context, int layout, View searchView, SearchableInfo searchable) {
        super(context, layout, null);
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Asks the searchable's suggestion provider for the query; null when it names none.
     */
    public Cursor querySuggestions(SearchableInfo searchable, String query) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(searchable.getSuggestAuthority());
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[]{query};
        } else {
            uri.appendPath(query);
        }
        // No limit parameter is appended, unlike appcompat's adapter, which asks the provider for
        // at most 50 rows.
        return mContext.getContentResolver().query(uri.build(), null, selection, selectionArgs, null);
    }
}
