/*
 * Handles taps on the banner shortcut buttons. Each stop-type shortcut opens a
 * StopsAutocompleteFragment filtered by a list of stop type codes, and the map shortcut opens a
 * MapFragment, all pushed onto the activity held by MenuHandler. The clicks reach these methods
 * because the base constructor calls ButterKnife.bind on this instance, which uses
 * BannerMenuHandler's binding class.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.OnClick;

import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.autocomplete.StopsAutocompleteFragment;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.londontimes.R;

import java.util.ArrayList;

public class BannerMenuHandler extends MenuHandler {

  public BannerMenuHandler(MainActivity activity, View rootView) {
    super(activity, rootView);
  }

  @OnClick(R.id.bannerShortcutUnderground)
  public void onFabUndergroundClicked() {
    // A new list is built on every click and handed to newInstance. This shortcut passes two type
    // codes, while the others pass one each.
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(0);
    stopTypes.add(1);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.bannerShortcutBus)
  public void onFabBusClicked() {
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(5);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.bannerShortcutOverground)
  public void onFabOvergroundClicked() {
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(3);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.bannerShortcutRail)
  public void onFabTFLRailClicked() {
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(2);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.bannerShortcutMap)
  public void onFabMapClicked() {
    // The map is opened through the Kotlin companion's factory and needs no filter list.
    showFragment(MapFragment.Companion.newInstance());
  }
}
