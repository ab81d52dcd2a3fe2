/*
 * Binds CodeQueryFragment to its layout: assigns the two circle images and the service container,
 * and attaches click listeners to the map and service shortcut buttons that call the fragment's
 * handlers. The button views are kept so unbind can remove those listeners as well as clearing the
 * fragment fields.
 */
package com.calrofen.interurbanos.presentation.codequery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class CodeQueryFragment_ViewBinding implements Unbinder {
  private CodeQueryFragment target;

  private View shortCutButtonMapView;

  private View shortCutButtonServiceView;

  public CodeQueryFragment_ViewBinding(final CodeQueryFragment target, View source) {
    this.target = target;

    View view;
    target.shortCutButtonMapCircle = Utils.findRequiredViewAsType(source, R.id.shortCutButtonMapCircle, "field 'shortCutButtonMapCircle'", ImageView.class);
    target.shortCutButtonServiceCircle = Utils.findRequiredViewAsType(source, R.id.shortCutButtonServiceCircle, "field 'shortCutButtonServiceCircle'", ImageView.class);
    target.shortCutButtonServiceContainer = Utils.findRequiredView(source, R.id.shortCutButtonServiceContainer, "field 'shortCutButtonServiceContainer'");
    view = Utils.findRequiredView(source, R.id.shortCutButtonMap, "method 'onShortCutButtonMapClicked'");
    shortCutButtonMapView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables on the main
    // thread, so a quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShortCutButtonMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutButtonService, "method 'onShortCutButtonService'");
    shortCutButtonServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShortCutButtonService();
      }
    });
  }

  @Override
  public void unbind() {
    CodeQueryFragment target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortCutButtonMapCircle = null;
    target.shortCutButtonServiceCircle = null;
    target.shortCutButtonServiceContainer = null;

    // Removing the listeners stops a later click on a retained view from calling into the unbound
    // fragment.
    shortCutButtonMapView.setOnClickListener(null);
    shortCutButtonMapView = null;
    shortCutButtonServiceView.setOnClickListener(null);
    shortCutButtonServiceView = null;
  }
}
