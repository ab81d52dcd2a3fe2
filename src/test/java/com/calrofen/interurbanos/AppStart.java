package com.calrofen.interurbanos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.londontimes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * Starts the app the way a user does: the API server stand-in on the port of the app's base URL,
 * then the manifest's launcher activity, until the home screen shows; the window is saved to
 * target/screens/start.png. It renders on a phone-sized screen; the tests keep Robolectric's default. Run with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start(ApiServer.portOf(context.getString(R.string.api_base_url)));
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            // The home screen is up once its view exists and the first-run tasks have finished.
            long deadline = System.currentTimeMillis() + 30_000;
            while (!homeShown(activity) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Lets the home screen's own loads arrive before the picture.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            File out = new File("target/screens/start.png");
            save(activity.getWindow().getDecorView(), out);
            System.out.println("Screenshot: " + out.getAbsolutePath());
            if (!homeShown(activity)) {
                throw new AssertionError("the home screen did not show");
            }
        } finally {
            server.stop();
        }
    }

    private static boolean homeShown(Activity activity) {
        Fragment home = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        return home instanceof FavoritesFragment && home.getView() != null
                && !UserSettings.isFirstRun(activity);
    }

    private static void save(View view, File out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
