/*
 * Checks how each start handles the stops database file in the app's files directory. Each test
 * starts the app once so the file exists, then changes the file through SQLite or changes the
 * versions kept in UserSettings. It then restarts the activity and reads the file again. stops()
 * asserts that the file's user_version is 21 and returns its ZSTOP row count, which is 20 for a
 * freshly installed copy.
 */
package com.calrofen.interurbanos.presentation.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.londontimes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import apiserver.ApiServer;

/** The start-up tasks: the stops database is checked, repaired or updated, and the user synced. */
public class StartupTasksTest extends AppTest {

    private File database() {
        return new File(context.getFilesDir(), "StopsDatabase.sqlite");
    }

    /**
     * Sets the SQLite user_version that stops() checks, and a null sql changes only the version.
     */
    private void change(String sql, int version) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database().getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            if (sql != null) {
                db.execSQL(sql);
            }
            db.setVersion(version);
        }
    }

    private void restart() {
        controller.pause().stop().destroy();
        startApp();
    }

    private long stops() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database().getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(21, db.getVersion());
            return DatabaseUtils.queryNumEntries(db, "ZSTOP");
        }
    }

    @Test
    public void installedDatabaseOfOtherVersionOrWithoutStopsTableIsReplacedAtNextStart() {
        startApp();
        // Version 5 differs from 21, so the next start replaces the file, and a version-21 file
        // without ZSTOP is replaced as well.
        change(null, 5);
        restart();
        assertEquals(20, stops());

        change("DROP TABLE ZSTOP", 21);
        restart();
        assertEquals(20, stops());
        assertEquals(21, UserSettings.getStopsDatabaseVersion(context));
    }

    @Test
    public void updateFromVersionBelow60CopiesDatabaseOnlyWhenStoredOneIsOlder() {
        startApp();
        // Rows gone from a table that is still there: only the update's copy brings them back.
        change("DELETE FROM ZSTOP", 21);
        UserSettings.setLastVersionRun(context, 50);
        restart();
        // The stored version is already 21, so moving from run 50 to 60 copies nothing and the
        // emptied table stays empty, yet run 60 is still recorded.
        assertEquals(0, stops());
        assertEquals(60, UserSettings.getLastVersionRun(context));

        UserSettings.setLastVersionRun(context, 50);
        // With the stored version at 20, below 21, the same update copies the database back with
        // 20 stops and stores 21.
        UserSettings.setStopsDatabaseVersion(context, 20);
        restart();
        assertEquals(20, stops());
        assertEquals(21, UserSettings.getStopsDatabaseVersion(context));
        assertEquals(60, UserSettings.getLastVersionRun(context));
    }

    @Test
    public void unreachableServerAtFirstStartShowsAlertYetInstallsAndRecordsTheRun() {
        server.stop();
        startApp();
        // The server was stopped before the first start, so the latest dialog is the alert titled
        // with the app name.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        TextView title = alert.findViewById(R.id.alertTitle);
        assertEquals(context.getString(R.string.app_name), String.valueOf(title.getText()));
        assertEquals(20, stops());
        assertEquals(60, UserSettings.getLastVersionRun(context));
        alert.dismiss();
        assertTrue(screen() instanceof FavoritesFragment);
        // The shared server field is pointed again at a running server on the port of the app's
        // API base address.
        server = ApiServer.start(ApiServer.portOf(context.getString(R.string.api_base_url)));
    }
}
