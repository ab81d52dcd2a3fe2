/*
 * Robolectric tests of the timetable screens, reached through the app's drawer after AppTest
 * starts the app. openTimetables opens the search fragment. search types a query into the
 * activity's text field and reads the service names off the laid-out rows. openTimetable clicks
 * the single result and answers the direction dialog by index. Image loads and dialogs arrive on
 * the main looper, so checks are wrapped in waitFor, and the looper is idled by hand wherever a
 * test waits on an image.
 */
package com.calrofen.interurbanos.presentation.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.londontimes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Timetables: the search by service name, one timetable's image per direction, a service with no image. */
public class TimetablesTest extends AppTest {

    /**
     * Looked up again on each call, so it reads the list of whatever fragment screen() returns at
     * that moment rather than a stale one.
     */
    private RecyclerView list() {
        return screen().getView().findViewById(R.id.recyclerView);
    }

    private RecyclerView openTimetables() {
        startApp();
        openDrawerItem(R.id.nav_timetables);
        // The adapter is waited for too, since the fragment and its view can exist before the list
        // has one.
        waitFor(() -> screen() instanceof TimetableSearchFragment && screen().getView() != null
                && list().getAdapter() != null);
        return list();
    }

    /** Types the query and waits for the list of that many timetables. */
    private List<String> search(String query, int count) {
        ((EditText) controller.get().findViewById(R.id.autocompleteEditText)).setText(query);
        // Both counts must match: the adapter's size shows the filter ran, and the child count
        // shows the rows are laid out, so findViewByPosition below finds each one; for "line" both
        // are 3.
        waitFor(() -> list().getAdapter().getItemCount() == count && list().getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list().getLayoutManager().findViewByPosition(i);
            names.add(((TextView) row.findViewById(R.id.serviceNameTextView)).getText().toString());
        }
        return names;
    }

    /** Opens the only timetable found for the query and picks the direction at that index. */
    private void openTimetable(String query, int direction) {
        search(query, 1);
        // Clicks row 0, which search has just shown to be the only match.
        list().getLayoutManager().findViewByPosition(0).performClick();
        waitFor(() -> screen() instanceof TimetableFragment && ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView items = dialog.getListView();
        assertEquals("Inbound", items.getAdapter().getItem(0));
        assertEquals("Outbound", items.getAdapter().getItem(1));
        // The position is the direction index: 0 picks Inbound, 1 Outbound, as checked above.
        items.performItemClick(null, direction, direction);
    }

    /** Lets Picasso's batched answers reach the main thread. */
    private static void idleABit() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void tap(View view, long time) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each tap is a DOWN at the given time and an UP 50 ms later at (100, 100); two taps
            // 150 ms apart leave 100 ms between the first UP and the second DOWN, inside Android's
            // double-tap timeout.
            MotionEvent event = MotionEvent.obtain(time, time + (action == MotionEvent.ACTION_UP ? 50 : 0), action, 100, 100, 0);
            view.dispatchTouchEvent(event);
            // Events come from a pool, so each one is handed back after dispatch.
            event.recycle();
        }
    }

    @Test
    public void typingPartOfANameListsTheMatchingTimetablesOrTheEmptyText() {
        RecyclerView list = openTimetables();
        // With no query typed, every timetable is listed: 10 of them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Bakerloo line", "Northern line", "Victoria line"), search("line", 3));
        // Matching is by substring ignoring case: "green" finds both "Wood Green" and "Greenwich".
        assertEquals(Arrays.asList("N29 Trafalgar Square - Wood Green", "RB1 Westminster - Greenwich"),
                search("green", 2));
        // The empty text stays hidden while rows exist; after "zzz" finds none, it shows "Nothing
        // found".
        assertEquals(View.GONE, screen().getView().findViewById(R.id.emptyListTextView).getVisibility());
        search("zzz", 0);
        assertNotNull(findText(screen().getView(), "Nothing found"));
    }

    @Test
    public void choosingATimetableAsksTheDirectionAndShowsItsImageZoomable() {
        openTimetables();
        // Direction 1 is Outbound, which the blue pixel check below depends on.
        openTimetable("73 ", 1);
        assertEquals("73 Oxford Circus - Stoke Newington", String.valueOf(controller.get().getSupportActionBar().getTitle()));
        ImageView image = screen().getView().findViewById(R.id.timtableImage);
        waitFor(() -> {
            // The looper is idled inside the wait, as the image only arrives through main-thread
            // messages.
            idleABit();
            return image.getDrawable() != null;
        });
        assertEquals(600, image.getDrawable().getIntrinsicWidth());
        // The server draws the outbound image blue, the inbound one green.
        assertEquals(0xFF1565C0, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(100, 200));
        assertEquals(View.GONE, screen().getView().findViewById(R.id.loadingProgress).getVisibility());

        // A double tap zooms in.
        float[] before = new float[9];
        // MSCALE_X is the horizontal scale of the image matrix; a zoom raises it.
        image.getImageMatrix().getValues(before);
        long now = SystemClock.uptimeMillis();
        tap(image, now);
        tap(image, now + 150);
        // Two idle rounds give the main looper 400 ms to run the gesture's posted work before the
        // scale is read.
        idleABit();
        idleABit();
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X]);
    }

    @Test
    public void serviceWithNoImageSaysNotAvailableAndGoesBack() {
        openTimetables();
        // Direction 0, Inbound, for a service whose image is missing.
        openTimetable("N29", 0);
        waitFor(() -> {
            idleABit();
            // getLatestDialog is the newest dialog, so the wait only ends once the not-available
            // dialog has replaced the direction dialog.
            return ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This timetable is not available.") != null;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the message returns to the search screen.
        waitFor(() -> screen() instanceof TimetableSearchFragment);
    }
}
