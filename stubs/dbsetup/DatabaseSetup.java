// DBFlow replacement (the library is not served): the batch-save side a transaction manager sets up for its database.
package dbsetup;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public class DatabaseSetup {
    public final DatabaseDefinition database;

    public DatabaseSetup(DatabaseDefinition database) {
        this.database = database;
    }
}
