/*
 * Binds the activity's back field to the required leftlayout RelativeLayout found in source.
 * unbind nulls that field and the held target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class AllCommentsActivity_ViewBinding<T extends AllCommentsActivity> implements Unbinder {
    protected T target;

    public AllCommentsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.back = finder.findRequiredViewAsType(source, R.id.leftlayout, "field 'back'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the reference lets the activity's view be freed once it is gone.
        target.back = null;

        this.target = null;
    }
}
