// Stand-in for Google Maps' MapView (play-services-maps), written for this project from its
// callers: a FrameLayout that owns one stand-in GoogleMap, draws its markers (their icon drawables
// on a plain background; no tiles, no network) and shows the info window as a child view above its
// marker. A tap on a marker or on the window reaches the map's listeners. getMap() (stand-in only)
// hands a test the map at once.
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = Color.rgb(233, 229, 220);

    private final GoogleMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Drawable> icons = new HashMap<>();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        markerPaint.setColor(Color.rgb(219, 68, 55));
        map = new GoogleMap(this);
    }

    /**
     * The map is handed over when the main looper runs, as the real one does once it is ready.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        runLater(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /**
     * Stand-in only: the view's map, for tests.
     */
    public GoogleMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Drops the callbacks still waiting for the looper.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    void runLater(Runnable runnable) {
        handler.post(runnable);
    }

    void onCameraChanged() {
        requestLayout();
        invalidate();
    }

    void showInfoWindow(View window) {
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        invalidate();
    }

    void hideInfoWindow(View window) {
        if (window != null && window.getParent() == this) {
            removeView(window);
        }
        if (infoWindow == window) {
            infoWindow = null;
        }
        invalidate();
    }

    /**
     * Where the marker's icon is drawn: anchored at the middle of its bottom edge.
     */
    Rect markerBounds(Marker marker) {
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        Drawable icon = icon(marker);
        int width;
        int height;
        if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
            width = icon.getIntrinsicWidth();
            height = icon.getIntrinsicHeight();
        } else {
            width = height = (int) (24 * getResources().getDisplayMetrics().density);
        }
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    private Drawable icon(Marker marker) {
        int resourceId = marker.getIcon() == null ? 0 : marker.getIcon().getResourceId();
        if (resourceId == 0) {
            return null;
        }
        if (!icons.containsKey(resourceId)) {
            Drawable drawable = null;
            try {
                drawable = getContext().getDrawable(resourceId);
            } catch (Resources.NotFoundException e) {
                // drawn as the default marker
            }
            icons.put(resourceId, drawable);
        }
        return icons.get(resourceId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        for (Marker marker : map.markers()) {
            Rect bounds = markerBounds(marker);
            Drawable icon = icon(marker);
            if (icon != null) {
                icon.setBounds(bounds);
                icon.draw(canvas);
            } else {
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 3f, markerPaint);
            }
        }
    }

    /**
     * Puts the info window above its marker's icon.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow != null && marker != null) {
            Rect bounds = markerBounds(marker);
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int x = bounds.centerX() - width / 2;
            int y = bounds.top - height;
            infoWindow.layout(x, y, x + width, y + height);
        }
    }

    /**
     * A tap (no drag) on a marker clicks it; elsewhere it closes the info window. Taps on the
     * window itself go to the window's click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.onTap((int) event.getX(), (int) event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
