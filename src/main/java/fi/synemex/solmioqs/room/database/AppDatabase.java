package fi.synemex.solmioqs.room.database;

import androidx.room.RoomDatabase;

/**
 * Room database base class. AppDatabase_Impl supplies the PosMessageEntity schema.
 */
public abstract class AppDatabase extends RoomDatabase {
}
