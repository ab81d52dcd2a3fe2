/*
 * Lets the favorites list be reordered by dragging rows up or down, with swiping disabled. Each
 * move is forwarded to the listener with the two adapter positions, and one completion call
 * follows when the drag is released after at least one move.
 */
package com.calrofen.interurbanos.presentation.favorites;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FavoriteDragCallback extends ItemTouchHelper.Callback {
    private FavoriteMoveListener listener;
    /**
     * Set by onMove and cleared when completion is reported, so a drag dropped without moving
     * reports nothing.
     */
    private boolean moved;

    FavoriteDragCallback(FavoriteMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // An idle action state means the drag has been released. Completion is reported only
        // when onMove has fired since the last report.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && moved) {
            moved = false;
            listener.onDragCompleted();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
        moved = true;
        listener.onItemMoved(fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so dragging continues from
        // the new position.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public interface FavoriteMoveListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onDragCompleted();
    }
}
