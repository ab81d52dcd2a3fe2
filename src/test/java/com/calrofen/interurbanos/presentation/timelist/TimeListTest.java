/*
 * Covers the arrivals screen, TimeListFragment, against the server. A test reaches it through a
 * home-screen shortcut and the stop search, or through a favourite inserted before the app starts.
 * Helpers find rows by their texts, tap the enclosing list row, read time rows as service plus
 * destination, run toolbar items, and fake a pull-to-refresh. The tests cover listings and
 * colours, refresh requests, empty, unknown and failing stops, incidents, the ad row and the map
 * item. The tall screen qualifier lets every row of a list be attached, since rows are read only
 * from its children.
 */
package com.calrofen.interurbanos.presentation.timelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.core.storage.SubscriptionChecker;
import com.calrofen.interurbanos.data.database.favorites.ContentFavoritesDao;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.autocomplete.StopsAutocompleteFragment;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.londontimes.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import apiserver.ApiServer;

/** Arrivals for a stop, reached from the home screen's shortcuts and favourites. */
@Config(qualifiers = "w400dp-h1400dp")
public class TimeListTest extends AppTest {

    /**
     * The activity of the current run: openFromShortcut starts it only when it is null, while
     * openFavourite always starts a new one.
     */
    private MainActivity activity;

    /**
     * The subscription flag is static, so it is cleared after every test, even one that fails
     * midway.
     */
    @After
    public void unpaid() throws Exception {
        setPaid(false);
    }

    /** Billing answers unpaid in the app; only this test makes the subscription active. */
    private static void setPaid(boolean paid) throws Exception {
        // The private static field is set by reflection with a null receiver, since no instance is
        // involved.
        Field active = SubscriptionChecker.class.getDeclaredField("active");
        active.setAccessible(true);
        active.setBoolean(null, paid);
    }

    /** From the home screen: a shortcut, then the stop in the search list. */
    private void openFromShortcut(int shortcut, String stopName) {
        // A second shortcut in the same test reuses the running activity, which the caller has
        // first brought back to the home screen.
        if (activity == null) {
            activity = startApp();
        }
        activity.findViewById(shortcut).performClick();
        // The row is tapped only once the search list shows the stop's name.
        waitFor(() -> screen() instanceof StopsAutocompleteFragment && findText(screen().getView(), stopName) != null);
        tapRow(findText(screen().getView(), stopName));
    }

    /** A favourite saved earlier, tapped on the home screen. */
    private void openFavourite(String code, String name, int style) {
        // The favourite is stored before startApp, so the home screen lists it when it loads.
        new ContentFavoritesDao(context.getContentResolver()).insertFavorite(code, code, name, style);
        activity = startApp();
        waitFor(() -> findText(screen().getView(), name) != null);
        tapRow(findText(screen().getView(), name));
    }

