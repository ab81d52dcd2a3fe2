/*
 * Shows a list of favorites and switches every row between two modes. In normal mode a tap or long
 * press on a row is reported to an OnFavoriteListener. In reorder mode a drag handle and a delete
 * button fade in. Favorites are wrapped as FavoriteItem objects through createItem, drags from the
 * ItemTouchHelper reorder that list through onItemMoved, and onDragCompleted passes the final
 * order to the listener, so setTouchHelper and setListener need to be called before reordering is
 * used.
 */
package com.calrofen.interurbanos.presentation.favorites.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.calrofen.interurbanos.data.model.Favorite;
import com.calrofen.interurbanos.presentation.favorites.FavoriteDragCallback;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.londontimes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses may override onFavoriteRemoved. The order of items is the on-screen order, and it
 * is the order reported back after a drag.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoriteViewHolder>
    implements FavoriteDragCallback.FavoriteMoveListener {

  /**
   * Set by the owner through setTouchHelper. The drag handle asks it to start dragging its own
   * row.
   */
  private ItemTouchHelper touchHelper;

  /**
   * Maps a favorite's style to a LineStyle, which supplies the logo, the code color and whether
   * the code is shown.
   */
  LineStyleProvider styleProvider = new LineStyleRegistry();
  OnFavoriteListener listener;
  /**
   * Read on every bind. Changing it through setReorderMode rebinds all rows, so they all switch
   * together.
   */
  private boolean reorderMode = false;
  /**
   * Kept in on-screen order, so an index here equals the adapter position.
   */
  protected List<FavoriteItem> items = new ArrayList<>();

  public FavoritesAdapter(List<Favorite> favoriteList) {
    setItems(favoriteList);
  }

  @Override
  public void onBindViewHolder(final FavoriteViewHolder holder, int position) {
    final Favorite favorite = items.get(position).getFavorite();
    LineStyle style = styleProvider.getStyle(favorite.getStyle());
    holder.favoriteNameTextView.setText(favorite.getName());
    holder.favoriteCodeTextView.setText(favorite.getDisplayCode());
    holder.setServiceIcon(style.getLogoRes());
    holder.setCodeColor(style.getRouteColor(""));
    // The code label is shown only for styles that report real-time data.
    holder.setCodeVisible(style.isRealTime());
    // Holders are recycled, so each branch replaces or clears the listeners left by the other
    // mode. The buttons start at alpha 0 and animate to 1, so they fade in each time a row is
    // bound in reorder mode.
    if (reorderMode) {
      holder.setItemClickListener(null);
      holder.setItemLongClickListener(null);
      holder.buttonReorder.setAlpha(0f);
      holder.buttonReorder.setVisibility(View.VISIBLE);
      holder.buttonReorder.animate().alpha(1f);
      holder.buttonDelete.setAlpha(0f);
      holder.buttonDelete.setVisibility(View.VISIBLE);
      holder.buttonDelete.animate().alpha(1f);
      // Consuming ACTION_DOWN starts the drag at once and keeps the touch from the row. All other
      // actions return false.
      holder.buttonReorder.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          // Start a drag whenever the handle view is touched
          if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchHelper.startDrag(holder);
            return true;
          }
          return false;
        }
      });
      // The delete button reports through onFavoriteLongClicked, the same callback that a long
      // press uses in normal mode.
      holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The listener is read once into a local, so the null check and the call use the same
          // reference.
          OnFavoriteListener l = listener;
          if (l != null) {
            l.onFavoriteLongClicked(favorite);
          }
        }
      });
    } else {
      holder.buttonReorder.setVisibility(View.GONE);
      holder.buttonDelete.setVisibility(View.GONE);
      holder.buttonReorder.setOnTouchListener(null);
      holder.setItemClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          OnFavoriteListener l = listener;
          if (l != null) {
            l.onFavoriteClicked(favorite);
          }
        }
      });
      holder.setItemLongClickListener(new View.OnLongClickListener() {
        // Returns the listener's answer, so the listener decides whether the long press is
        // consumed. With no listener it is not consumed.
        @Override public boolean onLongClick(View view) {
          OnFavoriteListener l = listener;
          if (l != null) {
            return l.onFavoriteLongClicked(favorite);
          }
          return false;
        }
      });
    }
  }

  @Override public FavoriteViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    // Inflated with attachToRoot false because RecyclerView attaches rows itself. The cast
    // requires the layout's root to be a ViewGroup.
    ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_favorite, parent, false);
    return new FavoriteViewHolder(v);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setReorderMode(boolean reorderMode) {
    this.reorderMode = reorderMode;
    notifyDataSetChanged();
  }

  /**
   * Refills the existing list in place and sends no change notification. The constructor calls it
   * before any observer exists, and updateFavorites adds the notification.
   */
  private void setItems(List<Favorite> favorites) {
    items.clear();
    for (Favorite favorite : favorites) {
      items.add(createItem(favorite));
    }
  }

  public void setListener(OnFavoriteListener listener) {
    this.listener = listener;
  }

  public void setTouchHelper(ItemTouchHelper touchHelper) {
    this.touchHelper = touchHelper;
  }

  public void updateFavorites(List<Favorite> favorites) {
    setItems(favorites);
    notifyDataSetChanged();
  }

  public void refresh() {
    notifyDataSetChanged();
  }

  /**
   * Builds a new list in the current item order, so later moves do not change the list already
   * handed to the listener.
   */
  private ArrayList<Favorite> getFavorites() {
    ArrayList<Favorite> favorites = new ArrayList<>();
    for (FavoriteItem item : items) {
      favorites.add(item.getFavorite());
    }
    return favorites;
  }

  /**
   * Removing and then inserting shifts the items in between. For example, [A,B,C,D] moved from 0
   * to 2 becomes [B,C,D] and then [B,C,A,D].
   */
  @Override public void onItemMoved(int fromPosition, int toPosition) {
    FavoriteItem item = items.get(fromPosition);
    items.remove(fromPosition);
    items.add(toPosition, item);
    notifyItemMoved(fromPosition, toPosition);
  }

  /**
   * The rows hold no per-favorite info, so there is nothing to drop here.
   */
  public void onFavoriteRemoved(Favorite favorite) {
  }

  /**
   * The order is reported only here, once the drag ends, so the listener gets the final
   * arrangement and not each intermediate move.
   */
  @Override public void onDragCompleted() {
    listener.onFavoritesReordered(getFavorites());
  }

  /**
   * Public so that a subclass can wrap favorites in its own FavoriteItem type. setItems calls it
   * from the constructor, before a subclass's own field initializers have run.
   */
  public FavoriteItem createItem(Favorite favorite) {
    return new FavoriteItem(favorite);
  }

  /**
   * Callbacks to the owning screen. onFavoriteLongClicked returns whether the long press was
   * handled.
   */
  public interface OnFavoriteListener {
    void onFavoriteClicked(Favorite favorite);
    boolean onFavoriteLongClicked(Favorite favorite);
    void onFavoritesReordered(List<Favorite> favorites);
  }
}
