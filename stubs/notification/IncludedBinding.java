// DBFlow replacement (the library is not served): tells content observers that a table's row changed.
package notification;

import android.net.Uri;

import adapter.ModelAdapter;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class IncludedBinding {

    private static final IncludedBinding INSTANCE = new IncludedBinding();

    /** Index = the action code the writers pass: 1 save, 2 insert, 3 update, 4 delete. */
    private static final String[] ACTIONS = {"NONE", "SAVE", "INSERT", "UPDATE", "DELETE"};

    public static IncludedBinding getInstance() {
        return INSTANCE;
    }

    public void notifyChange(Object model, ModelAdapter adapter, int action) {
        String table = adapter.getTableName().replace("`", "");
        Uri uri = new Uri.Builder().scheme("dbflow").authority(table)
                .appendQueryParameter("action", ACTIONS[action]).build();
        FlowManager.getContext().getContentResolver().notifyChange(uri, null);
    }
}
