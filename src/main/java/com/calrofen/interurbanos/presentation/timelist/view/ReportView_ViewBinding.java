/*
 * Connects a ReportView to a view tree: the constructor looks up every annotated field by id,
 * casting each to its declared widget type, and wires each @OnClick method to its button through a
 * DebouncingOnClickListener. unbind reverses this by nulling the target's fields and removing the
 * six click listeners. The clickable views are kept in fields of their own so that unbind can
 * reach them after the target's fields are cleared; the notify, cancel, submit and learn-more
 * buttons have no field in ReportView.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class ReportView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private ReportView target;

  /**
   * Held only so that unbind can remove the click listener, since ReportView has no field for this
   * button.
   */
  private View viewButtonNotifyError;

  private View viewButtonCancel;

  private View viewButtonSubmit;

  private View viewReportLearnMoreButton;

  /**
   * The same view as target.buttonRetry, kept separately because unbind nulls the target field
   * before it removes the listener.
   */
  private View viewButtonRetry;

  private View viewButtonRefresh;

  public ReportView_ViewBinding(final ReportView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the tree,
    // so the layout must contain every id below.
    target.viewReport = Utils.findRequiredView(source, R.id.viewReport, "field 'viewReport'");
    target.viewStopReportInfo = Utils.findRequiredView(source, R.id.viewStopReportInfo, "field 'viewStopReportInfo'");
    target.viewStopReportForm = Utils.findRequiredView(source, R.id.viewStopReportForm, "field 'viewStopReportForm'");
    target.viewStopReportSent = Utils.findRequiredView(source, R.id.viewStopReportSent, "field 'viewStopReportSent'");
    target.reportCountView = Utils.findRequiredView(source, R.id.reportCountView, "field 'reportCountView'");
    // findRequiredViewAsType also checks the view's class, so it fails when, for example, the
    // reportMessageEditText id belongs to something other than an EditText.
    target.reportMessageEditText = Utils.findRequiredViewAsType(source, R.id.reportMessageEditText, "field 'reportMessageEditText'", EditText.class);
    target.imageErrorFunny = Utils.findRequiredViewAsType(source, R.id.imageErrorFunny, "field 'imageErrorFunny'", ImageView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TextView.class);
    target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.errorSubtitle, "field 'errorSubtitle'", TextView.class);
    target.reportCountTextView = Utils.findRequiredViewAsType(source, R.id.reportCountTextView, "field 'reportCountTextView'", TextView.class);
    target.imageErrorIcon = Utils.findRequiredViewAsType(source, R.id.imageErrorIcon, "field 'imageErrorIcon'", ImageView.class);
    // One lookup serves both the buttonRetry field and its click method, as the description string
    // names both.
    view = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry' and method 'onButtonRetryclicked'");
    target.buttonRetry = Utils.castView(view, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    viewButtonRetry = view;
    // The debouncing listener drops clicks on any debounced view until the main thread runs its
    // posted re-enable, so two taps arriving before then trigger onButtonRetryclicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryclicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRefresh, "field 'buttonRefresh' and method 'onButtonRefreshclicked'");
    target.buttonRefresh = Utils.castView(view, R.id.buttonRefresh, "field 'buttonRefresh'", Button.class);
    viewButtonRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRefreshclicked();
      }
    });
    target.reportSentTextView = Utils.findRequiredViewAsType(source, R.id.reportSentTextView, "field 'reportSentTextView'", TextView.class);
    target.buttonNotifyErrorTextView = Utils.findRequiredViewAsType(source, R.id.buttonNotifyErrorTextView, "field 'buttonNotifyErrorTextView'", TextView.class);
    target.buttonNotifyErrorOutline = Utils.findRequiredViewAsType(source, R.id.buttonNotifyErrorOutline, "field 'buttonNotifyErrorOutline'", FrameLayout.class);
    // The notify button has only a click method, so the lookup needs no cast.
    view = Utils.findRequiredView(source, R.id.buttonNotifyError, "method 'onButtonNotifyErrorClicked'");
    viewButtonNotifyError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNotifyErrorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onButtonCancelClicked'");
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'onButtonSubmitClicked'");
    viewButtonSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLearnMoreButton, "method 'onButtonReportLearnMoreClicked'");
    viewReportLearnMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonReportLearnMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportView target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the ReportView's view fields are null, which the count callbacks in
    // showReportPanel check for.
    target.viewReport = null;
    target.viewStopReportInfo = null;
    target.viewStopReportForm = null;
    target.viewStopReportSent = null;
    target.reportCountView = null;
    target.reportMessageEditText = null;
    target.imageErrorFunny = null;
    target.errorTitle = null;
    target.errorSubtitle = null;
    target.reportCountTextView = null;
    target.imageErrorIcon = null;
    target.buttonRetry = null;
    target.buttonRefresh = null;
    target.reportSentTextView = null;
    target.buttonNotifyErrorTextView = null;
    target.buttonNotifyErrorOutline = null;

    // Removing the listeners stops later clicks from reaching the ReportView through the retained
    // views.
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
    viewButtonRefresh.setOnClickListener(null);
    viewButtonRefresh = null;
    viewButtonNotifyError.setOnClickListener(null);
    viewButtonNotifyError = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewReportLearnMoreButton.setOnClickListener(null);
    viewReportLearnMoreButton = null;
  }
}
