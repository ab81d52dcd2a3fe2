/*
 * Serves the favorites table through two uris told apart by uriMatcher. query, update and delete
 * pass a row uri through buildSelection and buildSelectionArgs, which add its id to whatever
 * selection the caller gave. Every write that changes rows notifies FAVORITES_URI, and the cursors
 * that query returns are registered for notifications on the uri they were queried with. The
 * database file and table are created by FavoritesDatabaseHelper the first time the database is
 * opened. applyBatch wraps the base class's per-operation dispatch in one SQLite transaction.
 */
package com.calrofen.interurbanos.data.database.favorites;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The user's favorites, in a writable SQLite database of their own (the stops database is
 * replaced by the bundled copy on updates, so it can't hold them). "favorites" is the table,
 * "favorites/#" one row by id; rows are listed by position unless the query asks otherwise.
 */
public class FavoritesProvider extends ContentProvider {

    /**
     * The host part that uriMatcher matches, and the authority ContentFavoritesDao passes to
     * applyBatch.
     */
    public static final String AUTHORITY = "com.calrofen.londontimes.favorites";
    public static final Uri FAVORITES_URI = Uri.parse("content://" + AUTHORITY + "/favorites");

    static final String TABLE = "favorites";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_DISPLAY_CODE = "displayCode";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_STYLE = "style";
    public static final String COLUMN_POSITION = "position";

    private static final String DATABASE_NAME = "favorites.db";
    /**
     * SQLiteOpenHelper runs onCreate only when the database file does not exist yet; a higher
     * version would run onUpgrade instead.
     */
    private static final int DATABASE_VERSION = 1;

    private static final int MATCH_FAVORITES = 0;
    private static final int MATCH_FAVORITE_ID = 1;

    /**
     * A uri that is not the table or a row returns NO_MATCH. "#" matches digits only, so
     * "favorites/abc" matches nothing and buildSelection throws.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "favorites", MATCH_FAVORITES);
        uriMatcher.addURI(AUTHORITY, "favorites/#", MATCH_FAVORITE_ID);
    }

    /**
     * The helper is made in onCreate, but the database file is opened only at the first
     * getReadableDatabase or getWritableDatabase call.
     */
    private SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new FavoritesDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // For "favorites/5" with no selection, this gives "id=?" with the arguments ["5"].
        String where = buildSelection(uri, selection);
        String[] whereArgs = buildSelectionArgs(uri, selectionArgs);
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = COLUMN_POSITION + " ASC, " + COLUMN_ID + " ASC";
        }
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, projection, where, whereArgs,
                null, null, sortOrder);
        // The cursor is told of later changes on this uri, so lists built on it can reload after a
        // write.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * A row given no position goes after the last favorite.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table uri accepts inserts; a row uri is rejected, because the id comes from
        // SQLite.
        if (uriMatcher.match(uri) != MATCH_FAVORITES) {
            throw new IllegalArgumentException("Uri " + uri + " not found");
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Works on a copy, so adding the position does not change the caller's ContentValues.
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(COLUMN_POSITION)) {
            // When the stored positions are 0, 1 and 2, the next is 3. In an empty table MAX is
            // NULL, and IFNULL turns that into 0.
            long next = DatabaseUtils.longForQuery(db,
                    "SELECT IFNULL(MAX(" + COLUMN_POSITION + ") + 1, 0) FROM " + TABLE, null);
            row.put(COLUMN_POSITION, next);
        }
        // insertOrThrow throws an SQLException instead of returning -1, for example when the NOT
        // NULL code or style is missing.
        long id = db.insertOrThrow(TABLE, null, row);
        notifyChange();
        return ContentUris.withAppendedId(FAVORITES_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(TABLE, values,
                buildSelection(uri, selection), buildSelectionArgs(uri, selectionArgs));
        // No notification is sent when no row matched, so observers do not reload for nothing.
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(TABLE,
                buildSelection(uri, selection), buildSelectionArgs(uri, selectionArgs));
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    /**
     * Runs the whole batch in one transaction: either every operation is stored or none is.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // super.applyBatch calls this provider's own insert, update and delete on the same thread.
        // They get the same database, so their writes join this transaction.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            // Reached only when every operation succeeded; if any one throws, endTransaction rolls
            // the whole batch back.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        // The table uri is typed as a directory of rows and a row uri as one item; any other uri
        // has no type.
        switch (uriMatcher.match(uri)) {
            case MATCH_FAVORITES:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE;
            case MATCH_FAVORITE_ID:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + "." + TABLE;
            default:
                return null;
        }
    }

    /**
     * Always notifies the table uri, not the single row that changed.
     */
    private void notifyChange() {
        getContext().getContentResolver().notifyChange(FAVORITES_URI, null);
    }

    /**
     * For a single row uri the id is added to the caller's selection.
     */
    private String buildSelection(Uri uri, String selection) {
        switch (uriMatcher.match(uri)) {
            case MATCH_FAVORITES:
                return selection;
            case MATCH_FAVORITE_ID:
                String byId = COLUMN_ID + "=?";
                // For example, "name=?" becomes "id=? AND (name=?)". The parentheses keep an OR in
                // the caller's selection from escaping the id test.
                return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Uri " + uri + " not found");
        }
    }

    private String[] buildSelectionArgs(Uri uri, String[] selectionArgs) {
        if (uriMatcher.match(uri) != MATCH_FAVORITE_ID) {
            return selectionArgs;
        }
        // The id argument goes first to line up with the leading "id=?", so the caller's ["x"]
        // becomes ["5", "x"] for "favorites/5".
        int extra = selectionArgs != null ? selectionArgs.length : 0;
        String[] args = new String[extra + 1];
        args[0] = uri.getLastPathSegment();
        if (extra > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, extra);
        }
        return args;
    }

    private static class FavoritesDatabaseHelper extends SQLiteOpenHelper {

        FavoritesDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps the ids of deleted rows from being reused. code and style are
            // required, and position defaults to 0 when not given.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_CODE + " TEXT NOT NULL, "
                    + COLUMN_DISPLAY_CODE + " TEXT, "
                    + COLUMN_NAME + " TEXT, "
                    + COLUMN_STYLE + " INTEGER NOT NULL, "
                    + COLUMN_POSITION + " INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
