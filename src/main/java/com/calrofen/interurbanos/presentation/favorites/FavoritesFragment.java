/*
 * Shows the stored favorites with an empty state, an edit mode for drag reordering and a delete
 * confirmation. On view creation it builds the presenter and loads favorites; a non-empty result
 * goes to setFavorites, which creates the adapter on first use and updates it afterwards, then
 * asks the presenter for info on supported favorites. Tapping a supported favorite refetches its
 * info, while any other opens its stop timetable. Deleting reloads the whole list, and the edit
 * menu starts an action mode that attaches the drag helper only while it is open.
 */
package com.calrofen.interurbanos.presentation.favorites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.analytics.event.BikeFavoriteRefreshEvent;
import com.calrofen.interurbanos.analytics.event.TimeListAccessEvent;
import com.calrofen.interurbanos.data.model.Favorite;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.favorites.adapter.FavoritesAdapter;
import com.calrofen.interurbanos.presentation.favorites.adapter.DividerItemDecoration;
import com.calrofen.interurbanos.presentation.floatingmenu.BannerMenuHandler;
import com.calrofen.interurbanos.presentation.floatingmenu.FloatingMenuHandler;
import com.calrofen.interurbanos.presentation.linestyle.DefaultStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends BaseAppFragment implements FavoritesPresenter.FavoriteInfoListener {
    @BindView(R.id.favouritesRecyclerView)
    RecyclerView favouritesRecyclerView;
    @BindView(R.id.emptyFavoritesView)
    View emptyFavoritesView;
    @BindView(R.id.bannerMenu)
    View bannerMenu;

    /**
     * Created on the first non-empty load in setFavorites and reused afterwards; null before then.
     */
    FavoritesAdapter adapter;
    FavoritesPresenter presenter;
    MenuItem editMenuItem;
    /**
     * Both are rebuilt in setFavorites once the adapter exists, and the edit action mode attaches
     * whichever helper is current when it opens.
     */
    FavoriteDragCallback touchCallback = new FavoriteDragCallback(adapter);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);

    @Override
    protected String getScreenName() {
        return "favorites";
    }

    /**
     * Runs before the load so the list is visible while waiting; an empty result then switches to
     * the empty state.
     */
    private void showFavorites() {
        favouritesRecyclerView.setVisibility(View.VISIBLE);
        bannerMenu.setVisibility(View.VISIBLE);
        emptyFavoritesView.setVisibility(View.GONE);
    }

    private void loadFavorites() {
        showFavorites();
        presenter.loadFavorites(new FavoritesPresenter.OnFavoritesLoadedListener() {
            @Override
            public void onFavoritesLoaded(List<Favorite> favorites) {
                // A non-empty result shows the edit item and fills the list; an empty one hides
                // the edit item and shows the empty view.
                if (favorites.size() > 0) {
                    if (editMenuItem != null) {
                        editMenuItem.setVisible(true);
                    }
                    setFavorites(favorites);
                } else {
                    if (editMenuItem != null) {
                        editMenuItem.setVisible(false);
                    }
                    showEmptyState();
                }
            }
        });
    }

    private void showEmptyState() {
        // The bound views are null once the binding is cleared, so a result arriving after the
        // view is gone changes nothing here.
        if (emptyFavoritesView != null) {
            emptyFavoritesView.setVisibility(View.VISIBLE);
            favouritesRecyclerView.setVisibility(View.GONE);
            bannerMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public LineStyle getTransportService() {
        return new DefaultStyle();
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_bar_title_favorites);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only this fragment's items, so entries already in the menu are
        // neither duplicated nor mixed in.
        menu.clear();
        inflater.inflate(R.menu.menu_favorites, menu);
        editMenuItem = menu.findItem(R.id.action_edit_favorites);
        // The favorites may have loaded before the menu was made.
        editMenuItem.setVisible(emptyFavoritesView != null && emptyFavoritesView.getVisibility() != View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set for the options menu callbacks to reach this fragment.
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Starting the action mode requires the host to be a MainActivity; the mode's callback
            // attaches the drag helper, and the adapter is switched into reorder mode.
            case R.id.action_edit_favorites:
                ((MainActivity) getActivity()).startSupportActionMode(new EditModeCallback());
                adapter.setReorderMode(true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new FloatingMenuHandler((MainActivity) getActivity(), getView());
        new BannerMenuHandler((MainActivity) getActivity(), getView());
        favouritesRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_favorites));
        // The presenter must exist before loadFavorites, which calls into it straight away.
        presenter = new FavoritesPresenter(getContext().getContentResolver(), getApiClient());
        loadFavorites();
    }

    private void fetchFavoriteInfo(List<Favorite> favorites) {
        presenter.fetchInfo(favorites, this);
    }

    /**
     * The first call also builds the adapter's listener and a drag helper bound to it; later calls
     * only update the existing adapter's data.
     */
    public void setFavorites(List<Favorite> favorites) {
        if (adapter == null) {
            adapter = new FavoritesAdapter(favorites);
            adapter.setListener(new FavoritesAdapter.OnFavoriteListener() {
                @Override
                public boolean onFavoriteLongClicked(Favorite f) {
                    confirmDelete(f);
                    return true;
                }

                @Override
                public void onFavoriteClicked(Favorite f) {
                    if (navigator != null) {
                        // A supported favorite is refreshed in place: the adapter is told it was
                        // removed, its info is fetched alone and a refresh event is logged. Any
                        // other is logged as a timetable access and opens that stop's timetable,
                        // with its style as a one-element array.
                        if (presenter.isSupported(f)) {
                            ArrayList<Favorite> clickedFavorite = new ArrayList<Favorite>();
                            clickedFavorite.add(f);
                            adapter.onFavoriteRemoved(f);
                            fetchFavoriteInfo(clickedFavorite);
                            Analytics.logEvent(new BikeFavoriteRefreshEvent(f.getCode()));
                        } else {
                            Analytics.logEvent(new TimeListAccessEvent(AnalyticsEvent.EventOrigin.favorite_list, f.getCode()));
                            navigator.openStopTimetable(f.getCode(), new int[]{f.getStyle()});
                        }
                    }
                }

                @Override
                public void onFavoritesReordered(List<Favorite> favorites) {
                    // The order is persisted through the presenter; the completion callback does
                    // nothing, so the list is not reloaded after saving.
                    presenter.saveOrder(favorites, new FavoritesPresenter.OnOrderSavedListener() {
                        @Override
                        public void onFavoritesUpdated(List<Favorite> favorites) {
                        }
                    });
                }
            });

            // Rebuilt here because the field initializers ran before any adapter existed; the new
            // callback reports moves to this adapter.
            touchCallback = new FavoriteDragCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(touchCallback);
            adapter.setTouchHelper(itemTouchHelper);
        } else {
            adapter.updateFavorites(favorites);
            adapter.refresh();
        }
        fetchFavoriteInfo(presenter.filterSupported(favorites));
        // The view may be gone when a load result arrives, so the adapter is attached only while
        // the list is still bound.
        if (favouritesRecyclerView != null) {
            favouritesRecyclerView.setAdapter(adapter);
        }
    }

    private void removeFavorite(Favorite favorite) {
        presenter.removeFavorite(favorite, new FavoritesPresenter.OnFavoriteRemovedListener() {
            @Override
            public void onDeleted() {
                // Reloading once the delete completes refreshes the list, or shows the empty state
                // when the last favorite was removed.
                loadFavorites();
            }
        });
    }

    private void confirmDelete(final Favorite favorite) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_title_delete_favorite));
        builder.setMessage(getString(R.string.dialog_message_delete_favorite, favorite.getName()));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeFavorite(favorite);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }


    @Override
    public void bindAppBar(View view) {
        // Empty
    }

    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    private class EditModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_edit_favorites, menu);
            // The drag helper is attached only while edit mode is open, so rows cannot be dragged
            // outside it.
            itemTouchHelper.attachToRecyclerView(favouritesRecyclerView);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle(getString(R.string.title_edit_favorites_action_mode));
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.action_done_editing) {
                // Finishing the mode leads to onDestroyActionMode, which undoes the edit setup.
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, including the system close action, so the helper is
            // always detached and reorder mode switched off.
            itemTouchHelper.attachToRecyclerView(null);
            adapter.setReorderMode(false);
        }
    }
}
