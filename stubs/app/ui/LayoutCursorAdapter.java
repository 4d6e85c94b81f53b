// Stand-in for a library internal: androidx.cursoradapter's ResourceCursorAdapter, with its cursor in view.
package app.ui;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.ResourceCursorAdapter;

/**
 * A cursor adapter that inflates one layout per row. cursor is the cursor it currently shows.
 */
public abstract class LayoutCursorAdapter extends ResourceCursorAdapter {
    public Cursor cursor;

    protected LayoutCursorAdapter(Context context, int layout, Cursor cursor) {
        super(context, layout, cursor, 0);
        this.cursor = cursor;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = super.swapCursor(newCursor);
        cursor = getCursor();
        return old;
    }
}
