/*
 * The whole layout is built in code. init runs from every constructor and lays out an icon, a
 * column with the subtitle above the title, and a hidden close button, then hides the banner
 * itself. setBanner refills these views from a ListItem and hides each part the item leaves empty.
 * show() makes the banner visible. Sizes are given in dp and converted to pixels with the display
 * density.
 */
package com.calrofen.interurbanos.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrofen.interurbanos.core.list.ListItem;

/**
 * A one-line banner over a list: the item's icon, title and subtitle on the item's colour. Tapping
 * the banner runs the item's left action; a right action gets a close button of its own. It stays
 * hidden until show() is called.
 */
public class BannerMessageView extends LinearLayout {

    private ImageView iconImageView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private ImageView rightButton;

    public BannerMessageView(Context context) {
        super(context);
        init(context);
    }

    public BannerMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp is used both as horizontal padding and as the gap after the icon; the vertical
        // padding is 8dp.
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));

        iconImageView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.setMargins(0, 0, padding, 0);
        addView(iconImageView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleTextView = new TextView(context);
        subtitleTextView.setTextColor(Color.WHITE);
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subtitleTextView.setMaxLines(2);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The subtitle is added first, so it sits above the title, and it uses the larger 14sp
        // text.
        texts.addView(subtitleTextView);
        texts.addView(titleTextView);
        // Width 0 with weight 1 makes the text column take the space left between the icon and the
        // button.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightButton = new ImageView(context);
        rightButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // The button stays hidden until setBanner finds a right action.
        rightButton.setVisibility(GONE);
        addView(rightButton, new LayoutParams(dp(32), dp(32)));

        setVisibility(GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.625, 12dp is 31.5 and becomes 32.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Fills the banner from the item; it does not change whether the banner is shown.
     */
    public void setBanner(ListItem item) {
        // A colour id of 0 leaves the current background in place, so a banner reused with a
        // colourless item keeps the last colour.
        if (item.getColorResId() != 0) {
            setBackgroundColor(ContextCompat.getColor(getContext(), item.getColorResId()));
        }
        if (item.getIconResId() != 0) {
            iconImageView.setImageResource(item.getIconResId());
            iconImageView.setVisibility(VISIBLE);
        } else {
            iconImageView.setVisibility(GONE);
        }
        titleTextView.setText(item.getTitle());
        // Empty or null text hides the view, so the column shrinks to the lines that have content.
        titleTextView.setVisibility(TextUtils.isEmpty(item.getTitle()) ? GONE : VISIBLE);
        subtitleTextView.setText(item.getSubtitle());
        subtitleTextView.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? GONE : VISIBLE);

        OnClickListener leftAction = item.getLeftAction();
        setOnClickListener(leftAction);
        // setOnClickListener(null) leaves the view clickable if an earlier action made it so, so
        // clickability is set here afterwards.
        setClickable(leftAction != null);

        OnClickListener rightAction = item.getRightAction();
        rightButton.setOnClickListener(rightAction);
        // Visibility follows the action, so an item without a right action hides the button.
        rightButton.setVisibility(rightAction != null ? VISIBLE : GONE);
    }

    public void show() {
        // Only visibility changes; the content is whatever the last setBanner call set.
        setVisibility(View.VISIBLE);
    }
}
