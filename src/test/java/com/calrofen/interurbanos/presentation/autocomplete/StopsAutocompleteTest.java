/*
 * Drives the stop search from the home screen. Each transport shortcut, floating or banner, opens
 * a search listing that transport's stops; typing narrows the list, and tapping a row opens
 * arrivals for that stop. A favourite is stored before start so the banner shortcuts appear. The
 * helpers read results from the adapter's cursor and wait on the main looper until the cursor and
 * the laid-out rows both match.
 */
package com.calrofen.interurbanos.presentation.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.cursor.CursorRecyclerAdapter;
import com.calrofen.interurbanos.data.database.favorites.ContentFavoritesDao;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.londontimes.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Finding a stop by transport and name from the home screen's shortcut buttons. */
public class StopsAutocompleteTest extends AppTest {

    /**
     * The full list each shortcut must show with an empty query, in listed order.
     */
    private static final List<String> UNDERGROUND = Arrays.asList("Bank DLR", "Camden Town", "Canning Town",
            "Cutty Sark", "King's Cross St. Pancras", "Oxford Circus", "Waterloo");
    private static final List<String> BUS = Arrays.asList("Camden Town Station", "Oxford Circus Station",
            "Trafalgar Square", "Waterloo Station");
    private static final List<String> OVERGROUND = Arrays.asList("Clapham Junction", "Highbury & Islington",
            "Shoreditch High Street");
    private static final List<String> RAIL = Arrays.asList("Ilford", "Liverpool Street", "Stratford");

    /**
     * Set by startWithFavorite; tap and search look views up through it.
     */
    private MainActivity activity;

    /** The stop names the search list holds, in its order. */
    private List<String> listed() {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen().getView().findViewById(R.id.recyclerView);
        if (list.getAdapter() != null) {
            // The cursor holds the whole result, while the RecyclerView binds only the rows that
            // fit on screen.
            Cursor cursor = ((CursorRecyclerAdapter<?>) list.getAdapter()).getCursor();
            // Stops at the first position moveToPosition rejects, so a null or empty cursor yields
            // an empty list.
            for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
                names.add(cursor.getString(cursor.getColumnIndex("ZNAME")));
            }
        }
        return names;
    }

    private RecyclerView search(String text, List<String> expected) {
        // null leaves the field as it is, to check the list shown right after a shortcut tap or a
        // return.
        if (text != null) {
            ((EditText) activity.findViewById(R.id.autocompleteEditText)).setText(text);
        }
        RecyclerView list = screen().getView().findViewById(R.id.recyclerView);
        // Waits until the cursor holds the expected names and rows are laid out exactly when that
        // list is non-empty, so a layout that has not caught up with the cursor is not accepted.
        waitFor(() -> listed().equals(expected) && (list.getChildCount() > 0) != expected.isEmpty());
        return list;
    }

    private void tap(int id) {
        View button = activity.findViewById(id);
        // performClick fires even on a hidden view, so visibility is asserted first to match what
        // a user can tap.
        assertTrue(button.isShown());
        button.performClick();
        idle();
    }

    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private MainActivity startWithFavorite() {
        // A favourite, so the home screen shows its banner shortcuts as well as the floating ones.
        new ContentFavoritesDao(context.getContentResolver()).insertFavorite("47001", "47001", "Waterloo Station", 5);
        activity = startApp();
        // Waits until the banner is on screen so its shortcuts pass the visibility check in tap.
        waitFor(() -> activity.findViewById(R.id.bannerMenu).isShown());
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shortcutsListTheirStopsTypingNarrowsAndTappingOpensArrivals() {
        startWithFavorite();
        // Each shortcut id is paired with the stops it must list; the floating and banner buttons
        // for one transport share one list.
        Object[][] shortcuts = {
                {R.id.fabUnderground, UNDERGROUND}, {R.id.fabBus, BUS}, {R.id.fabOverground, OVERGROUND},
                {R.id.fabTFLRail, RAIL}, {R.id.bannerShortcutUnderground, UNDERGROUND},
                {R.id.bannerShortcutBus, BUS}, {R.id.bannerShortcutOverground, OVERGROUND},
                {R.id.bannerShortcutRail, RAIL}};
        for (Object[] shortcut : shortcuts) {
            tap((Integer) shortcut[0]);
            search(null, (List<String>) shortcut[1]);
            // Returns to the home screen so the next shortcut is visible.
            back();
        }
        // The map shortcuts must open the map screen instead of a search.
        for (int map : new int[]{R.id.fabMap, R.id.bannerShortcutMap}) {
            tap(map);
            assertTrue(screen() instanceof MapFragment);
            back();
        }

        tap(R.id.fabUnderground);
        // Looked up once while the search screen is current and checked after each search.
        View empty = screen().getView().findViewById(R.id.emptyListTextView);
        search("zzz", new ArrayList<>());
        assertTrue(empty.isShown());
        // A case-insensitive substring match: CROSS finds only King's Cross St. Pancras.
        View row = search("CROSS", Arrays.asList("King's Cross St. Pancras")).getChildAt(0);
        assertFalse(empty.isShown());

        // The row: name, the tube logo and a badge for each line in the line's colour.
        assertEquals("King's Cross St. Pancras", ((TextView) row.findViewById(R.id.nameEditText)).getText().toString());
        ImageView logo = row.findViewById(R.id.serviceImageView);
        assertEquals(R.drawable.logo_tube, Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId());
        ViewGroup badges = row.findViewById(R.id.servicesContainerList);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < badges.getChildCount(); i++) {
            lines.add(((TextView) badges.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Circle", "Hammersmith", "Metropolitan", "Northern", "Piccadilly", "Victoria"), lines);
        // Badge 3 is Northern in the alphabetical list above; its background must use that line's
        // colour resource.
        assertEquals(context.getColor(R.color.line_tube_Nothern),
                ((GradientDrawable) badges.getChildAt(3).getBackground()).getColor().getDefaultColor());

        row.performClick();
        idle();
        assertTrue(screen() instanceof TimeListFragment);
        // Passes once the stop's name shows anywhere in the window.
        waitFor(() -> findText(activity.getWindow().getDecorView(), "King's Cross St. Pancras") != null);
    }

    @Test
    public void clearButtonAndComingBackFromArrivalsListAllStopsAndTapOpensTheTappedRow() {
        startWithFavorite();
        tap(R.id.bannerShortcutBus);
        EditText field = activity.findViewById(R.id.autocompleteEditText);
        // Text is typed first so the clear icon is shown; width minus 2 at mid-height falls inside
        // the icon strip at the right edge.
        search("zzz", new ArrayList<>());
        long now = SystemClock.uptimeMillis();
        float x = field.getWidth() - 2, y = field.getHeight() / 2f;
        // Down then up, as a real tap; only the up clears the field.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("", field.getText().toString());
        // The cleared field must bring back the full bus list.
        search(null, BUS);

        // The tapped row, not the row bound last, is the stop opened.
        search("station", Arrays.asList("Camden Town Station", "Oxford Circus Station", "Waterloo Station"))
                .getChildAt(1).performClick();
        idle();
        // Row 1 of the filtered list is Oxford Circus Station, which must arrive as stop code
        // 73805 in the arrivals screen's arguments.
        assertEquals("73805", screen().getArguments().getString("KEY_ARGUMENT_STOP_CODE"));
        back();
        // Back must return to the search with an empty field and every bus stop listed.
        assertTrue(screen() instanceof StopsAutocompleteFragment);
        search(null, BUS);
        assertEquals("", ((EditText) activity.findViewById(R.id.autocompleteEditText)).getText().toString());
    }
}
