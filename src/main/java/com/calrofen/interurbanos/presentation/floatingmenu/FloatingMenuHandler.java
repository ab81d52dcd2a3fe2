/*
 * Handles taps on the floating action buttons. Each stop-type button opens a
 * StopsAutocompleteFragment filtered by a list of stop type codes, and the map button opens a
 * MapFragment, pushed onto the activity held by AbstractMenuHandler. The clicks are wired when the
 * base constructor calls ButterKnife.bind, which picks FloatingMenuHandler's binding class.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.OnClick;

import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.autocomplete.StopsAutocompleteFragment;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.londontimes.R;

import java.util.ArrayList;

public class FloatingMenuHandler extends AbstractMenuHandler {

  public FloatingMenuHandler(MainActivity activity, View rootView) {
    super(activity, rootView);
  }

  @OnClick(R.id.fabUnderground)
  public void onFabUndergroundClicked() {
    // A fresh list is made for every click and given to newInstance. Only this button sends two
    // type codes.
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(0);
    stopTypes.add(1);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.fabBus)
  public void onFabBusClicked() {
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(5);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.fabOverground)
  public void onFabOvergroundClicked() {
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(3);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.fabTFLRail)
  public void onFabTFLRailClicked() {
    ArrayList<Integer> stopTypes = new ArrayList<>();
    stopTypes.add(2);
    showFragment(StopsAutocompleteFragment.newInstance(stopTypes));
  }

  @OnClick(R.id.fabMap)
  public void onFabMapClicked() {
    // The map needs no filter list and is created through the Kotlin companion's factory.
    showFragment(MapFragment.Companion.newInstance());
  }
}
