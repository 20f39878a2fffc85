/*
 * Binds no fields on MyInviteActivity, only clicks. Five share views each get a debouncing
 * listener that passes the clicked view to the activity's onClick, which must tell them apart by
 * id. Each view is kept in its own field so unbind can detach its listener and drop the reference,
 * then clear target.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MyInviteActivity_ViewBinding<T extends MyInviteActivity> implements Unbinder {
    protected T target;
    /**
     * There is one field per share view; each is set in the constructor and cleared in unbind.
     */
    private View view_share_short_message;
    private View view_share_weixin;
    private View view_share_pengyou;
    private View view_share_qq;
    private View view_share_weibo;

    /**
     * Every share view is required, so a layout lacking any one of the five ids makes the binding
     * throw.
     */
    public MyInviteActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // view is reused for each lookup, while the per-id fields keep each result.
        View view;
        view = finder.findRequiredView(source, R.id.share_short_message, "method 'onClick'");
        view_share_short_message = view;
        // All five listeners are alike and pass p0, the clicked view, so any branching happens on
        // its id inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_weixin, "method 'onClick'");
        view_share_weixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_pengyou, "method 'onClick'");
        view_share_pengyou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        view_share_qq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_weibo, "method 'onClick'");
        view_share_weibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // No activity fields are cleared because none were bound; only the listeners and held
        // views are released.
        view_share_short_message.setOnClickListener(null);
        view_share_short_message = null;
        view_share_weixin.setOnClickListener(null);
        view_share_weixin = null;
        view_share_pengyou.setOnClickListener(null);
        view_share_pengyou = null;
        view_share_qq.setOnClickListener(null);
        view_share_qq = null;
        view_share_weibo.setOnClickListener(null);
        view_share_weibo = null;

        this.target = null;
    }
}
