/*
 * Room database that exposes one DAO for stored POS message records.
 */
package fi.synemex.solmioqs.room.database;

import androidx.room.RoomDatabase;

import fi.synemex.solmioqs.room.dao.PosMessageDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract PosMessageDao posMessageDao();
}
