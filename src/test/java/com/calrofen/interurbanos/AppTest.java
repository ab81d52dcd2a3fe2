package com.calrofen.interurbanos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.londontimes.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Base of the job tests: the API server stand-in on the app's own base URL, and the app started
 * from its launcher activity as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Context context;
    protected ApiServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() {
        context = RuntimeEnvironment.getApplication();
        server = ApiServer.start(ApiServer.portOf(context.getString(R.string.api_base_url)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app and waits until the home screen is up and the start-up tasks are done. */
    protected MainActivity startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> screen() != null && screen().getView() != null && !UserSettings.isFirstRun(activity));
        return activity;
    }

    /** Opens a screen through its item in the navigation drawer. */
    protected void openDrawerItem(int itemId) {
        NavigationView drawer = controller.get().findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().performIdentifierAction(itemId, 0));
    }

    /** The screen shown in the activity's container. */
    protected Fragment screen() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper, letting network answers arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
