package com.calrofen.interurbanos.cursor;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor: one row per cursor row, bound with the cursor moved to it.
 * Item ids come from the given id column (the position when the cursor has no such column). The
 * list follows the cursor: when it changes or is swapped the rows are redrawn, and a closed or
 * invalid cursor shows no rows.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final String idColumn;
    private final DataSetObserver dataSetObserver = new NotifyingDataSetObserver();

    private Cursor cursor;
    private boolean dataValid;
    private int rowIdColumn;

    public CursorRecyclerAdapter(Context context, Cursor cursor, String idColumn) {
        this.idColumn = idColumn;
        setHasStableIds(true);
        swapCursor(cursor);
    }

    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public int getItemCount() {
        return dataValid && cursor != null ? cursor.getCount() : 0;
    }

    /**
     * Leaves the cursor where it was, since subclasses keep reading it between binds.
     */
    @Override
    public long getItemId(int position) {
        long id = position;
        if (dataValid && cursor != null && rowIdColumn >= 0) {
            int current = cursor.getPosition();
            if (cursor.moveToPosition(position)) {
                id = cursor.getLong(rowIdColumn);
            }
            cursor.moveToPosition(current);
        }
        return id;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        if (!dataValid) {
            throw new IllegalStateException("Binding a row while the cursor is invalid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Couldn't move the cursor to position " + position);
        }
        onBindViewHolder(viewHolder, cursor);
    }

    /**
     * Shows the new cursor and returns the old one, which is not closed. Null empties the list.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        if (oldCursor != null) {
            oldCursor.unregisterDataSetObserver(dataSetObserver);
        }
        cursor = newCursor;
        if (cursor != null) {
            cursor.registerDataSetObserver(dataSetObserver);
            rowIdColumn = cursor.getColumnIndex(idColumn);
            dataValid = true;
        } else {
            rowIdColumn = -1;
            dataValid = false;
        }
        notifyDataSetChanged();
        return oldCursor;
    }

    private class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
        }
    }
}
