/*
 * Finds the four card state views of BaseCardFragment by id and assigns them, then clears the
 * fields on unbind; a missing id makes construction throw.
 */
package com.calrofen.interurbanos.presentation.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class BaseCardFragment_ViewBinding implements Unbinder {
  private BaseCardFragment target;

  public BaseCardFragment_ViewBinding(BaseCardFragment target, View source) {
    this.target = target;

    target.cardEmptyView = Utils.findRequiredView(source, R.id.cardEmptyView, "field 'cardEmptyView'");
    target.cardInfoView = Utils.findRequiredView(source, R.id.cardInfoView, "field 'cardInfoView'");
    target.cardErrorView = Utils.findRequiredView(source, R.id.cardErrorView, "field 'cardErrorView'");
    target.cardLoadingView = Utils.findRequiredView(source, R.id.cardLoadingView, "field 'cardLoadingView'");
  }

  @Override
  public void unbind() {
    BaseCardFragment target = this.target;
    // Reading target into a local before nulling the field lets a second unbind fail fast while
    // the first still clears the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardEmptyView = null;
    target.cardInfoView = null;
    target.cardErrorView = null;
    target.cardLoadingView = null;
  }
}
