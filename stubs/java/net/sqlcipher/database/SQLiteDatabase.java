/*
 * Every query, transaction and version call goes to an Android SQLite database opened on the same
 * path, so the file stays plain SQLite. The cursor factory passed to open is never used.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for SQLCipher's SQLiteDatabase over Android's own SQLite (the served library's native
 * code runs on Android devices only). The file is not encrypted; the key is checked instead: the
 * first open stores a SHA-256 of it beside the database ("-key" file), and a later open with
 * another key fails as SQLCipher does ("file is not a database").
 */
public class SQLiteDatabase {

    /** SQLCipher's cursor factory type; only null is passed. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** SQLCipher loads its native library here; Android's SQLite needs nothing. */
    public static synchronized void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
                                                      SQLiteDatabaseHook hook) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        SQLiteDatabase database = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
        try {
            if (hook != null) {
                hook.preKey(database);
            }
            database.applyKey(new File(path + "-key"), password);
            if (hook != null) {
                hook.postKey(database);
            }
        } catch (RuntimeException e) {
            database.close();
            throw e;
        }
        return database;
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory,
                                                      SQLiteDatabaseHook hook) {
        return openOrCreateDatabase(file.getPath(), password, factory, hook);
    }

    private void applyKey(File keyFile, String password) {
        String digest = sha256(password == null ? "" : password);
        try {
            // The key file outlives the database. If only the database file is deleted, the old
            // digest stays, so the fresh empty database still rejects any other key; SQLCipher
            // would accept a new key for a new file.
            if (keyFile.exists()) {
                byte[] stored = new byte[(int) keyFile.length()];
                try (FileInputStream in = new FileInputStream(keyFile)) {
                    int read = 0;
                    while (read < stored.length) {
                        int n = in.read(stored, read, stored.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                }
                if (!digest.equals(new String(stored, StandardCharsets.US_ASCII).trim())) {
                    throw new SQLiteException("file is not a database");
                }
            } else {
                try (FileOutputStream out = new FileOutputStream(keyFile)) {
                    out.write(digest.getBytes(StandardCharsets.US_ASCII));
                }
            }
        } catch (IOException e) {
            throw new SQLiteException("cannot read or write the key: " + e.getMessage());
        }
    }

    private static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a statement that may return rows (SQLCipher uses it for PRAGMAs). */
    public void rawExecSQL(String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public String getPath() {
        return db.getPath();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
