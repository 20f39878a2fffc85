package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
    protected T target;
    /**
     * These five fields exist only so that unbind can detach the listeners the constructor sets.
     */
    private View view_clickCommonItemView_modifyPass_activity_my_setting;
    private View view_relativeLayout_clearCache_activity_my_setting;
    private View view_clickCommonItemView_copyright_activity_my_setting;
    private View view_relativeLayout_version_activity_my_setting;
    private View view_btn_click_handle;

    public MySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Both labels must exist and be TextViews, or binding throws with the quoted field name.
        target.cache = finder.findRequiredViewAsType(source, R.id.textView_cache_activity_my_setting, "field 'cache'", TextView.class);
        target.version = finder.findRequiredViewAsType(source, R.id.textView_version_activity_my_setting, "field 'version'", TextView.class);
        // The button is both a field and a click source, so it is found once with findRequiredView
        // and then cast with castView, which throws if it is not a Button. The same view is kept
        // for unbind.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        view_btn_click_handle = view;
        // Debouncing lets one click through and ignores further ones until a task it posts to the
        // view runs, so a quick double tap on the button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining four views get the same forwarding listener, so onClick must tell all five
        // apart by view id.
        view = finder.findRequiredView(source, R.id.clickCommonItemView_modifyPass_activity_my_setting, "method 'onClick'");
        view_clickCommonItemView_modifyPass_activity_my_setting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relativeLayout_clearCache_activity_my_setting, "method 'onClick'");
        view_relativeLayout_clearCache_activity_my_setting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clickCommonItemView_copyright_activity_my_setting, "method 'onClick'");
        view_clickCommonItemView_copyright_activity_my_setting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relativeLayout_version_activity_my_setting, "method 'onClick'");
        view_relativeLayout_version_activity_my_setting = view;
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
        // Unbinding twice throws, as target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity's view fields are cleared before the listeners are removed; the order does
        // not matter as long as all three steps run before target is nulled.
        target.cache = null;
        target.version = null;
        target.btnSave = null;

        // Removing each listener drops the anonymous class's hold on the activity, so the views no
        // longer keep it reachable.
        view_clickCommonItemView_modifyPass_activity_my_setting.setOnClickListener(null);
        view_clickCommonItemView_modifyPass_activity_my_setting = null;
        view_relativeLayout_clearCache_activity_my_setting.setOnClickListener(null);
        view_relativeLayout_clearCache_activity_my_setting = null;
        view_clickCommonItemView_copyright_activity_my_setting.setOnClickListener(null);
        view_clickCommonItemView_copyright_activity_my_setting = null;
        view_relativeLayout_version_activity_my_setting.setOnClickListener(null);
        view_relativeLayout_version_activity_my_setting = null;
        view_btn_click_handle.setOnClickListener(null);
        view_btn_click_handle = null;

        this.target = null;
    }
}
