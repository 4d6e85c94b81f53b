// DBFlow replacement (the library is not served): one database, its table adapters and its open helper.
package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.ModelAdapter;

import db.DatabaseHelper;
import db.DatabaseProvider;
import db.SqlDatabase;

import sdk.SessionManager;

public class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    /** Class-based migrations by version; this app has none, its migrations are SQL assets. */
    private final Map<Integer, List<Object>> migrations = new HashMap<>();
    /** View adapters; this app has no views. */
    private final List<Object> modelViewAdapters = new ArrayList<>();

    private DatabaseProvider helper;
    private SessionManager transactionManager;

    public void addModelAdapter(ModelAdapter modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    public List<ModelAdapter> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    public ModelAdapter getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    public Map<Integer, List<Object>> getMigrations() {
        return migrations;
    }

    public List<Object> getModelViewAdapters() {
        return modelViewAdapters;
    }

    /**
     * The plain SQLite helper; before it first opens, the shipped database is copied in place when
     * there is none yet.
     */
    public synchronized DatabaseProvider getHelper() {
        if (helper == null) {
            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            databaseHelper.callbacks.release2();
            helper = databaseHelper;
        }
        return helper;
    }

    /** Runs queued transactions; it starts the queue thread when first asked for. */
    public synchronized SessionManager getTransactionManager() {
        if (transactionManager == null) {
            transactionManager = new SessionManager(this);
        }
        return transactionManager;
    }

    public SqlDatabase getWritableDatabase() {
        return getHelper().getDatabase();
    }

    synchronized void close() {
        if (helper != null) {
            ((DatabaseHelper) helper).close();
            helper = null;
        }
    }
}
