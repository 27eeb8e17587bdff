package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's SQLiteDatabaseHook (the served library's native code runs on Android
 * devices only). Called by SQLiteOpenHelper right before and right after the key is applied.
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
