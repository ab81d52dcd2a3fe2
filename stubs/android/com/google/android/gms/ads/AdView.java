// Stand-in for AdMob's AdView (play-services-ads), written for this project from its callers: a
// ViewGroup of its AdSize that, once loadAd is called and the main looper runs, shows a plain
// "Test ad" banner. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends ViewGroup {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit id is dropped; the real AdView needs one set before loadAd, which throws
     * IllegalStateException without it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void loadAd(AdRequest request) {
        MobileAds.recordRequest(request);
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView creative = new TextView(getContext());
                creative.setText("Test ad");
                creative.setGravity(Gravity.CENTER);
                creative.setTextColor(Color.DKGRAY);
                creative.setBackgroundColor(Color.rgb(238, 238, 238));
                addView(creative);
            }
        });
    }

    /**
     * pause and resume do nothing here, while the real view pauses and resumes its ad work such as
     * refreshing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = adSize == null ? 0 : adSize.getWidthInPixels(getContext());
        int height = adSize == null ? 0 : adSize.getHeightInPixels(getContext());
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
