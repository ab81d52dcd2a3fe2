/*
 * Drives the stops map through the app's screens: where the camera starts, which stop markers show
 * at which zoom, a tapped marker's info window, the search, and the map opened from an arrivals
 * screen. Helpers read the GoogleMap from the current screen's MapView and gather marker titles
 * into a sorted set. To fake a device location, fine location is granted and a last known GPS
 * location is set before the app starts. Each test stores its activity in a field, and the warning
 * and toolbar lookups read from it.
 */
package com.calrofen.interurbanos.presentation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.londontimes.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The stops map: its position, the stops' markers and windows, the search, and where it opens. */
public class MapTest extends AppTest {

    /**
     * Notice shown when the map is zoomed out too far for markers; it is searched for anywhere in
     * the window.
     */
    private static final String WARNING = "Zoom in to see the stops";

    private MainActivity activity;

    private GoogleMap map() {
        return ((MapView) screen().getView().findViewById(R.id.mapView)).getMap();
    }

    private Set<String> markers() {
        // A TreeSet keeps each title once and in order, so duplicates vanish here. The revisit
        // test counts raw titles for that reason.
        Set<String> titles = new TreeSet<>();
        for (Marker marker : map().getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private GoogleMap openFromDrawer() {
        activity = startApp();
        openDrawerItem(R.id.nav_map);
        waitFor(() -> screen() instanceof MapFragment && screen().getView() != null);
        return map();
    }

    private void assertCamera(double latitude, double longitude, float zoom) {
        CameraPosition camera = map().getCameraPosition();
        // The target must match to 1e-4 degrees, about 11 m in latitude, and the zoom must match
        // exactly.
        assertEquals(latitude, camera.target.latitude, 1e-4);
        assertEquals(longitude, camera.target.longitude, 1e-4);
        assertEquals(zoom, camera.zoom, 0f);
    }

    private void setDeviceLocation(double latitude, double longitude) {
        // Grants the permission first so the app may read the location, then stamps the location
        // with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private boolean warningShown() {
        return findText(activity.getWindow().getDecorView(), WARNING) != null;
    }

    private String text(View window, int id) {
        View view = window.findViewById(id);
        // Null means the view is hidden, which is how the tube window's missing code is asserted.
        return view.isShown() ? ((TextView) view).getText().toString() : null;
    }

    private String pills(View window) {
        ViewGroup lines = window.findViewById(R.id.servicesContainer);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Joins the line pills' texts with single spaces, in child order.
            text.append(i == 0 ? "" : " ").append(((TextView) lines.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void shortcutOpensMapOnCentralLondonWithMarkersOfVisibleStopsOnly() {
        activity = startApp();
        activity.findViewById(R.id.bannerShortcutMap).performClick();
        waitFor(() -> screen() instanceof MapFragment && screen().getView() != null);
        waitFor(() -> !markers().isEmpty());
        // Opens on central London at zoom 15, with only the stop in that view given a marker.
        assertCamera(51.5074, -0.1278, 15);
        assertEquals(Set.of("Trafalgar Square"), markers());
    }

    @Test
    public void zoomingOutToThresholdClearsMarkersAndWarnsUntilZoomedInAgain() {
        GoogleMap map = openFromDrawer();
        waitFor(() -> markers().equals(Set.of("Trafalgar Square")));
        assertFalse(warningShown());

        // Zooming out to 14 must clear the markers and show the warning; zooming back to 15 must
        // reverse both.
        map.moveCamera(CameraUpdateFactory.zoomTo(14));
        waitFor(() -> warningShown() && markers().isEmpty());

        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        waitFor(() -> !warningShown() && markers().equals(Set.of("Trafalgar Square")));
    }

    @Test
    public void regionVisitedAgainKeepsOneMarkerPerStop() {
        GoogleMap map = openFromDrawer();
        // Visits the City, moves to Camden and comes back, so the first region's stops are loaded
        // a second time.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.5155, -0.0852), 15.5f));
        waitFor(() -> markers().containsAll(Set.of("Bank DLR", "Liverpool Street")));
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.539580, -0.142910)));
        waitFor(() -> markers().contains("Camden Town"));
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5155, -0.0852)));
        // Waits until no loader is running, so the revisit's results are in before the markers are
        // counted.
        waitFor(() -> !LoaderManager.getInstance(screen()).hasRunningLoaders());

        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        // The raw list keeps duplicates, so each stop counting once and the list matching the
        // set's size show that no title repeats.
        assertEquals(1, Collections.frequency(titles, "Bank DLR"));
        assertEquals(1, Collections.frequency(titles, "Liverpool Street"));
        assertEquals(markers().size(), titles.size());
    }

    @Test
    public void tappedMarkerShowsStopWindowWhoseTapOpensArrivals() {
        GoogleMap map = openFromDrawer();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.5035, -0.1140), 16));
        waitFor(() -> markers().containsAll(Set.of("Waterloo", "Waterloo Station")));
        Marker tube = null;
        Marker bus = null;
        // Picks the two markers by title; the loop keeps the last match of each.
        for (Marker marker : map.getMarkers()) {
            tube = "Waterloo".equals(marker.getTitle()) ? marker : tube;
            bus = "Waterloo Station".equals(marker.getTitle()) ? marker : bus;
        }

        // Tube stops give no real-time code; bus stops show theirs.
        assertTrue(map.clickMarker(tube));
        idle();
        View window = map.getInfoWindowView();
        assertEquals("Waterloo", text(window, R.id.textViewWindowTitle));
        assertNull(text(window, R.id.textViewWindowDescription));
        assertEquals("Bakerloo Jubilee Northern Waterloo", pills(window));

        assertTrue(map.clickMarker(bus));
        idle();
        window = map.getInfoWindowView();
        assertEquals("Waterloo Station", text(window, R.id.textViewWindowTitle));
        // The bus window shows the stop code 47001 and its routes.
        assertEquals("47001", text(window, R.id.textViewWindowDescription));
        assertEquals("1 59 68 168 176", pills(window));

        // Tapping the window opens the arrivals screen, whose toolbar names the bus stop's code.
        window.performClick();
        waitFor(() -> screen() instanceof TimeListFragment
                && findText(activity.findViewById(R.id.toolbar), "47001") != null);
    }

    @Test
    public void searchMovesMapToChosenStopWithItsWindowOpen() {
        openFromDrawer();
        waitFor(() -> !markers().isEmpty());
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        search.setQuery("camden", true);
        // Submitting the query must give two suggestions for camden.
        waitFor(() -> search.getSuggestionsAdapter() != null && search.getSuggestionsAdapter().getCount() == 2);

        // A tap on the second suggestion (names in order: Camden Town, Camden Town Station).
        SearchView.SearchAutoComplete field = search.findViewById(R.id.search_src_text);
        // Calls the suggestion field's item click listener directly for position 1, the second
        // suggestion, with null parent and view.
        field.getOnItemClickListener().onItemClick(null, null, 1, 0);
        waitFor(() -> map().getInfoWindowMarker() != null);
        assertEquals("Camden Town Station", map().getInfoWindowMarker().getTitle());
        // The map centres on the chosen stop at zoom 17 with its window open.
        assertCamera(51.539580, -0.142910, 17);
    }

    @Test
    public void mapFromArrivalsCentresOnTheirStopRatherThanDeviceLocation() {
        // The device is placed near King's Cross, yet the map must centre on the stop the arrivals
        // belong to.
        setDeviceLocation(51.5301, -0.1235);
        activity = startApp();
        activity.findViewById(R.id.bannerShortcutBus).performClick();
        waitFor(() -> findText(screen().getView(), "Camden Town Station") != null);
        View row = findText(screen().getView(), "Camden Town Station");
        // Climbs from the matched text to the RecyclerView's direct child, the row that takes the
        // click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> screen() instanceof TimeListFragment && screen().getView() != null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The map action is awaited until it exists and is enabled, because tapping it any earlier
        // could fail.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_map) != null
                && toolbar.getMenu().findItem(R.id.action_map).isEnabled());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_map, 0));

        waitFor(() -> screen() instanceof MapFragment && screen().getView() != null
                && map().getInfoWindowMarker() != null);
        assertEquals("Camden Town Station", map().getInfoWindowMarker().getTitle());
        assertCamera(51.539580, -0.142910, 17);
    }

    @Test
    public void drawerMapCentresOnDeviceLocation() {
        setDeviceLocation(51.5301, -0.1235);
        openFromDrawer();
        waitFor(() -> markers().contains("King's Cross St. Pancras"));
        // Opened from the drawer with a device location set, the map centres there at zoom 16 and
        // shows nearby King's Cross St. Pancras.
        assertCamera(51.5301, -0.1235, 16);
    }
}
