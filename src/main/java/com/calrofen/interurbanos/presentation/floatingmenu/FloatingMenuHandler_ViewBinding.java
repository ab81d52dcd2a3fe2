/*
 * Binds the five floating-button views under a source view to FloatingMenuHandler's click methods,
 * and removes those bindings on unbind. Every view is fetched by id through a required-view lookup
 * that fails when the view is missing, then given a debouncing click listener that forwards to the
 * matching method. The view references are stored so that unbind can detach the same listeners.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class FloatingMenuHandler_ViewBinding implements Unbinder {
  private FloatingMenuHandler target;

  /**
   * Kept only so that unbind can reach these views again. Each is cleared there after its listener
   * is removed.
   */
  private View busButton;
  private View undergroundButton;
  private View overgroundButton;
  private View railButton;
  private View mapButton;

  public FloatingMenuHandler_ViewBinding(FloatingMenuHandler target, View source) {
    this.target = target;

    busButton = Utils.findRequiredView(source, R.id.fabBus, "method 'onFabBusClicked'");
    // The debouncing listener drops quick repeat clicks before it reaches doClick.
    busButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Refers to the constructor's target parameter, which the anonymous class captures. The
        // listener is removed in unbind, not cut off through the field.
        target.onFabBusClicked();
      }
    });
    undergroundButton = Utils.findRequiredView(source, R.id.fabUnderground, "method 'onFabUndergroundClicked'");
    undergroundButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabUndergroundClicked();
      }
    });
    overgroundButton = Utils.findRequiredView(source, R.id.fabOverground, "method 'onFabOvergroundClicked'");
    overgroundButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabOvergroundClicked();
      }
    });
    railButton = Utils.findRequiredView(source, R.id.fabTFLRail, "method 'onFabTFLRailClicked'");
    railButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabTFLRailClicked();
      }
    });
    mapButton = Utils.findRequiredView(source, R.id.fabMap, "method 'onFabMapClicked'");
    mapButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the references are dropped, so no view keeps a callback into
    // the handler.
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
