/*
 * Opens About us from the drawer and looks for the provider name, its description string and the
 * version label among the shown views.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import static org.junit.Assert.assertNotNull;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.londontimes.R;

import org.junit.Test;

/** About us lists the provider and shows the version. */
public class AboutUsFragmentTest extends AppTest {

    @Test
    public void aboutUsListsProviderAndShowsVersion() {
        MainActivity activity = startApp();
        openDrawerItem(R.id.nav_about);
        waitFor(() -> screen() instanceof AboutUsFragment && screen().getView() != null);

        assertNotNull(findText(screen().getView(), "Transport for London"));
        assertNotNull(findText(screen().getView(), activity.getString(R.string.label_provider_tfl_description)));
        // The version label as the screen formats it, with the second value in parentheses.
        assertNotNull(findText(screen().getView(), "4.26 (60)"));
    }
}
