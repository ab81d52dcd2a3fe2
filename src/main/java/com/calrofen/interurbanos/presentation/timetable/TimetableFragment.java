/*
 * Shows a zoomable timetable image for one service. newInstance packs service name, code, style
 * index and, when known, the direction ordinal into arguments, and onCreate unpacks them. When the
 * view is created the image loads straight away if a direction was given; otherwise a
 * non-cancelable dialog makes the user pick one. showTimetable builds the image URL from the line
 * style registry and loads it with Picasso. On success the zoom helper is refreshed, and on
 * failure an OK dialog goes back.
 */
package com.calrofen.interurbanos.presentation.timetable;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.calrofen.interurbanos.data.model.Timetable;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.londontimes.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class TimetableFragment extends BaseAppFragment {

    private static final String KEY_ARGUMENT_SERVICE_NAME = "KEY_ARGUMENT_SERVICE_NAME";
    private static final String KEY_ARGUMENT_SERVICE_CODE = "KEY_ARGUMENT_SERVICE_CODE";
    private static final String KEY_ARGUMENT_SERVICE_STYLE = "KEY_ARGUMENT_SERVICE_STYLE";
    private static final String KEY_ARGUMENT_SERVICE_DIRECTION = "KEY_ARGUMENT_SERVICE_DIRECTION";

    @BindView(R.id.timtableImage)
    ImageView timetableImage;
    private String serviceName;
    private String serviceCode;
    /**
     * -1 means no direction was supplied and makes onViewCreated ask the user.
     */
    private int direction;
    private LineStyleProvider timetableSource;

    /**
     * Stays -1 only when the fragment has no arguments, in which case getTransportService returns
     * null.
     */
    private int style = -1;
    private PhotoViewAttacher imageZoomHelper;

    @Override
    public LineStyle getTransportService() {
        if (style >= 0 && timetableSource != null) {
            return timetableSource.getStyle(style);
        }
        return null;
    }

    @Override
    public String getTitle() {
        return serviceName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            serviceName = getArguments().getString(KEY_ARGUMENT_SERVICE_NAME);
            serviceCode = getArguments().getString(KEY_ARGUMENT_SERVICE_CODE);
            // Bundle.getInt yields 0 when the key is missing, so a bundle without a style maps to
            // style 0, not -1.
            style = getArguments().getInt(KEY_ARGUMENT_SERVICE_STYLE);
            direction = -1;
            if (getArguments().containsKey(KEY_ARGUMENT_SERVICE_DIRECTION)) {
                direction = getArguments().getInt(KEY_ARGUMENT_SERVICE_DIRECTION);
            }
        }
        // The registry is built from the API base URL resource and supplies both the style lookup
        // and the timetable image URLs.
        timetableSource = new LineStyleRegistry(getString(R.string.api_base_url));
    }

    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public void bindAppBar(View rootView) {
        // NO-OP
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The zoom helper is attached before any load starts, so the success callback can call
        // update on it.
        imageZoomHelper = new PhotoViewAttacher(timetableImage);
        // No direction given: let the user pick one
        if (direction == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.dialog_title_choose_direction));
            builder.setCancelable(false);
            // The tapped index is passed on as a Direction ordinal, so these two entries have to
            // follow that enum's order.
            builder.setItems(new String[]{getString(R.string.dialog_choose_direction_inbound),
                    getString(R.string.dialog_choose_direction_outbound)
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showTimetable(which);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            showTimetable(direction);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timetable;
    }

    /**
     * The direction is stored only when the timetable has one. Its absence is what leads
     * onViewCreated to show the direction chooser.
     */
    public static TimetableFragment newInstance(Timetable timetable) {
        Bundle args = new Bundle();
        args.putString(KEY_ARGUMENT_SERVICE_NAME, timetable.getServiceName());
        args.putString(KEY_ARGUMENT_SERVICE_CODE, timetable.getServiceCode());
        args.putInt(KEY_ARGUMENT_SERVICE_STYLE, timetable.getStyle());

        if (timetable.getDirection() != null) {
            args.putInt(KEY_ARGUMENT_SERVICE_DIRECTION, timetable.getDirection().ordinal());
        }

        TimetableFragment fragment = new TimetableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The int is turned back into a Direction through values(), so it must be a valid ordinal. The
     * loading indicator stays up until one of Picasso's callbacks hides it.
     */
    private void showTimetable(int direction) {
        showLoading();
        Picasso
                .get()
                .load(timetableSource.getTimetableImageUrl(LineStyle.Direction.values()[direction], serviceCode))
                .into(timetableImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        // update makes the zoom helper pick up the newly loaded drawable.
                        imageZoomHelper.update();
                    }

                    @Override
                    public void onError(Exception ex) {
                        hideLoading();
                        showOkDialog(R.string.service_not_available, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // After a failed load the user is sent back once they press OK.
                                getActivity().onBackPressed();
                            }
                        });
                    }
                });
    }

    @Override
    protected String getScreenName() {
        return "schedules";
    }
}
