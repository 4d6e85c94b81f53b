/*
 * Subclass of AppDatabase that only forwards its definition to the parent and exposes one string
 * decoded at class load.
 */
package torrerio.ui;

import coding.StringDecoder;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import app.database.AppDatabase;

public final class DatabaseHelper extends AppDatabase {
    public static final String value = StringDecoder.decode("293Eubut2MXZwMzFmLrcxM+en8qWpcyYm9m7xpjcxq8=\n");

    public DatabaseHelper(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
