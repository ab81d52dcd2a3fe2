/*
 * Starts the app and checks the stops database installed in the files directory at version 21. It
 * then restarts and checks that the file was left untouched. Last, it performs each drawer item
 * and checks that the action bar title matches the item's title.
 */
package com.calrofen.interurbanos.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.londontimes.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.io.File;

/** The app starts, installs its stops database, and its drawer reaches every screen. */
public class StartTest extends AppTest {

    @Test
    public void startInstallsDatabaseThenChecksItAndDrawerOpensEachScreen() {
        MainActivity activity = startApp();
        assertTrue(screen() instanceof FavoritesFragment);
        File database = new File(context.getFilesDir(), "StopsDatabase.sqlite");
        // try-with-resources closes the read-only handle before the restart touches the file.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(21, db.getVersion());
        }

        // A second start checks the installed file instead of copying it again.
        assertTrue(database.setLastModified(1_000_000_000L));
        // The file was backdated, so a copy made on this start would change lastModified and fail
        // the next assertion.
        controller.pause().stop().destroy();
        activity = startApp();
        assertEquals(1_000_000_000L, database.lastModified());

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_map, R.id.nav_news, R.id.nav_service_maps, R.id.nav_timetables,
                R.id.nav_code_query, R.id.nav_settings, R.id.nav_about};
        for (int id : items) {
            MenuItem item = drawer.getMenu().findItem(id);
            assertTrue(drawer.getMenu().performIdentifierAction(id, 0));
            // idle runs the fragment transaction and the title update before the title is read.
            idle();
            assertEquals(item.getTitle().toString(), String.valueOf(activity.getSupportActionBar().getTitle()));
        }
    }
}
