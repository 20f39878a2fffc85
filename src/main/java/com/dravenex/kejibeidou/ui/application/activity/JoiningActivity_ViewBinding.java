/*
 * Binds JoiningActivity's layout, participant and mobile fields and its button for Butter Knife.
 * Clicks on the button and on the left layout go to target.onClick through one debouncing
 * listener. unbind clears the listeners and fields and works only once.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class JoiningActivity_ViewBinding<T extends JoiningActivity> implements Unbinder {
    protected T target;
    /**
     * The left layout has no field on the target, so the binding keeps it in order to clear its
     * listener on unbind.
     */
    private View viewLeftlayout;

    public JoiningActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_joining, "field 'linearLayout'", LinearLayout.class);
        target.participant = finder.findRequiredViewAsType(source, R.id.editText_participant_activity_joining, "field 'participant'", EditText.class);
        target.mobile = finder.findRequiredViewAsType(source, R.id.editText_mobile_activity_joining, "field 'mobile'", EditText.class);
        // The button is both a bound field and a click source; its listener is attached through
        // target.button once this lookup has filled it.
        target.button = finder.findRequiredViewAsType(source, R.id.btn_click_handle, "field 'button' and method 'onClick'", Button.class);
        viewLeftlayout = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        viewLeftlayout.setOnClickListener(click);
        target.button.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The listener must be removed before target.button is nulled, since the view can no
        // longer be reached afterwards.
        target.button.setOnClickListener(null);
        viewLeftlayout.setOnClickListener(null);
        viewLeftlayout = null;
        target.linearLayout = null;
        target.participant = null;
        target.mobile = null;
        target.button = null;
        this.target = null;
    }
}
