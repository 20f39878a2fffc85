/*
 * ButterKnife binder for SelectExpertActivity. The constructor finds four required views in source
 * and assigns them to the target's fields. It also routes clicks on the search bar to
 * target.onClick through a debouncing listener. unbind nulls those fields, removes the click
 * listener and drops the target.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectExpertActivity_ViewBinding <T extends SelectExpertActivity>

        implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener it set.
     */
    private View view2131624975;

    public SelectExpertActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.btnConfirm = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field " +
                "'btnConfirm'", TextView.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.lv_select_expert, "field 'listView'",
                PullToRefreshListView.class);

        View view = finder.findRequiredView(source, R.id.rl_include_search, "field 'search' and method 'onClick'");
        target.search = view;
        view2131624975 = view;
        // ButterKnife's debouncing listener drops clicks that arrive straight after one already
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCetvSelectExpertSearch = finder.findRequiredViewAsType(source, R.id.cetv_select_expert_search, "field 'mCetvSelectExpertSearch'", ClearEditTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already " +
                "cleared.");

        target.btnConfirm = null;
        target.listView = null;
       target.search = null;
       target.mCetvSelectExpertSearch = null;

        view2131624975.setOnClickListener(null);
        view2131624975 = null;

        this.target = null;
    }
}
