/*
 * SQLite open helper for the app's database file that sends schema creation and upgrades to a
 * TaskDispatcher built from the DBFlow definition. getDatabase keeps a SessionManager wrapper and
 * rebuilds it from getWritableDatabase whenever none exists or its database has closed. release
 * closes the helper's database.
 */
package db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.support.TaskDispatcher;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import sdk.SessionManager;

public final class DatabaseHelper extends SQLiteOpenHelper implements DatabaseProvider {

    public final TaskDispatcher callbacks;
    public SessionManager sqlDatabase;

    public DatabaseHelper(DatabaseDefinition config) {
        // Raising this version number makes the platform call onUpgrade with the stored and new
        // versions the next time the database is opened.
        super(FlowManager.getContext(),
                "feedcalculator.db",
                null,
                37
        );
        callbacks = new TaskDispatcher(config);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        var databaseWrapper = new SessionManager(db);
        callbacks.createSchema(databaseWrapper);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        var databaseWrapper = new SessionManager(db);
        callbacks.upgradeSchema(databaseWrapper, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // only fails when the helper has no configuration
        ((DatabaseDefinition) callbacks.target).getClass();
    }

    /**
     * Overriding this replaces the platform default, which throws on a downgrade; here the stored
     * schema is kept as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only fails when the helper has no configuration
        ((DatabaseDefinition) callbacks.target).getClass();
    }

    @Override
    public void release() {
        close();
    }

    @Override
    public SqlDatabase getDatabase() {
        if (sqlDatabase == null || (!((SQLiteDatabase) sqlDatabase.delegate).isOpen())) {
            SQLiteDatabase db = getWritableDatabase();
            sqlDatabase = new SessionManager(db);
        }
        return sqlDatabase;
    }
}
