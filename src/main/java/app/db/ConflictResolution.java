/*
 * Six conflict-handling choices as enum constants, with NONE among them.
 */
package app.db;

public enum ConflictResolution { NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE }
