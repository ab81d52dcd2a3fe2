/*
 * Each FavoritesDao method becomes one content resolver operation on
 * FavoritesProvider.FAVORITES_URI: a query, an insert, a delete, or a batch of updates. Rows read
 * back are turned into Favorite objects by fromCursor, which looks up each column by name. Reads
 * sort by position and then by id, so the list comes back in the order last stored by updateOrder.
 * Every call waits on the resolver.
 */
package com.calrofen.interurbanos.data.database.favorites;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.calrofen.interurbanos.data.model.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * FavoritesDao over FavoritesProvider, through the content resolver.
 */
public class ContentFavoritesDao implements FavoritesDao {

    private final ContentResolver resolver;

    public ContentFavoritesDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public List<Favorite> getAllFavorites() {
        List<Favorite> favorites = new ArrayList<>();
        // Spells out the provider's default sort, so favorites that share a position still come
        // back in insertion order of their ids.
        Cursor cursor = resolver.query(FavoritesProvider.FAVORITES_URI, null, null, null,
                FavoritesProvider.COLUMN_POSITION + " ASC, " + FavoritesProvider.COLUMN_ID + " ASC");
        // The resolver returns a null cursor when the provider cannot be reached; the caller then
        // gets an empty list rather than an exception.
        if (cursor == null) {
            return favorites;
        }
        // The finally block closes the cursor even when fromCursor throws on a missing column.
        try {
            while (cursor.moveToNext()) {
                favorites.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }

    @Override
    public Favorite findFavorite(String code, int style) {
        // Selection arguments must be strings, so the style is sent as text. A null sort order
        // means the provider's default, so when several rows match, the first by position is
        // returned.
        Cursor cursor = resolver.query(FavoritesProvider.FAVORITES_URI, null,
                FavoritesProvider.COLUMN_CODE + "=? AND " + FavoritesProvider.COLUMN_STYLE + "=?",
                new String[]{code, String.valueOf(style)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public long insertFavorite(String code, String displayCode, String name, int style) {
        ContentValues values = new ContentValues();
        values.put(FavoritesProvider.COLUMN_CODE, code);
        values.put(FavoritesProvider.COLUMN_DISPLAY_CODE, displayCode);
        values.put(FavoritesProvider.COLUMN_NAME, name);
        values.put(FavoritesProvider.COLUMN_STYLE, style);
        // No position is given, so the provider places the new row after the last one.
        Uri uri = resolver.insert(FavoritesProvider.FAVORITES_URI, values);
        // parseId reads the trailing id, for example 7 from ".../favorites/7"; -1 means the
        // provider returned no uri.
        return uri != null ? ContentUris.parseId(uri) : -1;
    }

    @Override
    public void deleteById(long id) {
        resolver.delete(ContentUris.withAppendedId(FavoritesProvider.FAVORITES_URI, id), null, null);
    }

    @Override
    public void updateOrder(List<Favorite> favorites) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The list index becomes the stored position. For [B, A], B gets 0 and A gets 1. Favorites
        // not in the list keep their old positions.
        for (int position = 0; position < favorites.size(); position++) {
            Uri uri = ContentUris.withAppendedId(FavoritesProvider.FAVORITES_URI, favorites.get(position).getId());
            operations.add(ContentProviderOperation.newUpdate(uri)
                    .withValue(FavoritesProvider.COLUMN_POSITION, position)
                    .build());
        }
        // The batch is addressed by authority, and the provider runs it as one transaction.
        resolver.applyBatch(FavoritesProvider.AUTHORITY, operations);
    }

    private static Favorite fromCursor(Cursor cursor) {
        return new Favorite(
                cursor.getLong(cursor.getColumnIndexOrThrow(FavoritesProvider.COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(FavoritesProvider.COLUMN_CODE)),
                cursor.getString(cursor.getColumnIndexOrThrow(FavoritesProvider.COLUMN_DISPLAY_CODE)),
                cursor.getString(cursor.getColumnIndexOrThrow(FavoritesProvider.COLUMN_NAME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesProvider.COLUMN_STYLE)));
    }
}
