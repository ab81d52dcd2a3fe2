/*
 * Base class for the app's screens. Each subclass supplies a layout, an optional app bar layout, a
 * title, a line style and an analytics screen name, and this class passes them to the hosting
 * activity. onAttach casts the activity to ThemeableView and NavigationCallbacks, so the activity
 * must implement both or attaching fails with a ClassCastException. onCreateView inflates
 * getLayoutId() and binds annotated fields with ButterKnife. onViewCreated then hands the app bar,
 * theme and title to the host and logs the screen, and onDestroyView releases the bindings.
 */
package com.calrofen.interurbanos.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.presentation.linestyle.DefaultStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

public abstract class BaseAppFragment extends Fragment {


    /**
     * The hosting activity itself, cast in onAttach; subclasses call it to move between screens.
     */
    protected NavigationCallbacks navigator;

    private ThemeableView host;
    private Unbinder unbinder;

    public BaseAppFragment() {
    }


    /**
     * Shows a dialog with a single OK button. It returns without showing anything while the
     * fragment is being removed or has no context, because the builder needs a context.
     */
    public void showOkDialog(int message, DialogInterface.OnClickListener onClickListener) {

        if (isRemoving() || getContext() == null) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);

        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok_button, onClickListener);
        // Back presses and outside taps cannot close the dialog, so the OK button and its
        // onClickListener are the only way out.
        builder.setCancelable(false);

        Dialog dialog = builder.create();

        // Colour 0 is fully transparent, so the window adds no background of its own behind the
        // dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    public abstract String getTitle();

    protected abstract String getScreenName();

    public abstract LineStyle getTransportService();

    public abstract int getAppBarLayoutId();

    public abstract void bindAppBar(View appBarView);

    public abstract int getLayoutId();

    /**
     * Returns the language code of the primary locale. API 24 and newer expose a locale list,
     * while older versions expose only the single locale field.
     */
    protected String getLanguage() {
        if (Build.VERSION.SDK_INT >= 24) {
            return getContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            return getResources().getConfiguration().locale.getLanguage();
        }
    }

    /**
     * Requires an attached activity whose application is InterurbanosApplication; otherwise the
     * call or the cast fails.
     */
    public LondonApiClient getApiClient() {
        return ((InterurbanosApplication) getActivity().getApplication()).getApiClient();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (ThemeableView) getActivity();
        navigator = (NavigationCallbacks) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate fragment view
        View view = inflater.inflate(getLayoutId(), container, false);

        //Bind view
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if this class's onCreateView never ran, hence the check below.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host is set in onAttach; app bar, theme and title are only pushed to it when it is
        // present.
        if (host != null) {

            //Set app bar or reset it
            LayoutInflater inflator = getLayoutInflater(null);

            // Subclasses return 0 to opt out of a custom app bar, as BaseAboutUsFragment does;
            // null then tells the host to drop the previous screen's bar.
            if (getAppBarLayoutId() > 0) {
                View appBarView = inflator.inflate(getAppBarLayoutId(), null);
                // The subclass binds its app bar widgets before the host receives the view;
                // AutocompleteFragment stores its search field here.
                bindAppBar(appBarView);
                host.setAppBarView(appBarView);
            } else {
                host.setAppBarView(null);
            }

            //Apply the theme of the transport, if present, use the default theme otherwise
            if (getTransportService() != null) {
                host.applyTheme(getTransportService());
            } else {
                host.applyTheme(new DefaultStyle());
            }

            //Set title
            if (getTitle() != null) {
                host.showTitle(getTitle());
            } else {
                host.showTitle(getString(R.string.app_name));
            }
        }

        // Runs every time the view is created, including when the screen returns from the back
        // stack.
        Analytics.logScreen(getScreenName());
    }

    /**
     * Hides the view with id loadingProgress. Nothing happens before the view exists or when the
     * layout has no such view.
     */
    public void hideLoading() {
        if (getView() != null ) {
            View loadingProgress = getView().findViewById(R.id.loadingProgress);
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Counterpart of hideLoading, with the same silent no-op cases.
     */
    public void showLoading() {
        if (getView() != null ) {
            View loadingProgress = getView().findViewById(R.id.loadingProgress);
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
        }

    }

}