    private void tapRow(View view) {
        // The loop climbs from the text to the RecyclerView's direct child, so the click reaches
        // the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> screen() instanceof TimeListFragment && screen().getView() != null);
    }

    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    private boolean shown(int id) {
        return view(id).isShown();
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.timeListRecyclerView);
    }

    private boolean listed() {
        // isShown is false when the list or any ancestor is hidden, so the error and empty states
        // count as not listed.
        return list().isShown() && list().getChildCount() > 0;
    }

    /** The list's time rows as "service destination". */
    private List<String> services() {
        List<String> services = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            TextView service = list().getChildAt(i).findViewById(R.id.serviceTextView);
            // Children without a service text, such as the ad row, are skipped, so only time rows
            // are collected.
            if (service != null) {
                TextView destination = list().getChildAt(i).findViewById(R.id.destinationTextView);
                services.add(service.getText() + " " + destination.getText());
            }
        }
        return services;
    }

    private View row(String service, String destination) {
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (findText(row, service) != null && findText(row, destination) != null) {
                return row;
            }
        }
        // The message lists the rows found, so a mismatch shows what was on screen.
        throw new AssertionError("no row " + service + " " + destination + " in " + services());
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no item has the id, so a missing menu item
        // fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** Drags the list down and lets the spinner settle, which starts a refresh. */
    private void swipeDown() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        // All events share one down time, and the moves go 20 px at a time from y 10 to 610 before
        // the up at 700 ms, far enough for the layout to be refreshing afterwards.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, 10 + y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        // One second of looper time lets the spinner animate to its refreshing position before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        // Robolectric runs the spinner's animation but never calls View.onAnimationEnd, where the
        // spinner tells the layout that it has settled.
        try {
            // onAnimationEnd is protected on View, hence the reflection, and it is called on the
            // layout's ImageView children, which are where the spinner is.
            Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            onAnimationEnd.setAccessible(true);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                if (swipe.getChildAt(i) instanceof ImageView) {
                    onAnimationEnd.invoke(swipe.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private AlertDialog dialog() {
        // The dialog appears only after a server answer, so the test waits until the latest dialog
        // is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void busAndTubeStopsListServicesByDestinationWithThreeTimesPlatformsAndLineColours() {
        openFromShortcut(R.id.bannerShortcutBus, "Oxford Circus Station");
        waitFor(this::listed);
        // Four departures a direction come from the server; a direction ending here is left out.
        assertEquals(new HashSet<>(Arrays.asList("8 Victoria", "8 Bow Church", "25 Ilford", "25 Holborn Circus",
                "55 Leyton Baker's Arms", "73 Stoke Newington")), new HashSet<>(services()));
        // The set ignores order, and the size check rules out a service and destination listed
        // twice.
        assertEquals(6, services().size());
        View bus = row("25", "Ilford");
        // The bus row shows a third time but no first platform.
        assertTrue(bus.findViewById(R.id.timeTextView3).isShown());
        assertFalse(bus.findViewById(R.id.platformTextView1).isShown());
        assertEquals(context.getColor(R.color.line_indicator_red_bus),
                ((TextView) bus.findViewById(R.id.serviceTextView)).getCurrentTextColor());

        // Two backs leave the arrivals and the search, which returns to the home screen for the
        // next shortcut.
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        openFromShortcut(R.id.bannerShortcutUnderground, "Camden Town");
        waitFor(this::listed);
        assertEquals(new HashSet<>(Arrays.asList("Northern Edgware", "Northern Morden")), new HashSet<>(services()));
        View tube = row("Northern", "Morden");
        assertTrue(tube.findViewById(R.id.timeTextView3).isShown());
        // "Southbound - Platform 2" shows its platform alone.
        assertEquals("Platform 2", text(tube, R.id.platformTextView3));
        assertEquals("Platform 1", text(row("Northern", "Edgware"), R.id.platformTextView1));
        // Tube rows take the line's colour, just as the bus row above took the bus colour.
        assertEquals(context.getColor(R.color.line_tube_Nothern),
                ((TextView) tube.findViewById(R.id.serviceTextView)).getCurrentTextColor());
    }

    @Test
    public void swipeAndRefreshItemReloadTheTimesWithoutPilingThemUp() {
        openFromShortcut(R.id.bannerShortcutBus, "Waterloo Station");
        // Ten services by destination and the ad.
        waitFor(() -> listed() && list().getAdapter().getItemCount() == 11);

        menu(R.id.action_refresh);
        // Waiting for the loading view to hide with the count still at 11 shows the reload
        // replaced the times rather than appending them.
        waitFor(() -> !shown(R.id.loadingProgress) && list().getAdapter().getItemCount() == 11);
        swipeDown();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        waitFor(() -> !swipe.isRefreshing() && listed() && list().getAdapter().getItemCount() == 11);
        // The server logs one mode per times request: the first load is normal, and the menu
        // refresh and the swipe are each marked refresh.
        assertEquals(Arrays.asList("normal", "refresh", "refresh"), server.getRequestModes());
    }

    @Test
    public void stopWithoutDeparturesShowsNoTimesView() {
        openFavourite("930GBSP", "Bankside Pier", 4);
        // The stop has no departures, so the no-times text shows in place of the list.
        waitFor(() -> shown(R.id.noTimesAvailableTextView));
        assertFalse(list().isShown());
        // The toolbar still names the stop.
        assertEquals("Bankside Pier", text(activity.findViewById(R.id.toolbar), R.id.stopNameTextView));
    }

    @Test
    public void withoutServerNoNetworkViewShowsAndSwipeReloadsOnceItIsBack() {
        server.stop();
        openFromShortcut(R.id.bannerShortcutBus, "Waterloo Station");
        waitFor(() -> shown(R.id.networkErrorView));
        assertFalse(list().isShown());

        server = ApiServer.start(ApiServer.portOf(context.getString(R.string.api_base_url)));
        swipeDown();
        waitFor(this::listed);
        assertFalse(shown(R.id.networkErrorView));
        assertEquals(Arrays.asList("refresh"), server.getRequestModes());
    }

    @Test
    public void codeUnknownToDatabaseAndServerOrEmptyShowsNotFoundAndGoesBack() {
        // Code 99999 is unknown to both the database and the server, and OK on the dialog returns
        // to the favourites.
        openFavourite("99999", "Old stop", 5);
        AlertDialog dialog = dialog();
        assertEquals("Stop not found.", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen() instanceof FavoritesFragment);

        // The activity is called directly with an empty code, and it gives the same dialog and the
        // same way back.
        activity.openStopTimetable("", 5);
        dialog = dialog();
        assertEquals("Stop not found.", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen() instanceof FavoritesFragment);
    }

    @Test
    public void serverErrorShowsReportPanelWithCountRefusesEmptyMessageAndCountsSentReport() {
        openFromShortcut(R.id.bannerShortcutRail, "Ilford");
        waitFor(() -> shown(R.id.reportCountView));
        // The server errs for this stop, so the report panel shows instead of the list, with zero
        // reports counted.
        assertEquals("0", text(screen().getView(), R.id.reportCountTextView));
        assertFalse(list().isShown());

        view(R.id.buttonNotifyError).performClick();
        idle();
        // An empty message is refused with a toast, and the form stays open.
        view(R.id.buttonSubmit).performClick();
        idle();
        assertEquals(context.getString(R.string.message_report_cant_be_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.viewStopReportForm));

        ((TextView) view(R.id.reportMessageEditText)).setText("No departures shown for two days");
        view(R.id.buttonSubmit).performClick();
        // A sent report switches to the sent view, and the count, read again only after a refresh,
        // rises to 1.
        assertTrue(shown(R.id.viewStopReportSent));
        menu(R.id.action_refresh);
        waitFor(() -> shown(R.id.reportCountView) && "1".equals(text(screen().getView(), R.id.reportCountTextView)));
    }

    @Test
    public void incidentShowsBannerAndTappingItShowsTheIncident() {
        openFromShortcut(R.id.bannerShortcutBus, "Trafalgar Square");
        waitFor(() -> shown(R.id.bannerMessage));
        assertNotNull(findText(view(R.id.bannerMessage), "Trafalgar Square: stop closed"));

        view(R.id.bannerMessage).performClick();
        View incident = dialog().getWindow().getDecorView();
        assertNotNull(findText(incident, "Trafalgar Square: stop closed"));
        // The dialog repeats the banner's title and shows the incident text as its message.
        assertTrue(text(incident, android.R.id.message).startsWith("Routes 6, 9, 12, 15, 23 and 139 do not call"));
    }

    @Test
    public void nativeAdRowIsThirdUnlessSubscribed() throws Exception {
        openFromShortcut(R.id.bannerShortcutBus, "Oxford Circus Station");
        // The ad view is child 2, the third row, which makes 7 items from the 6 time rows.
        waitFor(() -> list().getChildCount() > 2 && list().getChildAt(2) instanceof UnifiedNativeAdView);
        assertEquals(7, list().getAdapter().getItemCount());

        activity.onBackPressed();
        // The flag is set after leaving the arrivals, so the reopened list is built for a
        // subscriber.
        setPaid(true);
        waitFor(() -> findText(screen().getView(), "Oxford Circus Station") != null);
        tapRow(findText(screen().getView(), "Oxford Circus Station"));
        waitFor(this::listed);
        idle();
        // Subscribed, the adapter holds just the six time rows.
        assertEquals(6, list().getAdapter().getItemCount());
        assertEquals(6, services().size());
    }

    @Test
    public void mapItemOpensTheMapOnTheStop() {
        openFromShortcut(R.id.bannerShortcutUnderground, "Camden Town");
        waitFor(this::listed);
        menu(R.id.action_map);
        waitFor(() -> screen() instanceof MapFragment && screen().getView() != null);
        GoogleMap map = ((MapView) view(R.id.mapView)).getMap();
        // The info window opens on the stop's marker, and the camera target is compared within
        // 1e-4 degrees.
        waitFor(() -> map.getInfoWindowMarker() != null);
        assertEquals("Camden Town", map.getInfoWindowMarker().getTitle());
        assertEquals(51.539292, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(-0.142740, map.getCameraPosition().target.longitude, 1e-4);
    }
}
