/*
 * Looks up the channel grid, the channel list and the radio group with its two buttons for a
 * ChannelPrivateActivity and assigns them to its fields; unbind sets them back to null. No click
 * listeners are attached, so unbind has nothing to detach and only clears fields, throwing if an
 * earlier unbind already ran.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoScrollGridView;
import com.dravenex.kejibeidou.view.NoScrollListView;

public class ChannelPrivateActivity_ViewBinding<T extends ChannelPrivateActivity> implements Unbinder {
    protected T target;

    public ChannelPrivateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class stops construction with
        // an error that names the field.
        target.gvUserChannel = finder.findRequiredViewAsType(source, R.id.gv_user_channel, "field 'gvUserChannel'", NoScrollGridView.class);
        target.lvNoChannel = finder.findRequiredViewAsType(source, R.id.lv_no_channel, "field 'lvNoChannel'", NoScrollListView.class);
        target.rbChannel = finder.findRequiredViewAsType(source, R.id.rb_channel, "field 'rbChannel'", RadioButton.class);
        target.rbPeriodical = finder.findRequiredViewAsType(source, R.id.rb_periodical, "field 'rbPeriodical'", RadioButton.class);
        target.rgChannelButtonGroup = finder.findRequiredViewAsType(source, R.id.rg_channel_button_group, "field 'rgChannelButtonGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gvUserChannel = null;
        target.lvNoChannel = null;
        target.rbChannel = null;
        target.rbPeriodical = null;
        target.rgChannelButtonGroup = null;

        // Clearing target marks the binding as spent, which the null check at the top of unbind
        // relies on.
        this.target = null;
    }
}
