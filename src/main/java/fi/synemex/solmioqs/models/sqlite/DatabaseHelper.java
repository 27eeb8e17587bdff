/*
 * Stores point-of-sale transactions and per-person account tokens in an encrypted SQLCipher
 * database, one file per configured database key. Callers reach a single shared helper through
 * getInstance. Each data method first calls getWritableDBInstance, which opens or reopens the
 * shared db connection with the configured key, and then runs its query. Updates and deletes of
 * single rows first look up the row ID with getTransactionRow or getPersonRow, then act on that
 * ID. Transaction rows move through completed, sent and confirmed flags until
 * deleteConfirmedTransactions removes them, and updateUnverifiedTransactions publishes through
 * LiveData whether any incomplete rows remain.
 */
package fi.synemex.solmioqs.models.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.solmio.Transaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import logging.Logger;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import app.receipt.SettingsPrefs;

/**
 * Extends SQLCipher's SQLiteOpenHelper, so opening a connection takes a password string. The
 * password is the configured databaseKey, and the first 8 characters of that key also name the
 * folder that holds the file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * Column names. ID, COMPANY_ID, PERSON_ID and CREATED are used in both tables, and the public
     * names match the columns of any cursor that getData returns.
     */
    public static final String ID = "ID";
    public static final String SERVER_ID = "server_id";
    public static final String REIMBURSEMENT_ID = "reimbursement_id";
    public static final String REIMBURSEMENT_SERVER_ID = "reimbursement_server_id";
    /**
     * Holds 0 or 1. A row with 1 here is kept by deleteConfirmedTransactions even when all three
     * status flags are 1.
     */
    public static final String UNDER_REIMBURSEMENT = "under_reimbursement";
    public static final String COMPANY_ID = "company";
    public static final String KIOSK_ID = "kiosk";
    public static final String POS_ID = "pos";
    public static final String PERSON_ID = "person";
    public static final String RECEIPT_NUMBER = "receipt";
    public static final String REIMBURSEMENT_RECEIPT_NUMBER = "reimbursement_receipt";
    public static final String REIMBURSEMENT_DATE = "reimbursement_date";
    /**
     * The three status flags are stored as 0/1 integers. Queries compare them with quoted text
     * such as '1'. SQLite applies the column's integer affinity to that text, so '1' matches the
     * stored 1.
     */
    public static final String SALE_COMPLETED = "completed";
    public static final String SALE_SENT = "sent";
    public static final String SALE_CONFIRMED = "confirmed";
    /**
     * getTransactionsToHistoryView treats "PR", "RE" and every other value as three separate kinds
     * of record.
     */
    public static final String TRANSACTION_TYPE = "type";
    public static final String PAYLOAD = "payload";
    public static final String CREATED = "created";
    public static final String ACCESSTOKEN = "accesstoken";
    public static final String EXPIRATION_TIME = "expiration";
    public static final String LAST_LOGIN = "login_time";
    /**
     * Raising this version makes the helper call onUpgrade, which as written leaves both tables as
     * they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SolmioPOS.db";
    private static final String TABLE_TRANSACTION = "Transactions";
    private static final String TABLE_ACCOUNT = "Accounts";
    /**
     * Created on the first getInstance call. isDatabaseKeyValid also replaces it after a failed
     * open.
     */
    private static DatabaseHelper instance = null;
    /**
     * Set to false in the constructor. After that, only updateUnverifiedTransactions changes it,
     * through postValue.
     */
    public MutableLiveData<Boolean> hasUnverifiedTransactions;
    /**
     * Last value published to hasUnverifiedTransactions. It starts false to match the
     * constructor's initial LiveData value, and change detection compares against it.
     */
    private boolean lastUnverifiedValue = false;
    /**
     * Used to read the configuration for the key and to reach the singleton when opening the
     * connection.
     */
    private Context mContext = null;
    /**
     * Passed to the open helper so that it runs on every connection the helper opens.
     */
    private static final SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
        // Runs before the key is applied, which is the point where SQLCipher's default cipher
        // settings can still be chosen for the connection.
        @Override
        public void preKey(SQLiteDatabase database) {
            // Makes the connection use SQLCipher version 3 default settings. These must match the
            // settings the file was written with, or reads fail as if the key were wrong.
            database.rawExecSQL("PRAGMA cipher_default_compatibility = 3;");
        }
        // No work is needed after keying.
        @Override
        public void postKey(SQLiteDatabase database) {

        }
    };
    /**
     * Server and reimbursement ids default to -1 for "none", and the status flags default to 0.
     * Payload holds a Transaction as JSON, which readers parse with Gson.
     */
    private static final String CREATE_TABLE_TRANSACTION = "CREATE TABLE " + TABLE_TRANSACTION + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ","
            + SERVER_ID + " INTEGER DEFAULT -1" + ","
            + COMPANY_ID + " INTEGER NOT NULL" + ","
            + PERSON_ID + " INTEGER NOT NULL" + ","
            + KIOSK_ID + " INTEGER NOT NULL" + ","
            + POS_ID + " INTEGER NOT NULL" + ","
            + RECEIPT_NUMBER + " INTEGER NOT NULL" + ","
            + REIMBURSEMENT_RECEIPT_NUMBER + " INTEGER DEFAULT -1" + ","
            + REIMBURSEMENT_SERVER_ID + " INTEGER DEFAULT -1" + ","
            + REIMBURSEMENT_ID + " INTEGER DEFAULT -1" + ","
            + REIMBURSEMENT_DATE + " TEXT" + ","
            + UNDER_REIMBURSEMENT + " INTEGER DEFAULT 0" + ","
            + SALE_COMPLETED + " INTEGER DEFAULT 0" + ","
            + SALE_SENT + " INTEGER DEFAULT 0" + ","
            + SALE_CONFIRMED + " INTEGER DEFAULT 0" + ","
            + TRANSACTION_TYPE + " TEXT NOT NULL" + ","
            + PAYLOAD + " TEXT NOT NULL" + ","
            + CREATED + " TEXT NOT NULL" + ")";
    /**
     * The access token column holds JSON that getAccounts parses into an AccessTokenModel.
     */
    private static final String CREATE_TABLE_ACCOUNT = "CREATE TABLE " + TABLE_ACCOUNT + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ","
            + COMPANY_ID + " INTEGER NOT NULL" + ","
            + PERSON_ID + " INTEGER NOT NULL" + ","
            + ACCESSTOKEN + " TEXT NOT NULL" + ","
            + EXPIRATION_TIME + " TEXT" + ","
            + LAST_LOGIN + " TEXT" + ","
            + CREATED + " TEXT NOT NULL" + ")";

    /**
     * Shared connection, opened lazily by getWritableDBInstance. closeDatabase closes it but
     * leaves the field set, so a closed connection is detected through isOpen and reopened.
     */
    private SQLiteDatabase db;

    /**
     * getPath runs before the superclass constructor and reads the configuration, so the
     * configuration must be loadable at construction.
     */
    public DatabaseHelper(Context context){
        super(context, getPath(context), null, DATABASE_VERSION, hook);
        hasUnverifiedTransactions = new MutableLiveData<>();
        this.mContext = context;
        // LiveData.setValue must run on the main thread, so constructing this helper (including
        // the rebuild in isDatabaseKeyValid) is tied to the main thread.
        hasUnverifiedTransactions.setValue(false);
    }

    /**
     * Closes only an open connection, which keeps repeated calls harmless.
     */
    private void closeDatabase() {
        if(this.db != null) {
            if (this.db.isOpen()) {
                this.db.close();
            }
        }
    }

    /**
     * The Context passed on the first call is the one kept. Later arguments are ignored until
     * isDatabaseKeyValid replaces the instance.
     */
    public static synchronized DatabaseHelper getInstance(Context context){

        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Builds the file path as <external files dir>/solmio/restaurant/<key prefix>/SolmioPOS.db.
     * For a key "abcdefghij" the folder is "abcdefgh". Keys that differ only after 8 characters
     * share one file, and a different prefix opens a different, initially empty, database.
     */
    private static String getPath(Context context) {
        String subfolder = SettingsPrefs.getConfiguration(context.getApplicationContext()).databaseKey;
        // A key of 8 characters or fewer is used whole as the folder name.
        if (subfolder != null && subfolder.length() > 8) {
            subfolder = subfolder.substring(0, 8);
        }
        // Concatenating the File returned by getExternalFilesDir uses its path text.
        String str = context.getExternalFilesDir(null) + File.separator;
        return (str + "solmio" + File.separator + "restaurant" + File.separator + subfolder + File.separator + DATABASE_NAME);
    }

    /**
     * Opens a connection when the field is unset or closed, keyed with the current databaseKey. It
     * goes through getInstance, so the connection comes from whichever helper is currently the
     * singleton.
     */
    private void getWritableDBInstance() {
        if(this.db == null) {
            db = DatabaseHelper.getInstance(this.mContext).getWritableDatabase(SettingsPrefs.getConfiguration(this.mContext).databaseKey);
        }
        else {
            if (!this.db.isOpen()) {
                db = DatabaseHelper.getInstance(this.mContext).getWritableDatabase(SettingsPrefs.getConfiguration(this.mContext).databaseKey);
            }
        }
    }

    /**
     * Returns true only when a key is configured and the database opens and reads with it. For a
     * null or empty key it returns false without touching the connection. On any failure it closes
     * the connection and swaps in a fresh singleton, so the next getInstance starts from a new
     * helper.
     */
    public boolean isDatabaseKeyValid() {

        Cursor cursor = null;

        Boolean returnValue = false;

        try {

            String key = SettingsPrefs.getConfiguration(this.mContext).databaseKey;

            if(key != null && !key.isEmpty()) {

                // Reopens the connection only if needed. A wrong key usually makes this open
                // throw, because the helper reads the schema version while opening.
                if(this.db == null || !this.db.isOpen()){
                    db = DatabaseHelper.getInstance(this.mContext).getWritableDatabase(SettingsPrefs.getConfiguration(this.mContext).databaseKey);
                }


                // Reading sqlite_master needs the first page decrypted, so an open that did not
                // already fail with a wrong key fails here.
                String query = "SELECT count(*) FROM sqlite_master";
                cursor = db.rawQuery(query, null);

                // Only reached when neither the open nor the query threw.
                returnValue = true;
            }


        }catch (Exception e) {
            // Any exception counts as an invalid key, including ones thrown by the configuration
            // lookup.
            returnValue = false;

            // Closing cursor and old db connection if they exist
            if (cursor != null && !cursor.isClosed())
                cursor.close();

            // The old connection is closed before the singleton is replaced. After that, this
            // object is no longer the instance that getInstance returns.
            closeDatabase();

            // Creating new db instance
            instance = new DatabaseHelper(this.mContext);
        }finally {

            // Closes the cursor on the success path. On the failure path the catch block has
            // already closed it.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return returnValue;
    }

    /**
     * Runs once, when the helper opens a file whose schema version is still 0, and creates both
     * tables in that call.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_TRANSACTION);
        sqLiteDatabase.execSQL(CREATE_TABLE_ACCOUNT);
    }

    /**
     * Empty, so existing files keep their tables when DATABASE_VERSION changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Returns rows with completed = 1 and confirmed = 0, whatever their sent flag, so both unsent
     * and sent-but-unconfirmed rows are included. Server id, reimbursement ids, date and
     * reimbursement state are not read and keep the record's defaults.
     */
    public List<TransactionRecord> getCompletedTransactions (){
        List<TransactionRecord> transactionRecords = new ArrayList<>();
        TransactionRecord transactionRecord;
        Gson mapper = new Gson();
        Cursor cursor = null;

        getWritableDBInstance();
        try{
            // If the connection could not be opened, the method returns an empty list.
            if(db.isOpen()){

                String getTransactionsQuery = "SELECT * FROM " +
                        TABLE_TRANSACTION + " WHERE " +
                        SALE_COMPLETED + " = '" + "1" +"' AND " +
                        SALE_CONFIRMED + " = '" + "0" + "'";

                cursor = db.rawQuery(getTransactionsQuery, null);

                // A failure on one row, such as payload JSON that Gson cannot parse, is caught
                // outside the loop. The rows read before it are still returned.
                while(cursor.moveToNext()){

                    transactionRecord = new TransactionRecord();

                    transactionRecord.Id = cursor.getInt(cursor.getColumnIndex(ID));
                    transactionRecord.company = cursor.getInt(cursor.getColumnIndex(COMPANY_ID));
                    transactionRecord.kiosk = cursor.getInt(cursor.getColumnIndex(KIOSK_ID));
                    transactionRecord.pos = cursor.getInt(cursor.getColumnIndex(POS_ID));
                    transactionRecord.person = cursor.getInt(cursor.getColumnIndex(PERSON_ID));
                    transactionRecord.receipt = cursor.getInt(cursor.getColumnIndex(RECEIPT_NUMBER));
                    transactionRecord.reimbursementReceipt = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_RECEIPT_NUMBER));
                    transactionRecord.saleCompleted = cursor.getInt(cursor.getColumnIndex(SALE_COMPLETED));
                    transactionRecord.saleSent = cursor.getInt(cursor.getColumnIndex(SALE_SENT));
                    transactionRecord.saleConfirmed = cursor.getInt(cursor.getColumnIndex(SALE_CONFIRMED));
                    transactionRecord.transactionType = cursor.getString(cursor.getColumnIndex(TRANSACTION_TYPE));
                    // The payload JSON is turned back into a Transaction object for each row.
                    transactionRecord.transaction = mapper.fromJson(cursor.getString(cursor.getColumnIndex(PAYLOAD)), Transaction.class);

                    transactionRecord.created = cursor.getString(cursor.getColumnIndex(CREATED));

                    transactionRecords.add(transactionRecord);
                }
            }

        }catch(Exception e){
            Logger.error("Error while trying to get completed transactions from database.");
        }finally {
            // close cursor
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }


        // The list is returned empty or partial on error, never null.
        return transactionRecords;
    }

    // updates transactions data (payload data)
    public boolean updateTransactionData (int transactionReceipt, String transactionCreated, String payload){

        // Only a non-empty payload is written. No other column of the row changes.
        ContentValues contentValues = new ContentValues();
        boolean result = false;

        if(payload != null && !payload.isEmpty())
            contentValues.put(PAYLOAD, payload);

        // -1 means no row matched and -2 means the lookup failed. Both fail the position > -1 test
        // below, so the method returns false. For example, if no row has receipt 42 with the given
        // created text, the position is -1 and the result is false.
        int position = getTransactionRow(transactionReceipt, transactionCreated);

        String where = "ID" + " = " + position;

        // This starts at 0, so a closed database, or an update that changes zero rows, still
        // returns true. A missing row or a failed update returns false.
        long ret = 0;

        getWritableDBInstance();

        try {
            if (db.isOpen()) {
                // The update commits only if setTransactionSuccessful is reached before
                // endTransaction in the finally block. A thrown SQLException therefore rolls it
                // back.
                db.beginTransaction();

                if (position > -1) {
                    ret = db.update(TABLE_TRANSACTION, contentValues, where, null);
                    db.setTransactionSuccessful();
                }else {
                    ret = -1;
                }
            }
        }catch(SQLException e) {
            Logger.e("Error while trying to sale completed transaction to database: %s", e.getMessage());
            ret = -1;
        }finally {
            db.endTransaction();
        }

        // Here ret holds either the number of rows updated or -1.
        if(ret != -1){
            result = true;
        }

        return result;
    }

    // sets transaction completed flag and updates payload if given
    public boolean setTransactionCompleted (int transactionReceipt, String transactionCreated, String payload, boolean completed){

        // Works like updateTransactionData, but it always writes the completed flag, so the values
        // are never empty. Passing false sets completed back to 0, which returns the row to the
        // set that getPendingTransaction and getTransactionsToHistoryView read.
        ContentValues contentValues = new ContentValues();
        boolean result = false;

        if(payload != null && !payload.isEmpty())
            contentValues.put(PAYLOAD, payload);
        // Stored as 1 or 0, matching the quoted '1'/'0' comparisons in the queries.
        contentValues.put(SALE_COMPLETED, completed ? 1:0);

        // The row is found by exact receipt number and created text. The created string must match
        // the value stored by addTransaction character for character.
        int position = getTransactionRow(transactionReceipt, transactionCreated);

        String where = "ID" + " = " + position;

        long ret = 0;

        getWritableDBInstance();

        try {
            if (db.isOpen()) {
                db.beginTransaction();

                if (position > -1) {
                    ret = db.update(TABLE_TRANSACTION, contentValues, where, null);
                    db.setTransactionSuccessful();
                }else {
                    ret = -1;
                }
            }
        }catch(SQLException e) {
            Logger.e("Error while trying to sale completed transaction to database: %s", e.getMessage());
            ret = -1;
        }finally {
            db.endTransaction();
        }

        if(ret != -1){
            result = true;
        }

        return result;
    }

    // sets transaction confirmed flag (and sent flag with the same value)
    public boolean setTransactionConfirmed (int transactionReceipt, String transactionCreated, boolean confirmed){

        // Writes confirmed and sent with the same value. Confirming marks the row sent as well,
        // and un-confirming marks it unsent again, which puts it back into getUnsentTransactions
        // when it is completed.
        ContentValues contentValues = new ContentValues();

        contentValues.put(SALE_CONFIRMED, confirmed ? 1:0);

        // if sale is confirmed it is sent
        contentValues.put(SALE_SENT, confirmed ? 1:0);

        // A failed or empty lookup leaves ret at -1, so the method returns false.
        int position = getTransactionRow(transactionReceipt, transactionCreated);
        String where = "ID" + " = " + position;

        long ret = 0;

        getWritableDBInstance();

        try {
            if (db.isOpen()) {
                db.beginTransaction();

                if (position > -1) {
                    ret = db.update(TABLE_TRANSACTION, contentValues, where, null);
                    db.setTransactionSuccessful();
                }else {
                    ret = -1;
                }
            }
        }catch(SQLException e) {
            Logger.e("Error while trying to set sale completed transaction to database: %s", e.getMessage());
            ret = -1;
        }finally {
            db.endTransaction();
        }

        // True also when the update matched zero rows or the connection was closed, since ret then
        // stays 0.
        return ret != -1;
    }

    // sets transaction sent flag
    public boolean setTransactionSent (int transactionReceipt, String transactionCreated, boolean sent){

        // Changes only the sent flag. The confirmed flag keeps its value, so a row can be unsent
        // and still confirmed.
        getWritableDBInstance();

        ContentValues contentValues = new ContentValues();

        contentValues.put(SALE_SENT, sent ? 1:0);

        // Uses the same receipt-and-created lookup and the same -1/-2 convention as the other
        // update methods.
        int position = getTransactionRow(transactionReceipt, transactionCreated);
        String where = "ID" + " = " + position;

        long ret = 0;

        // Reopens the connection if it was closed after the first call above.
        getWritableDBInstance();

        try {
            if (db.isOpen()) {
                db.beginTransaction();

                if (position > -1) {
                    ret = db.update(TABLE_TRANSACTION, contentValues, where, null);
                    db.setTransactionSuccessful();
                }else {
                    ret = -1;
                }
            }
        }catch(SQLException e) {
            Logger.e("Error while trying to set sale sent to database: %s", e.getMessage());
            ret = -1;
        }finally {
            db.endTransaction();
        }

        return ret != -1;
    }

    // add new transaction to database
    public long addTransaction (int companyId,int personId,int kioskId,int posId, int transactionReceipt,int transactionServerId, int transactionReimbursementReceipt, int transactionReimbursementId, int transactionReimbursementServerId, String transactionReimbursementDate, boolean underReimbursement, boolean isSaleCompleted, boolean isSaleSent, boolean isSaleConfirmed, String transactionType, String payload, String created){

        // Returns the new row ID, or -1 when the connection is closed or the insert fails. With
        // AUTOINCREMENT the first row of a new table gets ID 1, and IDs of deleted rows are not
        // reused.
        long ret = -1;

        getWritableDBInstance();

        try {
            if (db.isOpen()) {
                // Booleans are stored as 1/0. The reimbursement date may be null, since that
                // column has no NOT NULL rule.
                ContentValues contentValues = new ContentValues();

                contentValues.put(REIMBURSEMENT_ID, transactionReimbursementId);
                contentValues.put(SERVER_ID, transactionServerId);
                contentValues.put(COMPANY_ID, companyId);
                contentValues.put(PERSON_ID, personId);
                contentValues.put(KIOSK_ID, kioskId);
                contentValues.put(POS_ID, posId);
                contentValues.put(RECEIPT_NUMBER, transactionReceipt);
                contentValues.put(REIMBURSEMENT_RECEIPT_NUMBER, transactionReimbursementReceipt);
                contentValues.put(REIMBURSEMENT_DATE, transactionReimbursementDate);
                // ContentValues keeps one value per key, so this put sets the same reimbursement
                // id as the earlier one.
                contentValues.put(REIMBURSEMENT_ID, transactionReimbursementId);
                contentValues.put(REIMBURSEMENT_SERVER_ID, transactionReimbursementServerId);
                contentValues.put(UNDER_REIMBURSEMENT, underReimbursement ? 1:0);
                contentValues.put(SALE_COMPLETED, isSaleCompleted ? 1:0);
                contentValues.put(SALE_SENT, isSaleSent ? 1:0);
                contentValues.put(SALE_CONFIRMED, isSaleConfirmed ? 1:0);
                contentValues.put(TRANSACTION_TYPE, transactionType);
                contentValues.put(PAYLOAD, payload);
                // This created text is later one half of the key that getTransaction and
                // getTransactionRow match exactly.
                contentValues.put(CREATED, created);

                ret = db.insert(TABLE_TRANSACTION, null, contentValues);
            }
        }catch(SQLException e) {
            Logger.e("Error while trying to delete confirmed transactions from database: %s", e.getMessage());
        }

        return ret;
    }

    // delete transactions from database that is confirmed, sent, completed and is not under reimbursement
    public boolean deleteConfirmedTransactions(){
        // Removes rows that are completed, sent and confirmed and not under reimbursement. For
        // example, a row with all three flags 1 and under_reimbursement 1 is kept. Returns true
        // whenever the statement runs, even if it deleted nothing.
        boolean result = false;

        getWritableDBInstance();

        try{
            if(db.isOpen()){

                // The delete runs inside a transaction and commits only if execSQL returns without
                // throwing.
                db.beginTransaction();

                // Delete query string
                String deleteTransactionsQuery = "DELETE FROM " +
                        TABLE_TRANSACTION + " WHERE " +
                        SALE_COMPLETED + " = '" + "1" +"' AND " +
                        SALE_SENT + " = '" + "1" +"' AND " +
                        UNDER_REIMBURSEMENT + " = '" + "0" +"' AND " +
                        SALE_CONFIRMED + " = '" + "1" + "'";

                db.execSQL(deleteTransactionsQuery);
                db.setTransactionSuccessful();

                result = true;
            }

        }catch(SQLException e) {
            Logger.e("Error while trying to delete confirmed transactions from database: %s", e.getMessage());
        }finally {
            // End transactions
            db.endTransaction();
        }

        return result;
    }

    // delete incomplete single exact transaction with given data
    public boolean deletePendingTransaction(int company, int kiosk, int pos, int receiptNumber){

        // Deletes every incomplete row matching company, kiosk, pos and receipt number. Completed
        // rows with those values are left alone. Returns true when the statement runs, whether or
        // not a row matched.
        boolean result = false;

        getWritableDBInstance();

        String deleteTransactionsQuery = "DELETE FROM " +
                TABLE_TRANSACTION + " WHERE " +
                SALE_COMPLETED + " = '" + "0" +"' AND " +
                COMPANY_ID + " = '" + company +"' AND " +
                KIOSK_ID + " = '" + kiosk +"' AND " +
                RECEIPT_NUMBER + " = '" + receiptNumber +"' AND " +
                POS_ID + " = '" + pos + "'";

        // Using transactions to write to database
        db.beginTransaction();

        try{

            db.execSQL(deleteTransactionsQuery);
            db.setTransactionSuccessful();

            result = true;

        }catch(SQLException e) {
            Logger.e("Error while trying to delete confirmed transactions from database: %s", e.getMessage());
        }finally {
            // End transactions
            db.endTransaction();
        }
        return result;
    }

    // delete unverified transactions from database that are not yet sent to server
    public boolean deleteUnverifiedTransactions(int posId){

        // Deletes every incomplete row for the point of sale, whatever its company, kiosk or
        // receipt. Completed rows are kept whether or not they were sent. Returns true when the
        // statement runs.
        boolean result = false;

        getWritableDBInstance();


        try{

            String deleteTransactionsQuery = "DELETE FROM " + TABLE_TRANSACTION +
                    " WHERE " + POS_ID + " = " + "'" +posId +"'" +
                    " AND " + SALE_COMPLETED + " = " + "'" + 0 + "'";

            if(db.isOpen()) {
                db.beginTransaction();
                db.execSQL(deleteTransactionsQuery);

                db.setTransactionSuccessful();
                result = true;
            }

        }catch(SQLException e) {
            Logger.e("Error while trying to delete confirmed transactions from database: %s", e.getMessage());
        }finally {
            db.endTransaction();
        }

        return result;
    }

    // get transaction by receipt number and creation time
    public TransactionRecord getTransaction(final int transactionReceipt, final String transactionCreated){

        // Returns an empty TransactionRecord when no row matches or the connection is closed, null
        // when any exception occurs (such as unparsable payload JSON), and the first match when
        // several rows share the receipt and created text.
        TransactionRecord transaction = new TransactionRecord();

        Cursor cursor = null;

        String getCompletedTransactionQuery = "SELECT * FROM " +
                TABLE_TRANSACTION + " WHERE " +
                RECEIPT_NUMBER + " = ? AND " +
                CREATED + " = ?";

        Gson mapper = new Gson();

        getWritableDBInstance();
        try{
            if(db.isOpen()) {
                // Bound parameters are used here. String.valueOf turns a null created argument
                // into the text "null", so the binding never gets a null.
                cursor = db.rawQuery(getCompletedTransactionQuery, new String[] { Integer.toString(transactionReceipt), String.valueOf(transactionCreated) });

                if ((cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    transaction.Id = cursor.getInt(cursor.getColumnIndex(ID));
                    transaction.serverId = cursor.getInt(cursor.getColumnIndex(SERVER_ID));
                    transaction.company = (cursor.getInt(cursor.getColumnIndex(COMPANY_ID)));
                    transaction.kiosk = cursor.getInt(cursor.getColumnIndex(KIOSK_ID));
                    transaction.pos = (cursor.getInt(cursor.getColumnIndex(POS_ID)));
                    transaction.person = (cursor.getInt(cursor.getColumnIndex(PERSON_ID)));
                    transaction.receipt = (cursor.getInt(cursor.getColumnIndex(RECEIPT_NUMBER)));
                    transaction.reimbursementReceipt = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_RECEIPT_NUMBER));
                    transaction.reimbursementLocalId = (cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_ID)));
                    transaction.reimbursementServerId = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_SERVER_ID));
                    transaction.saleCompleted = (cursor.getInt(cursor.getColumnIndex(SALE_COMPLETED)));
                    transaction.saleSent = (cursor.getInt(cursor.getColumnIndex(SALE_SENT)));
                    transaction.saleConfirmed = (cursor.getInt(cursor.getColumnIndex(SALE_CONFIRMED)));
                    transaction.transactionType = (cursor.getString(cursor.getColumnIndex(TRANSACTION_TYPE)));
                    transaction.transaction = mapper.fromJson(cursor.getString(cursor.getColumnIndex(PAYLOAD)), Transaction.class);

                    // Tenders is set to an empty string here. Only getTransactionsToHistoryView
                    // works out tender names.
                    transaction.tenders = "";
                    transaction.created = (cursor.getString(cursor.getColumnIndex(CREATED)));
                    transaction.underReimbursement = (cursor.getInt(cursor.getColumnIndex(UNDER_REIMBURSEMENT)));
                }
            }
        }catch (Exception e){
            Logger.error("Error while trying to get transaction record from database");
            return null;
        }finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        // Callers can tell "not found" from a real record only by the record's default field
        // values.
        return transaction;
    }

    // get transaction row id
    public int getTransactionRow (int transactionReceipt, String transactionCreated){

        // Returns the row ID of the first row with this receipt and exact created text. It returns
        // -1 when none match or the connection is closed, and -2 when the query throws. The update
        // methods treat both negative values as "no row".
        int transactionRowId = -1;
        Cursor cursor = null;

        String getTransactionQuery = "SELECT * FROM " +
                TABLE_TRANSACTION + " WHERE " +
                RECEIPT_NUMBER + " = ? AND " +
                CREATED + " = ?";

        getWritableDBInstance();
        try{
            if(db.isOpen()) {
                cursor = db.rawQuery(getTransactionQuery, new String[] { Integer.toString(transactionReceipt), String.valueOf(transactionCreated) });

                if ((cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    // If several rows match, the first one the cursor returns is used.
                    transactionRowId = cursor.getInt(cursor.getColumnIndex(ID));
                }
            }
        }catch (Exception e){
            Logger.error("Error while trying to get transaction row index from database");
            transactionRowId = -2;
        }finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return transactionRowId;
    }

    // get transaction by reimbursement receipt number
    public TransactionRecord getTransactionByReimbursement(final int transactionReceipt){

        // Matches on reimbursement_receipt alone. That column defaults to -1, so passing -1
        // returns the first row that was stored without a reimbursement receipt. Returns an empty
        // record when nothing matches and null on any exception.
        TransactionRecord transaction = new TransactionRecord();

        Cursor cursor = null;

        String getCompletedTransactionQuery = "SELECT * FROM " +
                TABLE_TRANSACTION + " WHERE " +
                REIMBURSEMENT_RECEIPT_NUMBER + " = '" + transactionReceipt + "'";

        Gson mapper = new Gson();

        getWritableDBInstance();
        try{
            if(db.isOpen()) {
                cursor = db.rawQuery(getCompletedTransactionQuery, null);

                if ((cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    transaction.Id = cursor.getInt(cursor.getColumnIndex(ID));
                    transaction.serverId = cursor.getInt(cursor.getColumnIndex(SERVER_ID));
                    transaction.company = (cursor.getInt(cursor.getColumnIndex(COMPANY_ID)));
                    transaction.kiosk = cursor.getInt(cursor.getColumnIndex(KIOSK_ID));
                    transaction.pos = (cursor.getInt(cursor.getColumnIndex(POS_ID)));
                    transaction.person = (cursor.getInt(cursor.getColumnIndex(PERSON_ID)));
                    transaction.receipt = (cursor.getInt(cursor.getColumnIndex(RECEIPT_NUMBER)));
                    transaction.reimbursementReceipt = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_RECEIPT_NUMBER));
                    transaction.reimbursementLocalId = (cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_ID)));
                    transaction.reimbursementServerId = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_SERVER_ID));
                    transaction.saleCompleted = (cursor.getInt(cursor.getColumnIndex(SALE_COMPLETED)));
                    transaction.saleSent = (cursor.getInt(cursor.getColumnIndex(SALE_SENT)));
                    transaction.saleConfirmed = (cursor.getInt(cursor.getColumnIndex(SALE_CONFIRMED)));
                    transaction.transactionType = (cursor.getString(cursor.getColumnIndex(TRANSACTION_TYPE)));
                    transaction.transaction = mapper.fromJson(cursor.getString(cursor.getColumnIndex(PAYLOAD)), Transaction.class);

                    transaction.tenders = "";
                    transaction.created = (cursor.getString(cursor.getColumnIndex(CREATED)));
                    transaction.underReimbursement = (cursor.getInt(cursor.getColumnIndex(UNDER_REIMBURSEMENT)));
                }
            }
        }catch (Exception e){
            Logger.error("Error while trying to get transaction record from database: " + e.getMessage());
            return null;
        }finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return transaction;
    }

    // get payload of pending (not completed) transaction
    public String getPendingTransaction(int companyId, int kioskId, int posId) {

        // Returns the payload text of the first incomplete row for company, kiosk and pos. It
        // returns an empty string when no row matches, the connection is closed or the query
        // fails, so callers cannot tell these cases apart.
        String payload = "";

        Cursor cursor = null;

        getWritableDBInstance();

        String getPendingTransactionQuery = "SELECT * FROM " +
                TABLE_TRANSACTION + " WHERE " +
                SALE_COMPLETED + " = '" + "0" + "' AND " +
                COMPANY_ID + " = '" + companyId + "' AND " +
                POS_ID + " = '" + posId + "' AND " +
                KIOSK_ID + " = '" + kioskId + "'";

        try{
            if(db.isOpen()) {
                cursor = db.rawQuery(getPendingTransactionQuery, null);

                if ((cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    payload = (cursor.getString(cursor.getColumnIndex(PAYLOAD)));
                }
            }
        }catch (Exception e){
            Logger.error("Error while trying to get transaction payload from database");
        }finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return payload;
    }

    // returns persons id from transactions table
    public List<Integer> getTransactionUsers() {
        // Returns each person id that appears in any transaction row, once each. The query runs
        // outside the try block, so a failure to open or query propagates to the caller.
        getWritableDBInstance();

        List<Integer> persons = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT DISTINCT " + PERSON_ID + " FROM " + TABLE_TRANSACTION, null);

        try{
            while (cursor.moveToNext()){
                persons.add(cursor.getInt(cursor.getColumnIndex(PERSON_ID)));
            }
        }
        catch (Exception e){
            Logger.error("Error while trying to get transaction persons from database.");
        }
        finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return persons;
    }

    /**
     * Returns rows that are completed and sent but not yet confirmed. getCompletedTransactions
     * also includes completed rows that were never sent.
     */
    public List<TransactionRecord> getUnconfirmedTransactions() {

        List<TransactionRecord> unconfirmedTransactions = new ArrayList<>();
        Gson mapper = new Gson();
        Cursor cursor = null;

        getWritableDBInstance();

        // This query is not inside the try block and has no isOpen check, so errors from it reach
        // the caller.
        cursor = db.rawQuery("SELECT * FROM " + TABLE_TRANSACTION + " WHERE " + SALE_COMPLETED +
                " = '" + "1" + "' AND " + SALE_SENT + " = '" + "1" + "' AND " +
                SALE_CONFIRMED + " = '" + "0" + "'", null);
        try{
            while (cursor.moveToNext()){
                TransactionRecord transactionRecord = new TransactionRecord();
                transactionRecord.Id = cursor.getInt(cursor.getColumnIndex(ID));
                transactionRecord.company = (cursor.getInt(cursor.getColumnIndex(COMPANY_ID)));
                transactionRecord.kiosk = cursor.getInt(cursor.getColumnIndex(KIOSK_ID));
                transactionRecord.pos = (cursor.getInt(cursor.getColumnIndex(POS_ID)));
                transactionRecord.person = (cursor.getInt(cursor.getColumnIndex(PERSON_ID)));
                transactionRecord.receipt = (cursor.getInt(cursor.getColumnIndex(RECEIPT_NUMBER)));
                transactionRecord.reimbursementReceipt = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_RECEIPT_NUMBER));
                transactionRecord.saleCompleted = cursor.getInt(cursor.getColumnIndex(SALE_COMPLETED));
                transactionRecord.saleSent = cursor.getInt(cursor.getColumnIndex(SALE_SENT));
                transactionRecord.saleConfirmed = cursor.getInt(cursor.getColumnIndex(SALE_CONFIRMED));
                transactionRecord.transactionType = (cursor.getString(cursor.getColumnIndex(TRANSACTION_TYPE)));
                transactionRecord.transaction = mapper.fromJson(cursor.getString(cursor.getColumnIndex(PAYLOAD)), Transaction.class);

                transactionRecord.created = (cursor.getString(cursor.getColumnIndex(CREATED)));

                unconfirmedTransactions.add(transactionRecord);
            }
        }
        catch (Exception e){
            Logger.error("Error while trying to get completed transactions from database.");
        }
        finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return unconfirmedTransactions;
    }

    /**
     * Returns completed rows with sent = 0. The confirmed flag is not part of the filter.
     */
    public List<TransactionRecord> getUnsentTransactions() {

        List<TransactionRecord> unsentTransactions = new ArrayList<>();
        Gson mapper = new Gson();
        Cursor cursor = null;

        getWritableDBInstance();

        try{
            cursor = db.rawQuery("SELECT * FROM " + TABLE_TRANSACTION + " WHERE " + SALE_COMPLETED + " = '" +
                    "1" + "' AND " + SALE_SENT + " = '" + "0" + "'", null);
            // An exception while reading a row ends the loop. The rows collected before it are
            // returned.
            while (cursor.moveToNext()){
                TransactionRecord transactionRecord = new TransactionRecord();
                transactionRecord.Id = cursor.getInt(cursor.getColumnIndex(ID));
                transactionRecord.company = (cursor.getInt(cursor.getColumnIndex(COMPANY_ID)));
                transactionRecord.kiosk = cursor.getInt(cursor.getColumnIndex(KIOSK_ID));
                transactionRecord.pos = (cursor.getInt(cursor.getColumnIndex(POS_ID)));
                transactionRecord.person = (cursor.getInt(cursor.getColumnIndex(PERSON_ID)));
                transactionRecord.receipt = (cursor.getInt(cursor.getColumnIndex(RECEIPT_NUMBER)));
                transactionRecord.reimbursementReceipt = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_RECEIPT_NUMBER));
                transactionRecord.saleCompleted = cursor.getInt(cursor.getColumnIndex(SALE_COMPLETED));
                transactionRecord.saleSent = cursor.getInt(cursor.getColumnIndex(SALE_SENT));
                transactionRecord.saleConfirmed = cursor.getInt(cursor.getColumnIndex(SALE_CONFIRMED));
                transactionRecord.transactionType = (cursor.getString(cursor.getColumnIndex(TRANSACTION_TYPE)));
                transactionRecord.transaction = mapper.fromJson(cursor.getString(cursor.getColumnIndex(PAYLOAD)), Transaction.class);

                transactionRecord.created = (cursor.getString(cursor.getColumnIndex(CREATED)));

                unsentTransactions.add(transactionRecord);
            }
        }
        catch (Exception e){
            Logger.error("Error while trying to get completed transactions from database.");
        }
        finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return unsentTransactions;
    }

    /**
     * Returns an open cursor over every transaction row. The caller owns it and has to close it.
     */
    public Cursor getData (){

        getWritableDBInstance();

        String query = "SELECT * FROM " + TABLE_TRANSACTION;

        return db.rawQuery(query, null);
    }

    /**
     * Counts all rows for the company, kiosk and pos, whatever their flags, by running SELECT *
     * and reading the cursor's row count.
     */
    public int getTransactionsCount(int companyId, int kiosk, int posId) {

        getWritableDBInstance();

        int count = 0;
        Cursor cursor = null;

        String getTransactionQuery = "SELECT * FROM " +
                TABLE_TRANSACTION + " WHERE " +
                COMPANY_ID + " = '" + companyId + "' AND " +
                POS_ID + " = '" + posId + "' AND " +
                KIOSK_ID + " = '" + kiosk + "'";

        // The query runs before the try block, so a failure here reaches the caller instead of
        // returning 0.
        cursor = db.rawQuery(getTransactionQuery, null);
        try{
            count = cursor.getCount();

        }catch (Exception e){
            Logger.error("Error while trying to get transaction payload from database");
        }finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return count;
    }

    // deletes incomplete transactions with the given reimbursement receipt
    public int deletePendingTransactionWithReimbursementReceipt(int companyId, int kioskId, int posId, int receiptNumber) {
        // Returns the number of rows deleted, or 0 when the delete throws. There is no isOpen
        // check before the transaction starts.
        getWritableDBInstance();

        int rows = 0;

        // The column names are written out here. They are the same text as SALE_COMPLETED,
        // COMPANY_ID, KIOSK_ID, REIMBURSEMENT_RECEIPT_NUMBER and POS_ID.
        String UpdateQuery = "completed" + " = '" + "0" + "' AND " +
                "company" + " = '" + companyId + "' AND " +
                "kiosk" + " = '" + kioskId + "' AND " +
                "reimbursement_receipt" + " = '" + receiptNumber + "' AND " +
                "pos" + " = '" + posId + "'";

        db.beginTransaction();

        try {
            rows = db.delete(TABLE_TRANSACTION, UpdateQuery, null);
            db.setTransactionSuccessful();
        }catch (SQLException e){
            Logger.e("Error while trying to delete confirmed transactions from database: %s", e.getMessage());
        }finally {
            db.endTransaction();
        }
        return rows;
    }

    /**
     * Counts incomplete rows and publishes whether any exist. The flag is posted only when it
     * differs from the last value set or posted. postValue is used so this can run off the main thread.
     */
    public void updateUnverifiedTransactions() {
        // For example, 3 incomplete rows give true. If the last published value was false, true is
        // posted, and the next call that still finds rows posts nothing.
        Cursor cursor = null;

        getWritableDBInstance();

        int count = 0;

        // When the connection is closed the count stays 0, which is treated as "no unverified
        // transactions".
        if (db.isOpen()) {
            String query = "SELECT * FROM " +
                    TABLE_TRANSACTION + " WHERE " +
                    SALE_COMPLETED + " = '" + "0" + "'";
            cursor = db.rawQuery(query, null);
            try {
                count = cursor.getCount();
            } catch (Exception e) {
                Logger.error("Error while trying to get unverified transactions from database.");
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }

        boolean currentHasUnverified;

        if(count > 0)
            currentHasUnverified = true;
        else
            currentHasUnverified = false;

        // getValue is non-null once the constructor's setValue(false) has run, so this check
        // passes for every instance built by the constructor.
        if (this.hasUnverifiedTransactions != null){
            if (this.hasUnverifiedTransactions.getValue() != null){
                synchronized (this) {
                    // The comparison uses lastUnverifiedValue instead of getValue because
                    // postValue is applied later on the main thread, and getValue can still show
                    // the old value. The synchronized block keeps the compare-and-set atomic
                    // across threads.
                    boolean hasUnverified = this.lastUnverifiedValue;
                    Logger.debugFormat("currentHasUnverified: %s", currentHasUnverified);
                    if(hasUnverified != currentHasUnverified){
                        this.lastUnverifiedValue = currentHasUnverified;
                        this.hasUnverifiedTransactions.postValue(currentHasUnverified);
                        Logger.debugFormat("Posted: %s", currentHasUnverified);
                    }
                }
            }
        }
    }

    /**
     * Returns the incomplete rows for one point of sale with every column read, plus derived
     * tender and reimbursement fields. It then refreshes the unverified-transactions flag.
     */
    public List<TransactionRecord> getTransactionsToHistoryView (int posId){
        List<TransactionRecord> transactionRecords = new ArrayList<>();
        Cursor cursor = null;
        getWritableDBInstance();

        String getTransactionsQuery = "SELECT * FROM " +
                TABLE_TRANSACTION + " WHERE " +
                POS_ID + " = " + "'" + posId +"'" +
                " AND " + SALE_COMPLETED + " = " + "'" + 0 + "'";

        // With a closed connection the list stays empty, but the unverified flag is still
        // refreshed below.
        if(db.isOpen()){
            {
                cursor = db.rawQuery(getTransactionsQuery, null);
                Gson mapper = new Gson();

                try {
                    while (cursor.moveToNext()){
                        TransactionRecord transactionRecord = new TransactionRecord();
                        transactionRecord.Id = cursor.getInt(cursor.getColumnIndex(ID));
                        transactionRecord.reimbursementLocalId = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_ID));
                        transactionRecord.serverId = cursor.getInt(cursor.getColumnIndex(SERVER_ID));
                        transactionRecord.reimbursementServerId = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_SERVER_ID));
                        transactionRecord.underReimbursement = cursor.getInt(cursor.getColumnIndex(UNDER_REIMBURSEMENT));
                        transactionRecord.company = cursor.getInt(cursor.getColumnIndex(COMPANY_ID));
                        transactionRecord.kiosk = cursor.getInt(cursor.getColumnIndex(KIOSK_ID));
                        transactionRecord.pos = cursor.getInt(cursor.getColumnIndex(POS_ID));
                        transactionRecord.person = cursor.getInt(cursor.getColumnIndex(PERSON_ID));
                        transactionRecord.receipt = cursor.getInt(cursor.getColumnIndex(RECEIPT_NUMBER));
                        transactionRecord.reimbursementReceipt = cursor.getInt(cursor.getColumnIndex(REIMBURSEMENT_RECEIPT_NUMBER));
                        transactionRecord.reimbursementDate = cursor.getString(cursor.getColumnIndex(REIMBURSEMENT_DATE));
                        transactionRecord.saleCompleted = cursor.getInt(cursor.getColumnIndex(SALE_COMPLETED));
                        transactionRecord.saleSent = cursor.getInt(cursor.getColumnIndex(SALE_SENT));
                        transactionRecord.saleConfirmed = cursor.getInt(cursor.getColumnIndex(SALE_CONFIRMED));
                        transactionRecord.transactionType = cursor.getString(cursor.getColumnIndex(TRANSACTION_TYPE));
                        transactionRecord.transaction = mapper.fromJson(cursor.getString(cursor.getColumnIndex(PAYLOAD)), Transaction.class);
                        // A single payment gives that payment's tender name. Any other count gives
                        // "MIX", zero payments included: two payments, for example, give "MIX".
                        transactionRecord.tenders = transactionRecord.transaction.payments.size() == 1 ? transactionRecord.transaction.payments.get(0).tenderName : "MIX";
                        transactionRecord.created = cursor.getString(cursor.getColumnIndex(CREATED));

                        // "PR" clears both flags, "RE" marks the row as a reimbursement, and any
                        // other type marks it as reimbursed. A null type throws here, and the
                        // catch ends the loop with the rows read so far.
                        if(transactionRecord.transactionType.equals("PR")){
                            transactionRecord.isReimbursement = false;
                            transactionRecord.isReimbursed = false;
                        }
                        else if(transactionRecord.transactionType.equals("RE")){
                            transactionRecord.isReimbursed = false;
                            transactionRecord.isReimbursement = true;
                        }
                        else {
                            transactionRecord.isReimbursed = true;
                            transactionRecord.isReimbursement = false;
                        }

                        transactionRecords.add(transactionRecord);
                    }
                }
                catch (Exception e){
                    Logger.error("Error while trying to get completed transactions from database.");
                }
                finally {
                    if(cursor != null && !cursor.isClosed())
                        cursor.close();
                }
            }
        }
        // Runs after the cursor is closed, so the count query opens its own cursor on the same
        // connection.
        updateUnverifiedTransactions();

        return transactionRecords;
    }

    // adds a new account or updates the existing account of the person
    public boolean addOrUpdatePerson (int companyId, int personId, String accessToken, String expiration, String lastLogin, String created){

        // Updates company, token, expiration and last login for an existing person, and inserts a
        // new row only when the lookup returns -1. A lookup error (-2) matches neither branch, so
        // ret stays -1 and the method returns false.
        ContentValues contentValues = new ContentValues();

        contentValues.put(COMPANY_ID, companyId);
        contentValues.put(ACCESSTOKEN, accessToken);
        contentValues.put(EXPIRATION_TIME, expiration);
        contentValues.put(LAST_LOGIN, lastLogin);

        // The lookup runs before the transaction begins, using its own cursor.
        int position = getPersonRow(personId);

        String where = "ID" + " = " + position;

        long ret = -1;

        getWritableDBInstance();

        if (db.isOpen()) {
            db.beginTransaction();

            try {
                if (position > -1) {
                    // Person id and created are left as they are on update. They are added to the
                    // values only for an insert.
                    ret = db.update(TABLE_ACCOUNT, contentValues, where, null);
                } else if (position == -1) {
                    contentValues.put(PERSON_ID, personId);
                    contentValues.put(CREATED, created);
                    ret = db.insert(TABLE_ACCOUNT, null, contentValues);
                }
                // Commits whichever branch ran. An update that matched zero rows still returns
                // true, because ret is 0.
                db.setTransactionSuccessful();
            }catch(SQLException e) {
                Logger.e("Error while trying to add/update person to database: %s", e.getMessage());
            }finally {
                db.endTransaction();
            }
        }

        // db.insert returns -1 on failure, which also makes this false.
        return ret != -1;
    }

    // deletes the account of the person
    public boolean deletePerson (int personId){

        // Returns false when the person has no row or the lookup failed (-1 or -2), and true after
        // a delete that did not throw.
        getWritableDBInstance();

        int position = getPersonRow(personId);

        String where = "ID" + " = " + position;

        long ret;

        // The transaction begins without an isOpen check, unlike addOrUpdatePerson.
        db.beginTransaction();

        try {
            if (position > -1) {
                ret = 0;
                try {
                    // Deletes by the row ID found above, so at most one account row is removed per
                    // call.
                    ret = db.delete(TABLE_ACCOUNT, where, null);
                    db.setTransactionSuccessful();
                }catch(SQLException e) {
                    Logger.e("Error while trying to add/update person to database: %s", e.getMessage());
                    ret = -1;
                }
            } else {
                ret = -1;
            }
        }finally {
            db.endTransaction();
        }

        return ret != -1;
    }

    // get account row id of the person
    public int getPersonRow (int personId){

        // Returns the ID of the first account row for the person. It returns -1 when none exists
        // or the connection is closed, and -2 when the query throws.
        int personRowId = -1;
        Cursor cursor = null;

        getWritableDBInstance();

        String getPersonQuery = "SELECT * FROM " +
                TABLE_ACCOUNT + " WHERE " +
                PERSON_ID + " = '" + personId + "'";

        try{
            if(db.isOpen()) {
                cursor = db.rawQuery(getPersonQuery, null);

                if ((cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    personRowId = cursor.getInt(cursor.getColumnIndex(ID));
                }
            }
        }catch (Exception e){
            Logger.error("Error while trying to get person row index from database");
            personRowId = -2;
        }finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return personRowId;
    }

    // returns all stored accounts
    public List<AccountRecord> getAccounts() {

        // Reads every account row. The access token column is parsed from JSON into an
        // AccessTokenModel, and a parse failure ends the loop with the rows read so far.
        List<AccountRecord> accountRecords = new ArrayList<>();
        new AccountRecord();

        getWritableDBInstance();

        Gson mapper = new Gson();
        Cursor cursor = null;

        try{
            if(db.isOpen()) {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_ACCOUNT, null);

                // moveToNext starts before the first row, so the loop visits each row once. With
                // zero rows the loop would not run even without this check.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()){
                        AccountRecord accountRecord = new AccountRecord();
                        accountRecord.id = cursor.getInt(cursor.getColumnIndex(ID));
                        accountRecord.companyId = cursor.getInt(cursor.getColumnIndex(COMPANY_ID));
                        accountRecord.personId = cursor.getInt(cursor.getColumnIndex(PERSON_ID));
                        accountRecord.expiration = cursor.getString(cursor.getColumnIndex(EXPIRATION_TIME));
                        accountRecord.lastLogin = cursor.getString(cursor.getColumnIndex(LAST_LOGIN));
                        accountRecord.created = cursor.getString(cursor.getColumnIndex(CREATED));
                        accountRecord.accessToken = mapper.fromJson(cursor.getString(cursor.getColumnIndex(ACCESSTOKEN)), AccessTokenModel.class);

                        accountRecords.add(accountRecord);
                    }
                }
            }
        }
        catch (Exception e){
            Logger.error("Error while trying to get account records from database");
        }
        finally {
            // close cursor
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
                // The shared connection stays open, as other threads may be using it.
            }
        }
        return accountRecords;
    }

    /**
     * Runs any SQL text and returns a list of two entries. Entry 0 is the result cursor, moved to
     * its first row, or null when there are no rows. Entry 1 is a one-column "message" cursor
     * holding "Success" or the error text. The caller has to close entry 0.
     */
    public ArrayList<Cursor> getData(String query) {
        // get writable database as we want to write data

        SQLiteDatabase MDB =  DatabaseHelper.getInstance(this.mContext).getWritableDatabase(SettingsPrefs.getConfiguration(this.mContext).databaseKey);

        String[] columns = new String[] { "message" };
        // an array list of cursor to save two cursors one has results from the query
        // other cursor stores error message if any errors are
        // triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        // This cursor has the single column "message". Its rows become the status that entry 1
        // reports.
        MatrixCursor Cursor2 = new MatrixCursor(columns);
        // Both slots are filled with null first, so set(0) and set(1) are valid indexes later.
        alc.add(null);
        alc.add(null);

        try {
            String maxQuery = query;
            // The query is handed to rawQuery unchanged, with no arguments bound.
            Cursor c = MDB.rawQuery(maxQuery, null);

            // add value to cursor2
            Cursor2.addRow(new Object[] { "Success" });

            alc.set(1, Cursor2);
            // Counting the rows is the step that runs the query. If it throws, the message cursor
            // ends up holding both "Success" and the error text.
            if (null != c && c.getCount() > 0) {

                alc.set(0, c);
                c.moveToFirst();

                return alc;
            }
            // An empty result cursor is closed here, so entry 0 stays null.
            if (c != null)
                c.close();
            return alc;
        } catch (SQLException sqlEx) {
            Logger.logException(sqlEx);
            // Prefixing with an empty string turns a null exception message into the text "null".
            Cursor2.addRow(new Object[] { "" + sqlEx.getMessage() });
            alc.set(1, Cursor2);


        } catch (Exception ex) {
            Logger.logException(ex);
            Cursor2.addRow(new Object[] { "" + ex.getMessage() });
            alc.set(1, Cursor2);



        }

        // Reached only after an exception. Entry 0 is then null.
        return alc;
    }

}
