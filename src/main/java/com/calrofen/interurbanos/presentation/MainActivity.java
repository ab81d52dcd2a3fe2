/*
 * Hosts every screen as a fragment in one container and carries out the navigation and theming
 * calls those screens make. Drawer items and the NavigationCallbacks methods end in openScreen or
 * pushFragment, which replace the container and add a back-stack entry, while goHome pops every
 * entry back to the favorites list added on a fresh start. Screens fill the toolbar through the
 * ThemeableView methods; the settings screen is set up instead by a fragment lifecycle callback. A
 * fresh start also runs the version check, whose outcome decides whether the run is recorded, and
 * handles the launching intent as a deep link.
 */
package com.calrofen.interurbanos.presentation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.ads.AdController;
import com.calrofen.interurbanos.ads.NativeAdFactory;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.Timetable;
import com.calrofen.interurbanos.presentation.aboutus.AboutUsFragment;
import com.calrofen.interurbanos.presentation.actions.DeepLinkHandler;
import com.calrofen.interurbanos.presentation.codequery.CodeQueryFragment;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.gdpr.GDPRActivity;
import com.calrofen.interurbanos.presentation.linestyle.DefaultStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;
import com.calrofen.interurbanos.presentation.servicemap.ServiceListFragment;
import com.calrofen.interurbanos.presentation.servicemap.ServiceMapFragment;
import com.calrofen.interurbanos.presentation.servicemap.ServiceMapListFragment;
import com.calrofen.interurbanos.presentation.settings.SettingsFragment;
import com.calrofen.interurbanos.presentation.status.VersionCheckPresenter;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.interurbanos.presentation.timetable.TimetableFragment;
import com.calrofen.interurbanos.presentation.timetable.TimetableSearchFragment;
import com.calrofen.londontimes.R;

/**
 * The single screen host: a toolbar the screens fill through ThemeableView, a fragment container
 * whose first screen is the favorites list, a navigation drawer and a banner-ad container.
 */
