/*
 * Drives the stop time-list menu: refresh, favourite toggle and map items. initMenu captures the
 * three items and asks the repository whether the stop is already a favourite, which sets the
 * icon. A favourite tap disables the item and opens either an add dialog, which asks for a name,
 * or a delete confirmation. The repository callback then updates the cached favourite, icon,
 * snackbar and analytics and re-enables the items. Refresh and map taps are passed to the
 * listener.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.analytics.event.FavoriteAddEvent;
import com.calrofen.interurbanos.analytics.event.FavoriteRemoveEvent;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.data.database.favorites.repository.FavoritesRepository;
import com.calrofen.interurbanos.data.model.Favorite;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.londontimes.R;

public class TimeListMenuController {

    private Context context;

    private MenuItem refreshItem;
    private MenuItem favoriteItem;
    private MenuItem mapItem;

    private LineStyle style;
    private Stop stop;
    private FavoritesRepository favoriteRepository;
    /**
     * Null means the stop is not saved as a favourite. It is set by the lookup in initMenu and by
     * the add and delete callbacks, and it picks the branch in toggleFavorite.
     */
    private Favorite favorite;
    private TimeListMenuListener listener;

    /**
     * Captured once in the constructor and may be null, which is why each snackbar call checks it
     * first.
     */
    private View rootView;

    public TimeListMenuController(TimeListFragment fragment, Stop stop, LineStyle style,
                                  FavoritesRepository favoriteRepository, TimeListMenuListener listener) {
        this.context = fragment.getContext();
        this.rootView = fragment.getView();
        this.stop = stop;
        this.style = style;
        this.favoriteRepository = favoriteRepository;
        this.listener = listener;
    }

    /**
     * Save does not re-enable the menu items itself; the insert callback in toggleFavorite does
     * that. Cancel re-enables refresh and favourite directly.
     */
    private void showAddFavoriteDialog(final FavoritesRepository.FavoriteInsertCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_title_add_favorite);
        builder.setMessage(R.string.dialog_message_add_favorite);
        FrameLayout container = new FrameLayout(this.context);
        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(stop.getName());
        editText.setTextSize(14);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = 10;
        params.bottomMargin = 10;
        params.rightMargin = 40;
        params.leftMargin = 40;
        editText.setLayoutParams(params);
        container.addView(editText);
        builder.setView(container);
        builder.setPositiveButton(R.string.save, (dialog, which) -> {
            String name = editText.getText().toString();
            // A blank field falls back to the stop name shown as the hint. For example, pressing
            // save with nothing typed stores the favourite under stop.getName().
            if (name.isEmpty()) {
                name = stop.getName();
            }

            // The stored label uses the same style.formatLabel(code) text that StopViewHolder
            // shows as the row's code.
            favoriteRepository.insertFavorite(stop.getCode(), style.formatLabel(stop.getCode()), name, stop.getStyle(), callback);
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
            refreshItem.setEnabled(true);
            favoriteItem.setEnabled(true);
        });
        builder.show();
    }

    /**
     * Needs favorite to be non-null, since its name is put into the message and it is the object
     * deleted. Cancel re-enables only the favourite item.
     */
    private void showDeleteFavoriteDialog(FavoritesRepository.DeleteCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_delete_favorite))
                .setMessage(context.getString(R.string.dialog_message_delete_favorite, favorite.getName()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> favoriteRepository.deleteFavorite(favorite, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> favoriteItem.setEnabled(true)).show();
    }

    /**
     * The cached favorite decides the action: a present favourite leads to delete confirmation,
     * and a missing one leads to the add dialog.
     */
    private void toggleFavorite() {
        ErrorReporter.reportKeyValue("TimeListMenu", "Favorite Button clicked");
        if (favorite != null) {
            showDeleteFavoriteDialog(new FavoritesRepository.DeleteCallback() {
                @Override
                public void onDeleteDone() {
                    ErrorReporter.reportKeyValue("TimeListMenu", "Delete favorite Confirmed");
                    updateFavoriteIcon(false);
                    if (rootView != null) {
                        Snackbar.make(rootView, R.string.message_favorite_removed, Snackbar.LENGTH_LONG).show();
                    }
                    // Clearing the cache makes the next tap offer the add dialog again.
                    favorite = null;
                    refreshItem.setEnabled(true);
                    favoriteItem.setEnabled(true);
                    Analytics.logEvent(new FavoriteRemoveEvent(stop.getCode(), style.getDisplayName(), AnalyticsEvent.EventOrigin.time_list));
                    ErrorReporter.reportKeyValue("TimeListMenu", "Favorite deleted: " + stop.getCode());
                }
            });
        } else {
            ErrorReporter.reportKeyValue("TimeListMenu", "Showing Add favorite dialog");
            showAddFavoriteDialog(favorite -> {
                this.favorite = favorite;
                // The icon follows whether the insert returned a favorite; a failed insert gives null.
                updateFavoriteIcon(favorite != null);
                if (rootView != null) {
                    Snackbar.make(rootView, R.string.message_favorite_added, Snackbar.LENGTH_LONG).show();
                }
                refreshItem.setEnabled(true);
                favoriteItem.setEnabled(true);
                Analytics.logEvent(new FavoriteAddEvent(stop.getCode(), style.getDisplayName()));
                ErrorReporter.reportKeyValue("TimeListMenu", "Favorite Added: " + stop.getCode() + "|" + (favorite != null ? favorite.getName() : null));
            });
        }
    }

    /**
     * Before initMenu runs the items are null, so the guard turns the call into a no-op. initMenu
     * assigns all three items together.
     */
    public void disableMenuItems() {
        if (favoriteItem != null) {
            refreshItem.setEnabled(false);
            favoriteItem.setEnabled(false);
            mapItem.setEnabled(false);
        }
    }

    public void enableMenuItems() {
        if (refreshItem != null) {
            refreshItem.setEnabled(true);
            favoriteItem.setEnabled(true);
            mapItem.setEnabled(true);
        }

    }

    /**
     * Must run before onMenuItemSelected and the favourite flows, which dereference the item
     * fields. The favourite lookup is keyed by stop code and the style's sort order, and its
     * callback updates the icon whenever it answers.
     */
    public void initMenu(Menu menu, MenuInflater inflater) {
        refreshItem = menu.findItem(R.id.action_refresh);
        favoriteItem = menu.findItem(R.id.action_favorite);
        mapItem = menu.findItem(R.id.action_map);

        favoriteRepository.findFavorite(stop.getCode(), style.getSortOrder(), favorite -> {
            this.favorite = favorite;
            updateFavoriteIcon(favorite != null);
        });
        if (stop != null) {
            // The map item is shown only when both coordinates are present; a stop with just one
            // of them hides it.
            boolean hasLocation = stop.getLatitude() != null && stop.getLongitude() != null;
            mapItem.setVisible(hasLocation);
        }
    }

    /**
     * Returns true for the three handled ids and false otherwise, so other items are left to the
     * caller.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                listener.onRefreshClicked();
                return true;
            case R.id.action_favorite:
                // Disabling the item first stops a second tap from opening another dialog while
                // one is showing. The cancel buttons or repository callbacks enable it again.
                favoriteItem.setEnabled(false);
                toggleFavorite();
                return true;
            case R.id.action_map:
                listener.onMapClicked();
                return true;
        }
        return false;
    }

    /**
     * The filled icon and "remove" title mark a saved favourite, and the outlined icon and "add"
     * title mark an unsaved one.
     */
    private void updateFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            favoriteItem.setIcon(R.drawable.ic_favorite_white);
            favoriteItem.setTitle(R.string.remove_favorite);
        } else {
            favoriteItem.setIcon(R.drawable.ic_favorite_border_white);
            favoriteItem.setTitle(R.string.add_favorite);
        }
    }

    /**
     * Affects later dialogs, inserts and analytics; the favourite lookup done in initMenu is not
     * repeated for the new stop.
     */
    public void setStop(Stop stop) {
        this.stop = stop;
    }

    public interface TimeListMenuListener {

        void onRefreshClicked();

        void onMapClicked();
    }
}
