/*
 * Drives the service maps section, opened from the drawer, against the local server. Each test
 * waits for a given fragment class to be the screen and for its list to have bound rows, then taps
 * rows by position. mapShown checks a map screen's title and waits for its zoomable image.
 * closeErrorDialog waits for the network error dialog and clears the server's failure status
 * before pressing OK, so the screen reached next can load. The tests cover the transports list, a
 * one-map transport, a grid of maps, and failures before and after the list loads.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.londontimes.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Service maps: the transports, one map's zoomable image, a transport's grid of maps, the error paths. */
public class ServiceMapsTest extends AppTest {

    /** Opens the service maps from the drawer; with the server up, waits for the transports. */
    private void openServiceMaps(boolean loaded) {
        startApp();
        openDrawerItem(R.id.nav_service_maps);
        if (loaded) {
            // The test waits only when the server is up, because with it stopped the list never
            // gets rows and the caller waits for the error dialog instead.
            waitFor(() -> screen() instanceof ServiceListFragment && shownList());
        }
    }

    private RecyclerView list() {
        return screen().getView().findViewById(R.id.itemListRecyclerView);
    }

    private boolean shownList() {
        // A null view means the fragment is not created yet, and the adapter and child checks tell
        // whether rows are bound.
        return screen().getView() != null && list().getAdapter() != null && list().getChildCount() > 0;
    }

    private void tap(int position) {
        // findViewByPosition gives null for a row that is not laid out, so only rows on screen can
        // be tapped.
        list().getLayoutManager().findViewByPosition(position).performClick();
    }

    private SubsamplingScaleImageView mapShown(String title) {
        waitFor(() -> screen() instanceof ServiceMapFragment && screen().getView() != null);
        assertEquals(title, String.valueOf(controller.get().getSupportActionBar().getTitle()));
        SubsamplingScaleImageView image = screen().getView().findViewById(R.id.mapImageView);
        // Each poll goes through later, because waitFor alone would not move the looper clock that
        // the image delivery waits on.
        waitFor(() -> later(image::hasImage));
        return image;
    }

    /** Lets the clock run on, so that Picasso's batched deliveries (200 ms) arrive. */
    private static boolean later(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return condition.getAsBoolean();
    }

    private static long picassoDispatchers() {
        // Counts the live threads with this name, so the difference before and after a step shows
        // how many Picasso dispatchers that step started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    /** Waits for the error dialog, lets the server answer again and closes the dialog. */
    private void closeErrorDialog() {
        waitFor(() -> later(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.error_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The failure status is cleared before OK is pressed, so whatever screen the dialog leads
        // back to loads from a working server.
        server.setFailureStatus(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listShowsEachTransportWithLogoAndName() {
        openServiceMaps(true);
        // Row i is matched with the registry's style i, so the list order must follow the
        // registry's index order.
        assertEquals(6, list().getAdapter().getItemCount());
        LineStyleRegistry styles = new LineStyleRegistry();
        for (int i = 0; i < 6; i++) {
            View row = list().getLayoutManager().findViewByPosition(i);
            LineStyle style = styles.getStyle(i);
            assertEquals(context.getString(style.getTitle()),
                    ((TextView) row.findViewById(R.id.serviceNameTextView)).getText().toString());
            ImageView logo = row.findViewById(R.id.serviceIconImageView);
            // Robolectric records the resource a drawable came from, so the logo is compared by
            // resource id rather than by pixels.
            assertEquals(style.getLogoRes(), shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void transportWithOneMapOpensItsImageDownloadedWithProgressAndZoomable() {
        openServiceMaps(true);
        // Position 1 is a transport with a single map, so the tap goes straight to the map screen
        // with no grid in between.
        tap(1);
        SubsamplingScaleImageView image = mapShown("DLR map");
        // getSWidth is the source image's width, so this shows the image was decoded at its full
        // 1200-pixel width.
        assertEquals(1200, image.getSWidth());
        assertTrue(image.isZoomEnabled());
        View screen = screen().getView();
        assertEquals(View.GONE, screen.findViewById(R.id.indeterminateProgress).getVisibility());
        // The bar and the label end at 100 even though, as checked next, they are no longer shown.
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.imageLoadProgress)).getProgress());
        assertEquals("100 %", ((TextView) screen.findViewById(R.id.percentageText)).getText().toString());
        // Once the image is shown, the loading views are gone from over it.
        assertFalse(screen.findViewById(R.id.imageLoadProgress).isShown());
        assertFalse(screen.findViewById(R.id.percentageText).isShown());
    }

    @Test
    @Config(qualifiers = "fr")
    public void transportWithSeveralMapsGridsThemWithEnglishNamesAndTappingOneOpensIt() {
        openServiceMaps(true);
        // The count is taken before the tap, so only the dispatchers started by the grid are
        // measured below.
        long dispatchers = picassoDispatchers();
        tap(5);
        waitFor(() -> screen() instanceof ServiceMapListFragment && shownList());
        assertEquals("Bus", String.valueOf(controller.get().getSupportActionBar().getTitle()));
        // The grid has two columns, and position 2, the third of three maps, is on screen.
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(3, list().getAdapter().getItemCount());
        View tile = list().getLayoutManager().findViewByPosition(2);
        // The map name stays in English under the fr qualifier, as does the title "Bus" above.
        assertEquals("South London bus map", ((TextView) tile.findViewById(R.id.serviceMapTextView)).getText().toString());
        ImageView thumbnail = tile.findViewById(R.id.serviceMapImageView);
        waitFor(() -> later(() -> thumbnail.getDrawable() != null));
        // The grid's thumbnails share one Picasso, so one more dispatcher thread runs.
        assertEquals(dispatchers + 1, picassoDispatchers());
        tile.performClick();
        mapShown("South London bus map");
    }

    @Test
    public void serverStoppedShowsErrorAndClosingItGoesBack() {
        // The server is stopped before start, so the first request for transports fails, and
        // closing the dialog returns to FavoritesFragment.
        server.stop();
        openServiceMaps(false);
        closeErrorDialog();
        waitFor(() -> screen() instanceof FavoritesFragment);
    }

    @Test
    public void failedGridOrImageShowsErrorAndGoesBackToTransportsAndSeenMapsOpenOffline() {
        openServiceMaps(true);
        // The failure status holds until closeErrorDialog clears it, so it is set again before the
        // second tap.
        server.setFailureStatus(500);
        tap(0);
        waitFor(() -> screen() instanceof ServiceMapListFragment);
        closeErrorDialog();
        waitFor(() -> screen() instanceof ServiceListFragment && shownList());

        server.setFailureStatus(500);
        tap(3);
        waitFor(() -> screen() instanceof ServiceMapFragment);
        closeErrorDialog();
        waitFor(() -> screen() instanceof ServiceListFragment && shownList());

        // Position 2 is opened once with the server up so its image gets fetched, and after the
        // server stops, opening it again must still show the map.
        tap(2);
        mapShown("TfL Rail map");
        // Back from a map returns to the transports list, which the next wait checks.
        controller.get().onBackPressed();
        waitFor(() -> screen() instanceof ServiceListFragment && shownList());
        server.stop();
        tap(2);
        mapShown("TfL Rail map");
    }
}