public class MainActivity extends AppCompatActivity implements NavigationCallbacks, ThemeableView {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    /**
     * Holds the current screen's app-bar view inside the toolbar; hidden when the screen has none.
     */
    private FrameLayout toolbarContent;
    /**
     * Where adController shows the banner; hideBanner and showBanner toggle it.
     */
    private FrameLayout bannerAdContainer;
    /**
     * Ties the drawer to the toolbar's navigation button; kept so onPostCreate can sync its icon.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Made by NativeAdFactory and used to load, pause and resume the banner.
     */
    private AdController adController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarContent = findViewById(R.id.toolbar_content);
        bannerAdContainer = findViewById(R.id.banner_ad_container);
        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes before the screen changes, and returning true marks the item
                // as handled.
                drawerLayout.closeDrawer(GravityCompat.START);
                openScreen(item.getItemId());
                return true;
            }
        });
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        // The toggle must receive drawer events to animate its icon as the drawer slides.
        drawerLayout.addDrawerListener(drawerToggle);

        // The settings screen is no BaseAppFragment, so the bar is set for it here.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                      @NonNull View v, Bundle savedInstanceState) {
                        // Called for each fragment view created directly in this manager; false
                        // means nested fragments are not seen. The settings screen gets no app-bar
                        // view, the default colors and its title.
                        if (f instanceof SettingsFragment) {
                            setAppBarView(null);
                            applyTheme(new DefaultStyle());
                            showTitle(getString(R.string.nav_settings));
                        }
                    }
                }, false);

        // Loaded on each creation of the activity, including after recreation.
        adController = NativeAdFactory.Factory.create(this);
        adController.loadBanner(bannerAdContainer);

        // Only a fresh start adds the favorites, checks the version and handles the launch intent;
        // after recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            // Added without a back-stack entry, so the favorites are the bottom screen that goHome
            // returns to.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new FavoritesFragment())
                    .commit();
            checkVersion();
            new DeepLinkHandler().handle(this, getIntent());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After state restore, sets the drawer icon to match whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see this intent rather than the launching one.
        setIntent(intent);
        new DeepLinkHandler().handle(this, intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it pop a screen or
        // leave.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * First run: copies the stops database; later runs: checks it; then syncs the user. The run is
     * recorded once the stops database is installed.
     */
    private void checkVersion() {
        LondonApiClient api = ((InterurbanosApplication) getApplication()).getApiClient();
        // start runs the check, and each outcome of the callback decides whether the run is
        // recorded.
        new VersionCheckPresenter(this, api, new VersionCheckPresenter.VersionCheckCallback() {
            @Override
            public void onSuccess() {
                // Success and warning both mark the run as done.
                recordRun();
            }

            @Override
            public void onWarning() {
                recordRun();
            }

            @Override
            public void onError(String message) {
                // A failed user sync leaves the database installed, and the run still counts.
                if (UserSettings.getStopsDatabaseVersion(MainActivity.this) > 0) {
                    recordRun();
                }
                // No dialog is shown on an activity that is already closing.
                if (!isFinishing()) {
                    showAlert(getString(R.string.app_name), message);
                }
            }
        }).start();
    }

    private void recordRun() {
        // Marks the first run as over and stores this build's version code as the last version
        // run.
        UserSettings.setFirstRun(this, false);
        UserSettings.setLastVersionRun(this, getVersionCode());
    }

    private int getVersionCode() {
        try {
            // The long version code is narrowed to int; missing package info gives 0.
            return (int) PackageInfoCompat.getLongVersionCode(
                    getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Shows the fragment in the container, and back returns to the screen before it.
     */
    public void pushFragment(Fragment fragment) {
        // Replace swaps the visible screen; the back-stack entry lets back or goBack undo it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    // ThemeableView

    /**
     * A screen's app-bar view fills the toolbar beside the drawer button; without one the
     * container is gone so the title has the room.
     */
    @Override
    public void setAppBarView(View appBarView) {
        // Cleared first so the toolbar holds at most one app-bar view.
        toolbarContent.removeAllViews();
        if (appBarView != null) {
            toolbarContent.addView(appBarView);
            toolbarContent.setVisibility(View.VISIBLE);
        } else {
            toolbarContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyTheme(LineStyle style) {
        // A resource id of 0 means no color, so the toolbar keeps its current color; the same rule
        // holds for the status bar.
        if (style.getLineColor() > 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, style.getLineColor()));
        }
        if (style.getDarkColor() > 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, style.getDarkColor()));
        }
    }

    @Override
    public void showTitle(String title) {
        // The action bar here is the toolbar set in onCreate.
        getSupportActionBar().setTitle(title);
    }

    // NavigationCallbacks

    /**
     * Takes the id of a drawer item: home returns to the favorites, privacy opens its own activity,
     * the others show their screen above the favorites.
     */
    @Override
    public void openScreen(int screenId) {
        Fragment fragment;
        switch (screenId) {
            case R.id.nav_home:
                goHome();
                return;
            case R.id.nav_privacy:
                // Privacy is a separate activity, so the fragment stack stays as it is.
                GDPRActivity.start(this);
                return;
            case R.id.nav_map:
                fragment = MapFragment.Companion.newInstance();
                break;
            case R.id.nav_news:
                fragment = NewsListFragment.newInstance();
                break;
            case R.id.nav_service_maps:
                fragment = ServiceListFragment.newInstance();
                break;
            case R.id.nav_timetables:
                fragment = TimetableSearchFragment.newInstance();
                break;
            case R.id.nav_code_query:
                fragment = CodeQueryFragment.newInstance();
                break;
            case R.id.nav_settings:
                fragment = SettingsFragment.newInstance();
                break;
            case R.id.nav_about:
                fragment = AboutUsFragment.newInstance();
                break;
            // Ids not handled here are ignored.
            default:
                return;
        }
        // Both are queued on the fragment manager and run in order. Example: with favorites, a
        // timetable and stop times shown, choosing News pops both entries and pushes the news
        // screen, so back returns straight to the favorites.
        goHome();
        pushFragment(fragment);
    }

    @Override
    public void goBack() {
        // Pops only the top screen.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void goHome() {
        // Pops every entry, the bottom one included, leaving the favorites screen added on a fresh
        // start.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void showStop(Stop stop) {
        openStopTimetable(stop.getCode(), stop.getStyle());
    }

    @Override
    public void showTimetable(Timetable timetable) {
        // Unlike openScreen, these methods stack the screen on the current one, so back returns to
        // the screen that opened it.
        pushFragment(TimetableFragment.newInstance(timetable));
    }

    @Override
    public void showAlert(String title, String message) {
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, null)
                .show();
    }

    @Override
    public void showMessage(int transportIconId, String transportName, String message) {
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setIcon(transportIconId)
                .setTitle(transportName)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, null)
                .show();
    }

    @Override
    public void openStopTimetable(String stopTag, int... serviceIds) {
        // The service ids travel as an array; giving none passes an empty array.
        pushFragment(TimeListFragment.newInstance(stopTag, serviceIds));
    }

    /**
     * Pauses and hides the banner.
     */
    @Override
    public void hideBanner() {
        // The banner is paused before it is hidden, and in showBanner shown before it is resumed.
        adController.pauseBanner(bannerAdContainer);
        bannerAdContainer.setVisibility(View.GONE);
    }

    /**
     * Shows and resumes the banner.
     */
    @Override
    public void showBanner() {
        bannerAdContainer.setVisibility(View.VISIBLE);
        adController.resumeBanner(bannerAdContainer);
    }

    @Override
    public void openMap(Stop stop) {
        pushFragment(MapFragment.Companion.newInstanceForStop(stop));
    }

    @Override
    public void openServiceMap(int serviceId, String title, String imageUrl) {
        pushFragment(ServiceMapFragment.newInstance(serviceId, title, imageUrl));
    }

    @Override
    public void openServiceMapList(int serviceId) {
        pushFragment(ServiceMapListFragment.newInstance(serviceId));
    }
}
