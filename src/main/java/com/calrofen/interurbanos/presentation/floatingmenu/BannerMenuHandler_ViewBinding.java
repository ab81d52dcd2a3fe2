/*
 * Connects the five banner shortcut views under a source view to BannerMenuHandler's click
 * methods, and disconnects them on unbind. Each view is found by id with a required-view lookup
 * that fails if the view is absent, then given a debouncing click listener that calls the matching
 * handler method. The views are kept in fields so that unbind can remove exactly the listeners
 * added here.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class BannerMenuHandler_ViewBinding implements Unbinder {
  private BannerMenuHandler target;

  /**
   * Held only so that unbind can reach the same views. Each is nulled there after its listener is
   * removed.
   */
  private View busButton;
  private View undergroundButton;
  private View overgroundButton;
  private View railButton;
  private View mapButton;

  public BannerMenuHandler_ViewBinding(BannerMenuHandler target, View source) {
    this.target = target;

    busButton = Utils.findRequiredView(source, R.id.bannerShortcutBus, "method 'onFabBusClicked'");
    // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls doClick.
    busButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the constructor parameter, not the field, so nulling the field in unbind
        // does not affect it. Removing the listener is what stops these calls.
        target.onFabBusClicked();
      }
    });
    undergroundButton = Utils.findRequiredView(source, R.id.bannerShortcutUnderground, "method 'onFabUndergroundClicked'");
    undergroundButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabUndergroundClicked();
      }
    });
    overgroundButton = Utils.findRequiredView(source, R.id.bannerShortcutOverground, "method 'onFabOvergroundClicked'");
    overgroundButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabOvergroundClicked();
      }
    });
    railButton = Utils.findRequiredView(source, R.id.bannerShortcutRail, "method 'onFabTFLRailClicked'");
    railButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabTFLRailClicked();
      }
    });
    mapButton = Utils.findRequiredView(source, R.id.bannerShortcutMap, "method 'onFabMapClicked'");
    mapButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once. A null target marks bindings that are already cleared, and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the handler.
    busButton.setOnClickListener(null);
    busButton = null;
    undergroundButton.setOnClickListener(null);
    undergroundButton = null;
    overgroundButton.setOnClickListener(null);
    overgroundButton = null;
    railButton.setOnClickListener(null);
    railButton = null;
    mapButton.setOnClickListener(null);
    mapButton = null;
  }
}
