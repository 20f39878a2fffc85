/*
 * Attaches the patent publishing layout to a PublishPatentActivity. The constructor resolves every
 * required view from source and writes nine of them into activity fields: six SelectCommonItemView
 * pickers, the RichEditor, the enterprise container and the hint. It also hooks nine views to the
 * activity's single onClick through debounced listeners. unbind clears those nine fields, removes
 * all nine listeners and nulls target, so it can succeed only once. Any new clickable view needs
 * both a field here and a branch in onClick that matches its id.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import jp.wasabeef.richeditor.RichEditor;

public class PublishPatentActivity_ViewBinding<T extends PublishPatentActivity> implements Unbinder {
    /**
     * The activity being bound. A null value means unbind has already run.
     */
    protected T target;
    /**
     * Raw references for each of the nine clicked views. unbind needs them because leftlayout,
     * rightlayout and tv have no activity field to reach them through.
     */
    private View view_leftlayout;
    private View view_rightlayout;
    private View view_selectCommonItemView_field_activity_publish_patent;
    private View view_selectCommon_patentName_activity_pushPatent;
    private View view_selectCommonItemView_type_activity_publish_patent;
    private View view_selectCommonItemView_state_activity_publish_patent;
    private View view_selectCommonItemView_label_activity_publish_patent;
    private View view_sciv_publish_patent_enterprise;
    private View view_tv;

    /**
     * A missing id or a wrong view class makes findRequiredView, castView or
     * findRequiredViewAsType throw, ending the constructor with only the earlier fields filled.
     */
    public PublishPatentActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The field picker is looked up once as a View, then cast to SelectCommonItemView for the
        // activity field, and the same object receives the listener.
        view = finder.findRequiredView(source, R.id.selectCommonItemView_field_activity_publish_patent, "field 'selectCommonField' and method 'onClick'");
        target.selectCommonField = finder.castView(view, R.id.selectCommonItemView_field_activity_publish_patent, "field 'selectCommonField'", SelectCommonItemView.class);
        view_selectCommonItemView_field_activity_publish_patent = view;
        // Captures target; DebouncingOnClickListener swallows a tap that follows another too
        // quickly before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The patent name picker is wired the same way: typed field, stored raw view, onClick
        // forwarding.
        view = finder.findRequiredView(source, R.id.selectCommon_patentName_activity_pushPatent, "field 'patentName' and method 'onClick'");
        target.patentName = finder.castView(view, R.id.selectCommon_patentName_activity_pushPatent, "field 'patentName'", SelectCommonItemView.class);
        view_selectCommon_patentName_activity_pushPatent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The type and state pickers both route taps to the shared onClick, which must distinguish
        // them by view id.
        view = finder.findRequiredView(source, R.id.selectCommonItemView_type_activity_publish_patent, "field 'selectCommonType' and method 'onClick'");
        target.selectCommonType = finder.castView(view, R.id.selectCommonItemView_type_activity_publish_patent, "field 'selectCommonType'", SelectCommonItemView.class);
        view_selectCommonItemView_type_activity_publish_patent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_state_activity_publish_patent, "field 'selectCommonState' and method 'onClick'");
        target.selectCommonState = finder.castView(view, R.id.selectCommonItemView_state_activity_publish_patent, "field 'selectCommonState'", SelectCommonItemView.class);
        view_selectCommonItemView_state_activity_publish_patent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The label picker uses a patent-specific id, unlike the shared leftlayout, rightlayout
        // and tv ids below.
        view = finder.findRequiredView(source, R.id.selectCommonItemView_label_activity_publish_patent, "field 'selectCommonLabel' and method 'onClick'");
        target.selectCommonLabel = finder.castView(view, R.id.selectCommonItemView_label_activity_publish_patent, "field 'selectCommonLabel'", SelectCommonItemView.class);
        view_selectCommonItemView_label_activity_publish_patent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The enterprise picker is clickable, while its container llPublishPatentEnterpriseShow
        // below is field-only.
        view = finder.findRequiredView(source, R.id.sciv_publish_patent_enterprise, "field 'scivPublishPatentEnterprise' and method 'onClick'");
        target.scivPublishPatentEnterprise = finder.castView(view, R.id.sciv_publish_patent_enterprise, "field 'scivPublishPatentEnterprise'", SelectCommonItemView.class);
        view_sciv_publish_patent_enterprise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Three field-only lookups follow: the rich-text editor, the enterprise container and the
        // hint text.
        target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
        target.llPublishPatentEnterpriseShow = finder.findRequiredViewAsType(source, R.id.ll_publish_patent_enterprise_show, "field 'llPublishPatentEnterpriseShow'", LinearLayout.class);
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // leftlayout, rightlayout and tv exist only as click targets, so no cast or activity field
        // is involved.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view_leftlayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view_rightlayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last listener bound; the constructor's order decides which lookup fails first when
        // several ids are missing.
        view = finder.findRequiredView(source, R.id.tv, "method 'onClick'");
        view_tv = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases all nine activity fields so the activity stops holding the views.
        target.selectCommonField = null;
        target.patentName = null;
        target.selectCommonType = null;
        target.selectCommonState = null;
        target.selectCommonLabel = null;
        target.scivPublishPatentEnterprise = null;
        target.wvContent = null;
        target.llPublishPatentEnterpriseShow = null;
        target.tvHint = null;

        // Each listener refers to target, so it is detached before the stored view is dropped. The
        // order among the nine makes no difference.
        view_leftlayout.setOnClickListener(null);
        view_leftlayout = null;
        view_rightlayout.setOnClickListener(null);
        view_rightlayout = null;
        view_selectCommonItemView_field_activity_publish_patent.setOnClickListener(null);
        view_selectCommonItemView_field_activity_publish_patent = null;
        view_selectCommon_patentName_activity_pushPatent.setOnClickListener(null);
        view_selectCommon_patentName_activity_pushPatent = null;
        view_selectCommonItemView_type_activity_publish_patent.setOnClickListener(null);
        view_selectCommonItemView_type_activity_publish_patent = null;
        view_selectCommonItemView_state_activity_publish_patent.setOnClickListener(null);
        view_selectCommonItemView_state_activity_publish_patent = null;
        view_selectCommonItemView_label_activity_publish_patent.setOnClickListener(null);
        view_selectCommonItemView_label_activity_publish_patent = null;
        view_sciv_publish_patent_enterprise.setOnClickListener(null);
        view_sciv_publish_patent_enterprise = null;
        view_tv.setOnClickListener(null);
        view_tv = null;

        // Marks the binding as cleared for the guard at the top.
        this.target = null;
    }
}
