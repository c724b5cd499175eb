/*
 * Edit field that shows a clear icon in its right compound-drawable slot only while it is focused
 * and not empty; a tap inside that slot empties the text. Focus changes and text edits both
 * re-apply that rule. hasFocus is cached from the focus callback so onTextChanged can check it.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its right end: the icon shows while the field has focus and text,
 * and a tap on it empties the field. The icon is the right drawable set in the layout, or the
 * platform's clear icon.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. It is read before setClearIconVisible(false) removes it
        // from the view.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // The icon is 1.2 times the text size in pixels, so 40px text gives a 48x48 icon.
            // setCompoundDrawables needs the bounds set beforehand.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // The icon starts hidden; clearDrawable keeps the drawable for when it is shown.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This check runs only while the icon is shown, so taps on the empty slot go to normal
        // editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the padding, the icon and its drawable padding.
            // iconStart is therefore the left edge of that area, and a tap must land between it
            // and the inner edge of the right padding.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() > iconStart && event.getX() < getWidth() - getPaddingRight()) {
                // setText triggers onTextChanged, which hides the icon again while focused.
                // Returning true consumes the tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus, text changes made from code leave the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
