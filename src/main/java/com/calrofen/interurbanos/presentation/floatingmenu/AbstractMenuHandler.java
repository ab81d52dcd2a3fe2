/*
 * Base for menu handlers that open fragments in MainActivity. It holds the activity only through a
 * weak reference, and ButterKnife.bind wires the annotated click methods of the runtime subclass
 * to views under rootView.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calrofen.interurbanos.presentation.MainActivity;

import java.lang.ref.WeakReference;

public abstract class AbstractMenuHandler {

  protected WeakReference<MainActivity> activityRef;

  public AbstractMenuHandler(MainActivity activity, View rootView) {
    this.activityRef = new WeakReference<>(activity);
    ButterKnife.bind(this, rootView);
  }

  protected void showFragment(Fragment fragment) {
    activityRef.get().pushFragment(fragment);
  }
}
