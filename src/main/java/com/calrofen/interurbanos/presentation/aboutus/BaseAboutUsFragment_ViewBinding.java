/*
 * Copies the about screen's list and version label from the inflated view into the fragment's
 * fields, and clears them again on unbind.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class BaseAboutUsFragment_ViewBinding implements Unbinder {
  private BaseAboutUsFragment target;

  public BaseAboutUsFragment_ViewBinding(BaseAboutUsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails when the view is bound.
    target.proviersRecyclerView = Utils.findRequiredViewAsType(source, R.id.proviersRecyclerView, "field 'proviersRecyclerView'", RecyclerView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAboutUsFragment target = this.target;
    // unbind can run only once. target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proviersRecyclerView = null;
    target.versionTextView = null;
  }
}
