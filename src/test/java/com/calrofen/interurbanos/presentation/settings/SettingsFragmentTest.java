/*
 * Toggles the news notifications preference in the settings list. It checks both the value read
 * through UserSettings and the row's switch, including after the activity is destroyed and started
 * again. openNewsRow finds the row by its title text and climbs to the RecyclerView's direct
 * child, so the click lands on the whole preference row. isChecked searches that row depth-first
 * for a checked Checkable.
 */
package com.calrofen.interurbanos.presentation.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.londontimes.R;

import org.junit.Test;

/** The settings screen turns news notifications off and on, and the choice is kept. */
public class SettingsFragmentTest extends AppTest {

    @Test
    public void newsNotificationsSwitchTurnsOffAndOnAndIsKept() {
        MainActivity activity = startApp();
        View row = openNewsRow(activity);
        // On the first start the switch is on.
        assertTrue(isChecked(row));

        row.performClick();
        // idle runs the main-thread work the click queued before the stored value is read.
        idle();
        assertFalse(UserSettings.isNewsNotificationActive(activity));

        // Kept when the app starts again.
        controller.pause().stop().destroy();
        activity = startApp();
        row = openNewsRow(activity);
        assertFalse(isChecked(row));

        row.performClick();
        idle();
        assertTrue(UserSettings.isNewsNotificationActive(activity));
        assertTrue(isChecked(openNewsRow(activity)));
    }

    /** Opens settings from the drawer and gives the news notifications row. */
    private View openNewsRow(MainActivity activity) {
        openDrawerItem(R.id.nav_settings);
        waitFor(() -> screen() instanceof SettingsFragment && screen().getView() != null);
        View row = findText(screen().getView(), activity.getString(R.string.settings_news_notification_title));
        // The loop climbs until the parent is the RecyclerView, which gives the list row that
        // receives clicks.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static boolean isChecked(View view) {
        if (view instanceof Checkable) {
            return ((Checkable) view).isChecked();
        }
        // The search returns true at the first checked descendant, and a row with no Checkable at
        // all counts as off.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (isChecked(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
