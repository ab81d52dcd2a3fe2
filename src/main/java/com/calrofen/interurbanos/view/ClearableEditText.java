/*
 * Shows a clear icon at the end of the field whenever it holds text, and empties the field when a
 * touch is released over that icon. Each constructor runs init, which sizes the icon from the text
 * size and adds a text watcher so that every edit re-decides whether the icon is shown.
 * onTouchEvent handles that release before the default editing behaviour sees it.
 */
package com.calrofen.interurbanos.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end, shown while it holds text; tapping the button empties
 * the field.
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Given fixed bounds in init; onTouchEvent takes its bounds width as the width of the tappable
     * strip.
     */
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they must be
        // given here; a 20 px text size gives a 30 by 30 icon.
        int size = Math.round(getTextSize() * 1.5f);
        clearDrawable.setBounds(0, 0, size, size);
        // Runs before the watcher exists so that text set during super construction already shows
        // the icon.
        updateClearButton();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearButton() {
        // The array is left, top, right, bottom; only the right slot is replaced and the other
        // three are kept as set.
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = length() > 0 ? clearDrawable : null;
        setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only from the right padding inward by the icon width: a 400
        // px field with 16 px right padding and a 30 px icon accepts x from 354. Returning true
        // keeps the base class from also handling that release.
        if (length() > 0 && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
