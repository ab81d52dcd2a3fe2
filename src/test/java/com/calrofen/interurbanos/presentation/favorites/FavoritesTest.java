/*
 * Exercises favourite stops end to end through the app's screens and its content provider. Most
 * tests start at the home list, reach a tube stop's arrivals through the search in openArrivals,
 * save or remove it with the toolbar star and its dialog, then go back and read the rows' names.
 * The helpers share the activity controller and current screen of the base test, so each step acts
 * on whatever screen the previous step left. The last test checks which thread runs the
 * repository's provider calls and its callbacks, using a provider subclass that records each call.
 */
package com.calrofen.interurbanos.presentation.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.data.database.favorites.ContentFavoritesDao;
import com.calrofen.interurbanos.data.database.favorites.FavoritesProvider;
import com.calrofen.interurbanos.data.database.favorites.repository.FavoritesRepository;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.londontimes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Favourite stops: added and removed from the arrivals screen, listed, opened, reordered and deleted at home. */
public class FavoritesTest extends AppTest {

    @Test
    public void starOnArrivalsAddsWithTypedOrStopNameAndHomeListsBoth() {
        startHome();
        assertTrue(screen().getView().findViewById(R.id.emptyFavoritesView).isShown());
        // With nothing stored, the edit action is hidden; it must show once the list has rows, as
        // checked at the end.
        assertFalse(editItem().isVisible());

        openArrivals("Oxford Circus");
        assertStar(false);
        addFavorite("Work");
        assertStar(true);
        goHome();
        openArrivals("Camden Town");
        // An empty name is saved under the stop's own name, which is why the list later reads
        // Camden Town.
        addFavorite("");
        goHome();

        // The expected order is the order of adding, with Work first.
        assertEquals(Arrays.asList("Work", "Camden Town"), names());
        assertFalse(screen().getView().findViewById(R.id.emptyFavoritesView).isShown());
        assertTrue(editItem().isVisible());
    }

    @Test
    public void tappingFavoriteOpensItsArrivals() {
        startHome();
        openArrivals("Waterloo");
        addFavorite("");
        goHome();

        // The first row is the only favourite. Its tap must lead to that stop's arrivals with the
        // star enabled before the title and star are read.
        rows().getChildAt(0).performClick();
        waitFor(() -> screen() instanceof TimeListFragment && star() != null && star().isEnabled());
        // The name shows once the arrivals answer, which may come after the favourite lookup.
        waitFor(() -> findText(toolbar(), "Waterloo") != null);
        assertStar(true);
    }

    @Test
    public void starOnFavoriteArrivalsRemovesItAfterOkOnly() {
        startHome();
        openArrivals("Oxford Circus");
        addFavorite("Work");
        goHome();
        openArrivals("Oxford Circus");
        assertStar(true);

        // The negative button must leave the stop a favourite and the star usable again.
        clickStar();
        button(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(star().isEnabled());
        assertStar(true);

        // Only the positive button removes it, and the empty view at home shows the stored list is
        // empty, not only the star.
        clickStar();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertStar(false);
        goHome();
        assertTrue(screen().getView().findViewById(R.id.emptyFavoritesView).isShown());
    }

    @Test
    public void editModeDragMovesSecondAboveFirstAndOrderSurvivesRestart() {
        startHome();
        openArrivals("Oxford Circus");
        addFavorite("Work");
        goHome();
        openArrivals("Camden Town");
        addFavorite("Home");
        goHome();

        // performIdentifierAction returns true only if the menu ran the item, so this also asserts
        // that the edit action exists.
        assertTrue(toolbar().getMenu().performIdentifierAction(R.id.action_edit_favorites, 0));
        idle();
        // Drags the second row, Home, above the first, so once Done is tapped the list reads Home,
        // Work.
        dragAboveFirst(rows().getChildAt(1));
        findText(controller.get().getWindow().getDecorView(), "Done").performClick();
        idle();
        assertEquals(Arrays.asList("Home", "Work"), names());

        // Destroying the activity and starting again shows that the new order was stored, not only
        // held by the list's adapter.
        controller.pause().stop().destroy();
        startHome();
        assertEquals(Arrays.asList("Home", "Work"), names());
        assertTrue(editItem().isVisible());
    }

    @Test
    public void longPressThenOkDeletesFavoriteAndCancelKeepsIt() {
        startHome();
        openArrivals("Oxford Circus");
        addFavorite("Work");
        goHome();

        // The long press asks with a message that names the favourite; cancelling must keep the
        // row.
        rows().getChildAt(0).performLongClick();
        idle();
        assertEquals("Delete Work from your favourites?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        button(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Work"), names());

        rows().getChildAt(0).performLongClick();
        idle();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the only favourite brings back the empty view and hides the edit action again.
        waitFor(() -> screen().getView().findViewById(R.id.emptyFavoritesView).isShown());
        assertFalse(editItem().isVisible());
    }

