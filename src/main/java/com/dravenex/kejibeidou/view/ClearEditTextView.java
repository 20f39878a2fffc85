/*
 * Keeps the clear mark in the right compound drawable slot in step with the text and focus. Text
 * changes and focus changes both call updateClearMark, which adds or removes the mark while
 * keeping the other three drawables. onTouchEvent treats a lifted touch over the mark's area as a
 * tap that empties the text.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dravenex.kejibeidou.R;

/**
 * An EditText that shows a clear mark at its right end while it holds text and has focus; a tap on
 * the mark empties it. The left drawable set by callers (a search icon) is kept.
 */
public class ClearEditTextView extends EditText {

    private Drawable mClearDrawable;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = getResources().getDrawable(R.drawable.view_clear_icon);
        // setCompoundDrawables uses the drawable's own bounds, so they are set once here to its
        // intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, so a view created with text but no focus shows no mark.
        updateClearMark();
    }

    private void updateClearMark() {
        if (mClearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The drawables are replaced only when the mark must appear or disappear, not on every
        // keystroke.
        if ((drawables[2] != null) != show) {
            setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the mark even if text remains; regaining it shows the mark again.
        updateClearMark();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The mark sits between the start of the right padding area and the inner padding
            // edge; touches outside that strip go on to normal editing.
            int markLeft = getWidth() - getTotalPaddingRight();
            if (event.getX() >= markLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text fires onTextChanged, which removes the mark; returning true
                // keeps the touch from also moving the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
