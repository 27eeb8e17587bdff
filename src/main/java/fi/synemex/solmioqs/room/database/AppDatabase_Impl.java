package fi.synemex.solmioqs.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import i4.f_2;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {

    @Override
    protected k4.c_2 f(DatabaseConfiguration configuration) {
        // The identity hash passed with this delegate must equal the one written into
        // room_master_table below, or Room refuses to open the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(k4.b_2 db) {
                // Column names containing spaces need backtick quoting. Names and types must match
                // the columns map built in g, or validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PosMessageEntity` (`id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Message` TEXT NOT NULL, `Description Hidden` TEXT NOT NULL, `Force Show` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one hash row, however often the
                // table is created.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe51ffa95406d5a6237ec52231a74bdb')");
            }

            @Override
            public void b(k4.b_2 db) {
                // The table is dropped first, then every callback in h is called in list order
                // with the same db.
                db.execSQL("DROP TABLE IF EXISTS `PosMessageEntity`");
                if (AppDatabase_Impl.this.h != null) {
                    int size = AppDatabase_Impl.this.h.size();

                    for (int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.h.get(i).b(db);
                    }
                }
            }

            @Override
            protected void c(k4.b_2 db) {
                if (AppDatabase_Impl.this.h != null) {
                    int size = AppDatabase_Impl.this.h.size();

                    for (int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void d(k4.b_2 db) {
                // The database is stored before m and the callbacks run, so both run with it
                // already assigned.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.m(db);
                if (AppDatabase_Impl.this.h != null) {
                    int size = AppDatabase_Impl.this.h.size();

                    for (int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.h.get(i).c(db);
                    }
                }
            }

            @Override
            public void e(k4.b_2 db) {

            }

            @Override
            public void f(k4.b_2 db) {
                i4.c_2.a(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(k4.b_2 db) {
                // The expected schema is every column NOT NULL and only id in the primary key,
                // with no foreign keys or indices. Any difference from the file fails validation,
                // and both dumps go into the message.
                HashMap columns = new HashMap(5);
                columns.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
                columns.put("Title", new f_2.a_2("Title", "TEXT", true, 0, null, 1));
                columns.put("Message", new f_2.a_2("Message", "TEXT", true, 0, null, 1));
                columns.put("Description Hidden", new f_2.a_2("Description Hidden", "TEXT", true, 0, null, 1));
                columns.put("Force Show", new f_2.a_2("Force Show", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                f_2 expected = new f_2("PosMessageEntity", columns, foreignKeys, indices);
                f_2 existing = f_2.a(db, "PosMessageEntity");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "PosMessageEntity(fi.synemex.solmioqs.room.entity.PosMessageEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "fe51ffa95406d5a6237ec52231a74bdb", "485858c8ca3adab75ee26aa81828c261");
        k4.c_2.b_2 openHelperConfig = k4.c_2.b_2.a(configuration.b).c(configuration.c).b(openHelper).a();
        return configuration.a.create(openHelperConfig);
    }

    @Override
    protected InvalidationTracker e() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only PosMessageEntity is tracked for invalidation; there are no shadow or view tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "PosMessageEntity");
    }
}