    /**
     * The fixed screen qualifiers and native graphics give the layout a known window height, so
     * the positions compared below come from a real measure.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lastOfTenFavoritesScrollsClearOfShortcutsInEditMode() throws Exception {
        // Writes ten favourites straight through the DAO, all for the same stop id, so the list is
        // long without going through the dialogs.
        ContentFavoritesDao dao = new ContentFavoritesDao(context.getContentResolver());
        for (int i = 1; i <= 10; i++) {
            dao.insertFavorite("940GZZLUWLO", "940GZZLUWLO", "Stop " + i, 0);
        }
        startHome();
        assertTrue(toolbar().getMenu().performIdentifierAction(R.id.action_edit_favorites, 0));
        idle();
        // Scrolls far past any content; RecyclerView stops at its last row, so the tenth favourite
        // ends up on screen.
        rows().scrollBy(0, 100_000);
        idle();

        // Position 9 is the tenth favourite. Index 1 of each location array is the y coordinate in
        // the window, so the row's bottom must not pass the top of the underground shortcut.
        View last = rows().findViewHolderForAdapterPosition(9).itemView;
        int[] row = new int[2];
        int[] shortcuts = new int[2];
        last.getLocationInWindow(row);
        screen().getView().findViewById(R.id.fabUnderground).getLocationInWindow(shortcuts);
        assertTrue(row[1] + last.getHeight() <= shortcuts[1]);
    }

    @Test
    public void repositoryWorksOffTheMainThreadAndAnswersOnIt() {
        // Registers the recording provider under the real authority, so the repository's resolver
        // calls reach it.
        Robolectric.setupContentProvider(WatchedFavoritesProvider.class, FavoritesProvider.AUTHORITY);
        FavoritesRepository repository = new FavoritesRepository(context.getContentResolver());
        List<String> answers = new ArrayList<>();
        // Each repository call is made from the previous call's callback, so the five steps run in
        // order: insert, find, load, reorder, delete. Each callback records whether it ran on the
        // main looper.
        repository.insertFavorite("940GZZLUWLO", "940GZZLUWLO", "Waterloo", 0, inserted -> {
            answers.add(onMainThread() + " inserted " + inserted.getName());
            repository.findFavorite("940GZZLUWLO", 0, found -> {
                answers.add(onMainThread() + " found " + found.getName());
                repository.loadFavorites(favorites -> {
                    answers.add(onMainThread() + " loaded " + favorites.size());
                    repository.updateFavorites(favorites, () -> {
                        answers.add(onMainThread() + " ordered");
                        repository.deleteFavorite(inserted, () -> answers.add(onMainThread() + " deleted"));
                    });
                });
            });
        });
        // Five answers means every callback in the chain ran.
        waitFor(() -> answers.size() == 5);
        assertEquals(Arrays.asList("true inserted Waterloo", "true found Waterloo", "true loaded 1",
                "true ordered", "true deleted"), answers);
        // Five provider calls are expected, each recorded as false, meaning none of them ran on
        // the main looper.
        assertEquals(5, WatchedFavoritesProvider.calls.size());
        assertFalse(WatchedFavoritesProvider.calls.contains(true));
    }

    private static boolean onMainThread() {
        // Compares loopers, so this is true only on the thread that runs the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The app's favourites provider, noting for each call whether it came on the main thread. */
    public static class WatchedFavoritesProvider extends FavoritesProvider {
        /**
         * Static, so every instance writes to the same list. CopyOnWriteArrayList lets provider
         * threads add entries while the test thread reads it.
         */
        static final List<Boolean> calls = new CopyOnWriteArrayList<>();

