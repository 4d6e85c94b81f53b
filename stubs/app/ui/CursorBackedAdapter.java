// Stand-in for the support library's cursor adapter internals that app.ui's observers update.
package app.ui;

import android.database.Cursor;
import android.widget.BaseAdapter;

public abstract class CursorBackedAdapter extends BaseAdapter {
    public boolean autoRequery;
    public Cursor cursor;
    public boolean dataValid;
}
