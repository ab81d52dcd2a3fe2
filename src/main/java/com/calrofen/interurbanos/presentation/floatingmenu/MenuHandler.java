/*
 * Holds MainActivity through a weak reference so that the handler does not keep it reachable. It
 * binds the annotated click methods of the runtime subclass under rootView, and it pushes
 * fragments onto the activity, working the same way as AbstractMenuHandler.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calrofen.interurbanos.presentation.MainActivity;

import java.lang.ref.WeakReference;

public class MenuHandler {

  protected WeakReference<MainActivity> activityRef;

  public MenuHandler(MainActivity activity, View rootView) {
    this.activityRef = new WeakReference<>(activity);
    ButterKnife.bind(this, rootView);
  }

  protected void showFragment(Fragment fragment) {
    activityRef.get().pushFragment(fragment);
  }
}
