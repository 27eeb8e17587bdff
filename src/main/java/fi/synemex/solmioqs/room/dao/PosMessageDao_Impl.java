/*
 * Implements PosMessageDao on a RoomDatabase with Room's low-level helpers. An insertion adapter
 * performs the upsert, a shared prepared statement performs the delete, and a one-off query reads
 * every row. Each write runs in its own transaction. getAll maps each cursor row to a
 * PosMessageEntity through column indexes looked up by name. The column names here, including ones
 * with spaces such as "Description Hidden", must match the table exactly in both the insert SQL
 * and the read.
 */
package fi.synemex.solmioqs.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import fi.synemex.solmioqs.room.entity.PosMessageEntity;

/**
 * PosMessageDao over AppDatabase, in the form Room generates for a DAO.
 */
public final class PosMessageDao_Impl implements PosMessageDao {

    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE means that inserting an id that is already stored overwrites that row
     * instead of failing, so acknowledging one message twice still leaves one row.
     */
    private final EntityInsertionAdapter<PosMessageEntity> __insertionAdapterOfPosMessageEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PosMessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPosMessageEntity = new EntityInsertionAdapter<PosMessageEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `PosMessageEntity` (`id`,`Title`,`Message`,`Description Hidden`,`Force Show`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PosMessageEntity value) {
                stmt.bindLong(1, value.id);
                // A null text field is stored as an empty string, so rows written here never read
                // back with null text.
                stmt.bindString(2, value.title != null ? value.title : "");
                stmt.bindString(3, value.message != null ? value.message : "");
                stmt.bindString(4, value.descriptionHidden != null ? value.descriptionHidden : "");
                // The boolean is stored as 1 or 0, and getAll turns any nonzero value back into
                // true.
                stmt.bindLong(5, value.forceShow ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `PosMessageEntity` WHERE `id` = ?";
            }
        };
    }

    @Override
    public List<PosMessageEntity> getAll() {
        // The query has no bind arguments, hence the 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `PosMessageEntity`", 0);
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is read directly and not copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws here, so a schema mismatch fails at once instead of mapping
            // the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "Message");
            final int _cursorIndexOfDescriptionHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "Description Hidden");
            final int _cursorIndexOfForceShow = CursorUtil.getColumnIndexOrThrow(_cursor, "Force Show");
            // The list is sized to the row count up front.
            final List<PosMessageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new PosMessageEntity(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfMessage),
                        _cursor.getString(_cursorIndexOfDescriptionHidden),
                        _cursor.getInt(_cursorIndexOfForceShow) != 0));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query object in finally runs even if mapping
            // throws, so neither leaks.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(PosMessageEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds the entity through bind() above and runs the upsert inside this
            // transaction, which commits only if setTransactionSuccessful is reached.
            __insertionAdapterOfPosMessageEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        __db.assertNotSuspendingTransaction();
        // The compiled delete statement is reused, and releasing it in finally hands it back even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            // Deleting an id that has no row changes nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }
}
