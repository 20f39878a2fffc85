/*
 * Binds CompanyInternetActivity's edit box and clear icon from its layout and sends clicks on the
 * clear icon, filtered by ButterKnife's debouncing listener, to the activity's onClick. unbind may
 * be called once: it nulls both fields, detaches the listener and then drops the target, so a
 * repeat call throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class CompanyInternetActivity_ViewBinding<T extends CompanyInternetActivity> implements Unbinder {
    protected T target;

    /**
     * The clear icon, held untyped only so unbind can remove its listener.
     */
    private View imageViewCleanView;

    public CompanyInternetActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The edit box gets no listener here; the activity attaches its own text watcher.
        target.et_layout_text_common_item = finder.findRequiredViewAsType(source, R.id.et_layout_text_common_item, "field 'et_layout_text_common_item'", EditText.class);
        View imageView_clean_layout_text_common_item = finder.findRequiredView(source, R.id.imageView_clean_layout_text_common_item, "field 'imageView_clean_layout_text_common_item' and method 'onClick'");
        target.imageView_clean_layout_text_common_item = finder.castView(imageView_clean_layout_text_common_item, R.id.imageView_clean_layout_text_common_item, "field 'imageView_clean_layout_text_common_item'", ImageView.class);
        imageViewCleanView = imageView_clean_layout_text_common_item;
        imageView_clean_layout_text_common_item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_layout_text_common_item = null;
        target.imageView_clean_layout_text_common_item = null;

        // Removing the listener first means the view no longer holds the activity through the
        // captured target.
        imageViewCleanView.setOnClickListener(null);
        imageViewCleanView = null;

        this.target = null;
    }
}
