package com.calrofen.interurbanos.presentation.codequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.presentation.servicemap.ServiceListFragment;
import com.calrofen.londontimes.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

/** The code query screen's two shortcuts. */
public class CodeQueryTest extends AppTest {

    private void clickShortcut(NavigationView drawer, int id) {
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.nav_code_query, 0));
        waitFor(() -> screen() instanceof CodeQueryFragment && screen().getView() != null);
        assertEquals("Code query", String.valueOf(controller.get().getSupportActionBar().getTitle()));
        assertTrue(screen().getView().findViewById(id).performClick());
    }

    @Test
    public void shortcutsOpenTheStopsMapAndTheServiceMaps() {
        NavigationView drawer = startApp().findViewById(R.id.nav_view);
        clickShortcut(drawer, R.id.shortCutButtonMap);
        waitFor(() -> screen() instanceof MapFragment);
        clickShortcut(drawer, R.id.shortCutButtonService);
        waitFor(() -> screen() instanceof ServiceListFragment);
    }
}
