/*
 * Room's concrete database for the single table PosMessageEntity. createOpenHelper wires a
 * RoomOpenHelper delegate into a SupportSQLiteOpenHelper built by the configured factory. On first
 * open the delegate creates the table and Room's master table. On later opens it checks the schema
 * on disk against the expected columns. It also forwards create, open and destructive-migration
 * events to any registered callbacks. The invalidation tracker watches the same table,
 * clearAllTables empties it, and posMessageDao lazily builds one DAO that all callers share.
 */
package fi.synemex.solmioqs.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import fi.synemex.solmioqs.room.dao.PosMessageDao;
import fi.synemex.solmioqs.room.dao.PosMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate for schema version 1. The first hash passed after the delegate matches the
        // identity hash that createAllTables writes.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names that contain spaces need backticks. Every column is NOT NULL, and
                // id is the sole primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PosMessageEntity` (`id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Message` TEXT NOT NULL, `Description Hidden` TEXT NOT NULL, `Force Show` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash of the schema so that later opens can verify it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe51ffa95406d5a6237ec52231a74bdb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the table, then tells each callback that a destructive migration happened.
                db.execSQL("DROP TABLE IF EXISTS `PosMessageEntity`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database and sets up the invalidation tracker before the
                // callbacks run, so the callbacks see a ready database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Removes the FTS sync triggers once a migration has finished.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns. The fourth Column argument is the position in the primary key:
                // 1 for id, 0 for every column outside the key.
                HashMap columns = new HashMap(5);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                columns.put("Message", new TableInfo.Column("Message", "TEXT", true, 0, null, 1));
                columns.put("Description Hidden", new TableInfo.Column("Description Hidden", "TEXT", true, 0, null, 1));
                columns.put("Force Show", new TableInfo.Column("Force Show", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("PosMessageEntity", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "PosMessageEntity");
                // A mismatch returns a failed result whose message holds both the expected and the
                // found table descriptions.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "PosMessageEntity(fi.synemex.solmioqs.room.entity.PosMessageEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "fe51ffa95406d5a6237ec52231a74bdb", "485858c8ca3adab75ee26aa81828c261");
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // The tracker observes only PosMessageEntity; there are no shadow tables and no view
        // tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "PosMessageEntity");
    }

    private volatile PosMessageDao _posMessageDao;

    @Override
    public void clearAllTables() {
        // Must not be called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PosMessageEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even when the delete fails. It then
            // checkpoints the WAL and runs VACUUM only if no outer transaction is still open,
            // because SQLite rejects VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PosMessageDao posMessageDao() {
        // Double-checked locking: the volatile field lets the fast path read without a lock, and
        // the synchronized block ensures that only one PosMessageDao_Impl is ever created.
        if (_posMessageDao != null) {
            return _posMessageDao;
        } else {
            synchronized (this) {
                if (_posMessageDao == null) {
                    _posMessageDao = new PosMessageDao_Impl(this);
                }
                return _posMessageDao;
            }
        }
    }
}