        /**
         * Each override records the calling thread and then delegates unchanged, so the app's
         * provider logic still runs.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            calls.add(onMainThread());
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            calls.add(onMainThread());
            return super.insert(uri, values);
        }

        @Override
        public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
            calls.add(onMainThread());
            return super.applyBatch(operations);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            calls.add(onMainThread());
            return super.delete(uri, selection, selectionArgs);
        }
    }

    /** Opens the stop's arrivals from the tube search, and waits for the star. */
    private void openArrivals(String stop) {
        // The underground button opens the tube search; the stop name is then typed into the
        // activity's search field.
        screen().getView().findViewById(R.id.fabUnderground).performClick();
        waitFor(() -> screen().getView().findViewById(R.id.recyclerView) != null);
        ((EditText) controller.get().findViewById(R.id.autocompleteEditText)).setText(stop);
        waitFor(() -> findText(screen().getView(), stop) != null);
        View row = findText(screen().getView(), stop);
        // The matching text sits inside a row, so climb the parents to the RecyclerView's direct
        // child, which is the row that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Returns only once the arrivals screen's star is enabled, so callers can tap it or read
        // it straight away.
        waitFor(() -> screen() instanceof TimeListFragment && star() != null && star().isEnabled());
    }

    /** Taps the star, types the name (or leaves it empty) and saves. */
    private void addFavorite(String name) {
        clickStar();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(name);
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the star to be enabled after saving lets the next step act on it.
        waitFor(() -> star().isEnabled());
    }

    private void clickStar() {
        assertTrue(toolbar().getMenu().performIdentifierAction(R.id.action_favorite, 0));
        // Running the looper lets the dialog the star opens appear before ShadowDialog is asked
        // for it.
        idle();
    }

    /** Waits for the star to show whether the stop is a favourite, as the lookup tells it. */
    private void assertStar(boolean favorite) {
        // A favourite shows the remove title with the filled icon; any other stop shows the add
        // title with the border icon. The title is awaited because the lookup answers later, and
        // the icon is read once the title matches.
        String title = context.getString(favorite ? R.string.remove_favorite : R.string.add_favorite);
        waitFor(() -> title.contentEquals(star().getTitle()));
        assertEquals(favorite ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white,
                shadowOf(star().getIcon()).getCreatedFromResId());
    }

    private void goHome() {
        // Presses back one screen at a time, running the looper after each press, until the
        // favourites screen is current, then waits for its list.
        while (!(screen() instanceof FavoritesFragment)) {
            controller.get().onBackPressed();
            idle();
        }
        waitFor(this::favoritesLoaded);
    }

    private void startHome() {
        startApp();
        waitFor(this::favoritesLoaded);
    }

    /** The home screen shows the stored favourites, or says there are none. */
    private boolean favoritesLoaded() {
        // Either a set adapter or the visible empty view ends the wait, covering a list with rows
        // and a list with none.
        return rows().getAdapter() != null || screen().getView().findViewById(R.id.emptyFavoritesView).isShown();
    }

    private static Button button(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a platform or an AndroidX AlertDialog; both return their
        // buttons by the DialogInterface constants.
        return dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
    }

    private MenuItem star() {
        return toolbar().getMenu().findItem(R.id.action_favorite);
    }

    private MenuItem editItem() {
        return toolbar().getMenu().findItem(R.id.action_edit_favorites);
    }

    private Toolbar toolbar() {
        return controller.get().findViewById(R.id.toolbar);
    }

    private RecyclerView rows() {
        return screen().getView().findViewById(R.id.favouritesRecyclerView);
    }

    private List<String> names() {
        // Runs the looper first so pending adapter changes are laid out. Only rows attached as
        // children are read.
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            names.add(((TextView) rows().getChildAt(i).findViewById(R.id.favoriteNameTextView)).getText().toString());
        }
        return names;
    }

    /**
     * Presses the row's reorder handle and moves the finger a little past the top of the list, as
     * a finger does. No looper run until the finger is up: the list scrolls at its edge each frame.
     */
    private void dragAboveFirst(View row) {
        RecyclerView list = rows();
        View handle = row.findViewById(R.id.buttonReorder);
        // x is the handle's centre inside the row. y adds the row's top to get that centre in list
        // coordinates, and toY drops the row offset and takes away 5 px. For a handle at top 10
        // with height 40 in a row at top 80: y = 110 and toY = 25.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        float toY = handle.getTop() + handle.getHeight() / 2f - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves at event times 1 to 10 step the finger evenly from y to toY, for example from
        // 110 to 25 in steps of 8.5.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }

    private static View find(View root, Class<?> type) {
        // Depth-first search that checks a view before its children and returns the first view of
        // the type, or null if there is none.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
