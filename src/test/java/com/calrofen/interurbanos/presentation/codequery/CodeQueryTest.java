/*
 * Drives the app from its drawer to the code query screen twice, checking the screen's title each
 * time and tapping one shortcut per visit. The test passes only if the first tap lands on the
 * stops map and the second on the service list.
 */
package com.calrofen.interurbanos.presentation.codequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.presentation.servicemap.ServiceListFragment;
import com.calrofen.londontimes.R;

import org.junit.Test;

/** The code query screen's two shortcuts. */
public class CodeQueryTest extends AppTest {

    /**
     * Opens the screen from the drawer on each call because the previous shortcut left it.
     * performClick returns true only when the button had a click listener to call.
     */
    private void clickShortcut(int id) {
        openDrawerItem(R.id.nav_code_query);
        waitFor(() -> screen() instanceof CodeQueryFragment && screen().getView() != null);
        assertEquals("Code query", String.valueOf(controller.get().getSupportActionBar().getTitle()));
        assertTrue(screen().getView().findViewById(id).performClick());
    }

    @Test
    public void shortcutsOpenTheStopsMapAndTheServiceMaps() {
        startApp();
        clickShortcut(R.id.shortCutButtonMap);
        waitFor(() -> screen() instanceof MapFragment);
        clickShortcut(R.id.shortCutButtonService);
        waitFor(() -> screen() instanceof ServiceListFragment);
    }
}
