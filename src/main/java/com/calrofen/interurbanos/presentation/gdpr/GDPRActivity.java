/*
 * Shows the ad consent screen. onCreate builds a ConsentManager, tints the system bars and asks
 * for the stored consent status; the layout is revealed once a status or a failure comes back,
 * with the switch preset from that status. Saving maps the switch to RELEVANT or NON_RELEVANT,
 * stores it through the same ConsentManager and closes the screen. The @BindView fields and
 * @OnClick methods are wired by GDPRActivity_ViewBinding, so their ids must exist in
 * activity_gdpr.
 */
package com.calrofen.interurbanos.presentation.gdpr;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrofen.interurbanos.ads.ConsentManager;
import com.calrofen.interurbanos.ads.ConsentManagerFactory;
import com.calrofen.interurbanos.presentation.BaseActivity;
import com.calrofen.interurbanos.presentation.WebViewActivity;
import com.calrofen.interurbanos.presentation.linestyle.DefaultStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

public class GDPRActivity extends BaseActivity {

    @BindView(R.id.titleTextView) TextView titleTextView;
    @BindView(R.id.gdprLayout) View gdprLayout;
    @BindView(R.id.switchAdConsent) SwitchCompat switchAdConsent;

    /**
     * Created in onCreate before loadConsentState runs, and shared by the status request and the
     * save.
     */
    private ConsentManager consentManager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GDPRActivity.class));
    }

    private void loadConsentState() {
        titleTextView.setText(R.string.title_gdrp);
        consentManager.requestConsentStatus(new ConsentManager.ConsentListener() {
            @Override
            public void onConsentStatus(ConsentManager.ConsentStatus status) {
                // UNKNOWN is treated like RELEVANT, so the switch is turned on for both. Any other
                // status leaves the switch at its layout default.
                if(status== ConsentManager.ConsentStatus.RELEVANT ||
                        status== ConsentManager.ConsentStatus.UNKNOWN){
                    switchAdConsent.setChecked(true);
                }
                gdprLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onConsentUnavailable() {
                // The layout is still revealed when the status cannot be read, leaving the switch
                // at its layout default.
                gdprLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.buttonOpenPrivacyPolicy)
    public void onButtonOpenPrivacyPolicyClicked() {
        WebViewActivity.Companion.open(this, R.raw.privacy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadConsentState, which calls into consentManager.
        consentManager = ConsentManagerFactory.Factory.create(this);
        // Window bar colours can only be set from Lollipop on, so older devices keep the default
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LineStyle style = new DefaultStyle();
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, style.getLineColor()));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, style.getDarkColor()));
        }
        loadConsentState();
    }

    @OnClick(R.id.buttonSaveConsentSettings)
    public void onSaveConsentSettingsClicked() {
        ConsentManager.ConsentStatus status = switchAdConsent.isChecked() ?
                ConsentManager.ConsentStatus.RELEVANT
                :ConsentManager.ConsentStatus.NON_RELEVANT;
        consentManager.setConsentStatus(status);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gdpr;
    }

}
