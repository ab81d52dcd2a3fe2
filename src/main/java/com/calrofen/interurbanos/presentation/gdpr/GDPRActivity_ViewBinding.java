/*
 * Wires GDPRActivity's annotated fields and click handlers to the views of its layout, and clears
 * them again on unbind. The constructor finds each required id in the source view and assigns the
 * three fields. It then attaches debouncing click listeners that call the activity's handler
 * methods, keeping the two button views so unbind can detach those listeners.
 */
package com.calrofen.interurbanos.presentation.gdpr;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class GDPRActivity_ViewBinding implements Unbinder {
  private GDPRActivity target;

  private View viewSaveConsentSettings;

  private View viewOpenPrivacyPolicy;

  public GDPRActivity_ViewBinding(final GDPRActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when an id is absent from source; the quoted text names the
    // field or method in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.gdprLayout = Utils.findRequiredView(source, R.id.gdprLayout, "field 'gdprLayout'");
    target.switchAdConsent = Utils.findRequiredViewAsType(source, R.id.switchAdConsent, "field 'switchAdConsent'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.buttonSaveConsentSettings, "method 'onSaveConsentSettingsClicked'");
    viewSaveConsentSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveConsentSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOpenPrivacyPolicy, "method 'onButtonOpenPrivacyPolicyClicked'");
    viewOpenPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonOpenPrivacyPolicyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GDPRActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.gdprLayout = null;
    target.switchAdConsent = null;

    // Detaching the listeners stops the buttons from calling into an activity whose bindings were
    // cleared.
    viewSaveConsentSettings.setOnClickListener(null);
    viewSaveConsentSettings = null;
    viewOpenPrivacyPolicy.setOnClickListener(null);
    viewOpenPrivacyPolicy = null;
  }
}
