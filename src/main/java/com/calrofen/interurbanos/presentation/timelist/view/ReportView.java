/*
 * Drives a report panel with three sections: an info section with a report count, a form to write
 * a report, and a sent confirmation, only one of which is visible at a time. bind must run before
 * any method that touches views, since it lets ButterKnife fill the view fields and then tints
 * them with the style's accent color. Clicks reach the @OnClick methods through the binding:
 * submitting sends the text through ReportSender, and both retry buttons call the RetryListener.
 * unbind nulls the view fields, which is why the count callbacks check them.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.core.storage.IdentityStore;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.util.KeyboardUtils;
import com.calrofen.londontimes.R;

public class ReportView {

    @BindView(R.id.viewReport)
    View viewReport;
    @BindView(R.id.viewStopReportInfo)
    View viewStopReportInfo;
    @BindView(R.id.viewStopReportForm)
    View viewStopReportForm;
    @BindView(R.id.viewStopReportSent)
    View viewStopReportSent;

    @BindView(R.id.reportCountView)
    View reportCountView;

    @BindView(R.id.reportMessageEditText)
    EditText reportMessageEditText;

    @BindView(R.id.imageErrorFunny)
    ImageView imageErrorFunny;
    @BindView(R.id.errorTitle)
    TextView errorTitle;
    @BindView(R.id.errorSubtitle)
    TextView errorSubtitle;
    @BindView(R.id.reportCountTextView)
    TextView reportCountTextView;
    @BindView(R.id.imageErrorIcon)
    ImageView imageErrorIcon;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.buttonRefresh)
    Button buttonRefresh;
    @BindView(R.id.reportSentTextView)
    TextView reportSentTextView;
    @BindView(R.id.buttonNotifyErrorTextView)
    TextView buttonNotifyErrorTextView;
    @BindView(R.id.buttonNotifyErrorOutline)
    FrameLayout buttonNotifyErrorOutline;

    private Context context;
    private LineStyle style;
    private ReportSender reportSender;
    private Stop stop;
    private RetryListener retryListener;
    private Unbinder unbinder;

    public ReportView(LondonApiClient apiClient, Context context, LineStyle style, Stop stop, RetryListener retryListener) {
        this.context = context;
        this.style = style;
        this.stop = stop;
        this.retryListener = retryListener;
        reportSender = new ReportSender(apiClient, new IdentityStore(context));
    }

    /**
     * Each of the three show methods makes exactly one of the info, form and sent sections visible
     * and hides the other two.
     */
    private void showReportForm() {
        viewStopReportInfo.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.VISIBLE);
        viewStopReportSent.setVisibility(View.GONE);
    }

    private void showReportInfo() {
        viewStopReportInfo.setVisibility(View.VISIBLE);
        viewStopReportSent.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.GONE);
    }

    private void showReportSent() {
        viewStopReportInfo.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.GONE);
        viewStopReportSent.setVisibility(View.VISIBLE);
    }

    public void bind(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The provider label fills the placeholder of label_report_message, so the title names the
        // style's provider.
        String text = context.getString(R.string.label_report_message, context.getString(style.getProviderLabel()));
        errorTitle.setText(text);
        int color = context.getResources().getColor(style.getAccentColor());
        errorTitle.setTextColor(color);
        errorSubtitle.setTextColor(color);
        reportCountTextView.setTextColor(color);
        buttonNotifyErrorTextView.setTextColor(color);
        reportSentTextView.setTextColor(color);
        // SRC_IN keeps the drawable's alpha and recolors only its opaque pixels, while the SRC
        // mode used for the two buttons fills the whole background with the plain color.
        buttonNotifyErrorOutline.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        buttonRetry.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        buttonRefresh.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        imageErrorIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        reportMessageEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * A second unbind without a new bind reaches the binding's unbind again, which throws
     * IllegalStateException.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The panel opens on the info section, and the count view appears only once the asynchronous
     * count request succeeds.
     */
    public void showReportPanel() {
        viewReport.setVisibility(View.VISIBLE);
        showReportInfo();
        reportSender.fetchReportCount(stop.getCode(), new ReportSender.ReportCountListener() {
            @Override
            public void onReportCountLoaded(final int count) {
                // The callback can arrive after unbind has nulled the fields, so a null
                // reportCountView means the views are gone and the result is dropped.
                if (reportCountView != null) {
                    try {
                        reportCountView.setVisibility(View.VISIBLE);
                        reportCountTextView.setText(String.valueOf(count));
                    } catch (Exception ex) {
                        // Ignored
                    }
                }
            }

            @Override
            public void onReportCountUnavailable() {
                if (reportCountView != null) {
                    try {
                        reportCountView.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        // Ignored
                    }
                }
            }
        });
    }

    @OnClick(R.id.buttonCancel)
    public void onButtonCancelClicked() {
        // Cancelling returns to the info section but keeps the typed text, since only submit
        // clears the field.
        showReportInfo();
        KeyboardUtils.hideKeyboard(context, reportMessageEditText);
    }

    @OnClick(R.id.buttonSubmit)
    public void onButtonSubmitClicked() {

        String reportMessage = reportMessageEditText.getText().toString();
        // Only a zero-length message is refused with a toast; text made only of spaces counts as
        // non-empty and is sent.
        if (!reportMessage.isEmpty()) {
            // The sent section is shown at once, before the request goes out, because ReportSender
            // reports no result back.
            showReportSent();
            reportMessageEditText.setText("");
            KeyboardUtils.hideKeyboard(context, reportMessageEditText);
            reportSender.sendReport(stop.getCode(), context.getString(style.getNameRes()), reportMessage);
        } else {
            Toast.makeText(context, R.string.message_report_cant_be_empty, Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.reportLearnMoreButton)
    public void onButtonReportLearnMoreClicked() {
        if (context == null) return;
        androidx.appcompat.app.AlertDialog.Builder builder;
        // From Lollipop on, the dialog uses the device default dialog theme without an action bar;
        // older versions use the context's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        } else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        }
        builder.setMessage(context.getString(R.string.dialog_report_learn_more, context.getString(style.getProviderLabel())));

        // The empty listener still gives the dialog an OK button, and AlertDialog dismisses the
        // dialog when that button is pressed.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    @OnClick(R.id.buttonNotifyError)
    public void onButtonNotifyErrorClicked() {
        showReportForm();
    }

    @OnClick(R.id.buttonRetry)
    public void onButtonRetryclicked() {
        // Retry and refresh both call the same RetryListener method, so the listener cannot tell
        // which button was pressed.
        retryListener.onRetry();
    }

    @OnClick(R.id.buttonRefresh)
    public void onButtonRefreshclicked() {
        retryListener.onRetry();
    }

    /**
     * Hides the panel and all three sections, but leaves reportCountView as it is.
     */
    public void hideAll() {
        viewReport.setVisibility(View.GONE);
        viewStopReportInfo.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.GONE);
        viewStopReportSent.setVisibility(View.GONE);
    }

    public interface RetryListener {
        void onRetry();
    }
}
