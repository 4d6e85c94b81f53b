/*
 * SQLCipher open helper for the DBFlow database file feedcalculator.db at schema version 37.
 * Creation and upgrades are handed to a TaskDispatcher built around the DBFlow definition, which
 * receives the raw SQLCipher database wrapped in a second TaskDispatcher. getDatabase opens the
 * database with the key from DatabaseHelper.value and caches its wrapper until the underlying
 * database is closed.
 */
package app.database;

import app.support.TaskDispatcher;

import db.DatabaseProvider;
import db.SqlDatabase;

import torrerio.ui.DatabaseHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class AppDatabase extends SQLiteOpenHelper implements DatabaseProvider {
    public TaskDispatcher cachedDatabase;
    public final TaskDispatcher flowDatabase;

    public AppDatabase(DatabaseDefinition flow) {
        super(FlowManager.getContext(), "feedcalculator.db", null, 37);
        // The native SQLCipher libraries must be loaded before any database is opened through this
        // helper.
        SQLiteDatabase.loadLibs(FlowManager.getContext());
        this.flowDatabase = new TaskDispatcher(flow);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        TaskDispatcher wrapper = new TaskDispatcher(4, db);
        this.flowDatabase.createSchema(wrapper);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TaskDispatcher wrapper = new TaskDispatcher(4, db);
        this.flowDatabase.upgradeSchema(wrapper, oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // Nothing to prepare when the database is opened.
    }

    @Override
    public final void release() {
        close();
    }

    @Override
    public final SqlDatabase getDatabase() {
        // Reuses the wrapper while its database is still open; after release() or any other close,
        // a fresh writable database is opened and wrapped.
        if (this.cachedDatabase == null || !((SQLiteDatabase) this.cachedDatabase.target).isOpen()) {
            SQLiteDatabase database = this.getWritableDatabase(DatabaseHelper.value);
            this.cachedDatabase = new TaskDispatcher(4, database);
        }
        return this.cachedDatabase;
    }
}
