/*
 * Shows one service map image in a zoomable view, with download progress. newInstance puts the
 * service id, title and image URL into the arguments, and onCreate reads them back. onCreate also
 * picks the line style for the service and builds a progress-reporting repository whose listener
 * swaps the spinner for a percentage bar. onViewCreated tints that bar with the style's accent
 * colour and runs a dedicated Picasso, using the repository's downloader, into a Target. The
 * Target shows the bitmap, or on failure an error dialog that goes back.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.londontimes.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ServiceMapFragment extends BaseAppFragment {

    /**
     * Argument keys that newInstance writes and onCreate reads.
     */
    public static final String KEY_ARGUMENT_SERVICE_ID = "KEY_ARGUMENT_SERVICE_ID";
    public static final String KEY_ARGUMENT_TITLE = "KEY_ARGUMENT_TITLE";
    public static final String KEY_ARGUMENT_URL = "KEY_ARGUMENT_URL";

    @BindView(R.id.mapImageView)
    SubsamplingScaleImageView mapImageView;
    @BindView(R.id.imageLoadProgress)
    ProgressBar imageLoadProgress;
    @BindView(R.id.indeterminateProgress)
    ProgressBar indeterminateProgress;
    @BindView(R.id.percentageText)
    TextView percentageText;

    private int serviceId;
    private String title;
    private String url;

    private LineStyle style;
    private ProgressServiceMapRepository imageDownloader;
    /**
     * Kept in a field because Picasso holds a Target only by weak reference. A target that only a
     * local variable references could be garbage-collected before the load finishes.
     */
    Target picassoTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The bitmap can arrive after the view is gone; it is dropped then, since the bound
            // views may be null.
            if (getView() == null || isDetached() || isRemoving()) return;
            hideLoading();
            // ImageSource.bitmap hands the decoded bitmap to the subsampling view, which provides
            // zoom and pan.
            mapImageView.setImage(ImageSource.bitmap(bitmap));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (getView() == null || isDetached() || isRemoving()) return;
            showOkDialog(R.string.error_network, (dialog, which) -> {
                getActivity().onBackPressed();
            });
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public static ServiceMapFragment newInstance(int serviceId, String serviceName, String serviceImgUrl) {
        Bundle b = new Bundle();
        b.putInt(KEY_ARGUMENT_SERVICE_ID, serviceId);
        b.putString(KEY_ARGUMENT_TITLE, serviceName);
        b.putString(KEY_ARGUMENT_URL, serviceImgUrl);
        ServiceMapFragment f = new ServiceMapFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public LineStyle getTransportService() {
        return style;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_map;
    }

    @Override
    protected String getScreenName() {
        return "service_map";
    }

    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public void bindAppBar(View rootView) {
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, serviceId stays 0 and title and url stay null.
        if (getArguments() != null) {
            serviceId = getArguments().getInt(KEY_ARGUMENT_SERVICE_ID);
            title = getArguments().getString(KEY_ARGUMENT_TITLE);
            url = getArguments().getString(KEY_ARGUMENT_URL);
        }
        // Depends on serviceId, so it must come after the arguments are read.
        style = new LineStyleRegistry().getStyle(serviceId);
        LondonApiClient londonApiClient = ((InterurbanosApplication) getActivity().getApplication()).getApiClient();
        imageDownloader = new ProgressServiceMapRepository(getContext(), londonApiClient, new ProgressServiceMapRepository.PercentProgressListener() {
            @Override
            public void onPercentChanged(int percent) {
                // Progress updates that arrive after the view is gone are dropped, because the
                // progress views may be null.
                if (getView() == null || isDetached() || isRemoving()) return;
                // The first update hides the indeterminate spinner and shows the determinate bar
                // and text; later updates only refresh them. For percent 42 the bar gets progress
                // 42 and the text reads "42 %".
                indeterminateProgress.setVisibility(View.GONE);
                imageLoadProgress.setVisibility(View.VISIBLE);
                percentageText.setVisibility(View.VISIBLE);
                imageLoadProgress.setProgress(percent);
                percentageText.setText(percent + " %");
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setProgressTintList exists only from API 21. getColor resolves the style's accent
            // colour resource to a colour value.
            imageLoadProgress.setProgressTintList(ColorStateList.valueOf(getResources().getColor(style.getAccentColor())));
        }

        // A dedicated Picasso instance is built so that this load goes through the repository's
        // downloader, which reports percentages, and not through the shared Picasso.get().
        Picasso.Builder builder = new Picasso.Builder(getContext());
        builder.downloader(imageDownloader.createPicassoDownloader());
        builder.build().load(url).into(picassoTarget);
    }
}
