/*
 * Binds the paper publishing screen's layout to a PublishPaperActivity. The constructor fills nine
 * activity fields from source: pickers, text items, a hint, a rich-text editor and an enterprise
 * container. It also attaches seven debounced click listeners, each of which calls target.onClick
 * with the tapped view. unbind reverses this once. It clears the nine fields and detaches all
 * seven listeners, and it fails if the binding is already cleared. Because every click goes
 * through one onClick, adding a clickable view here also needs a matching id branch in the
 * activity.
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
import com.dravenex.kejibeidou.view.TextCommonItemView;

import jp.wasabeef.richeditor.RichEditor;

public class PublishPaperActivity_ViewBinding<T extends PublishPaperActivity> implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which guards against a double unbind.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the listeners. leftlayout, rightlayout and tv have no
     * activity field at all.
     */
    private View view_leftlayout;
    private View view_rightlayout;
    private View view_selectCommon_paperName_activity_pushPaper;
    private View view_selectCommonItemView_field_activity_publish_paper;
    private View view_selectCommonItemView_label_activity_publish_paper;
    private View view_sciv_publish_paper_enterprise;
    private View view_tv;

    /**
     * Each lookup throws if its id is absent from source or the view is not of the requested
     * class. The description strings only label that error.
     */
    public PublishPaperActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The enterprise container is only stored and gets no listener.
        target.llPublishPaperEnterpriseShow = finder.findRequiredViewAsType(source, R.id.ll_publish_paper_enterprise_show, "field 'llPublishPaperEnterpriseShow'", LinearLayout.class);
        // The enterprise picker is both a SelectCommonItemView field and a click target. It is
        // cast after the plain lookup so the same View object can also get a listener.
        view = finder.findRequiredView(source, R.id.sciv_publish_paper_enterprise, "field 'scivPublishPaperEnterprise' and method 'onClick'");
        target.scivPublishPaperEnterprise = finder.castView(view, R.id.sciv_publish_paper_enterprise, "field 'scivPublishPaperEnterprise'", SelectCommonItemView.class);
        view_sciv_publish_paper_enterprise = view;
        // The anonymous listener closes over target. Debouncing drops a second tap that arrives
        // too soon, so quick double taps do not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Paper name, field and label pickers follow the same pattern: store the typed view,
        // remember the raw view, then forward clicks to onClick.
        view = finder.findRequiredView(source, R.id.selectCommon_paperName_activity_pushPaper, "field 'paperName' and method 'onClick'");
        target.paperName = finder.castView(view, R.id.selectCommon_paperName_activity_pushPaper, "field 'paperName'", SelectCommonItemView.class);
        view_selectCommon_paperName_activity_pushPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The author and journal name items are text inputs stored without a listener.
        target.textCommonAuthor = finder.findRequiredViewAsType(source, R.id.textCommonItemView_author_activity_publish_paper, "field 'textCommonAuthor'", TextCommonItemView.class);
        target.textCommonJournalName = finder.findRequiredViewAsType(source, R.id.textCommonItemView_name_activity_publish_paper, "field 'textCommonJournalName'", TextCommonItemView.class);
        view = finder.findRequiredView(source, R.id.selectCommonItemView_field_activity_publish_paper, "field 'selectCommonClassify' and method 'onClick'");
        target.selectCommonClassify = finder.castView(view, R.id.selectCommonItemView_field_activity_publish_paper, "field 'selectCommonClassify'", SelectCommonItemView.class);
        view_selectCommonItemView_field_activity_publish_paper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_label_activity_publish_paper, "field 'selectCommonLabel' and method 'onClick'");
        target.selectCommonLabel = finder.castView(view, R.id.selectCommonItemView_label_activity_publish_paper, "field 'selectCommonLabel'", SelectCommonItemView.class);
        view_selectCommonItemView_label_activity_publish_paper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvHint and wvContent are field-only lookups; the editor is a RichEditor.
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
        // leftlayout, rightlayout and tv are bound only for clicks, so they are looked up as plain
        // Views.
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

        // Drops the activity's nine view references so it no longer holds the views.
        target.llPublishPaperEnterpriseShow = null;
        target.scivPublishPaperEnterprise = null;
        target.paperName = null;
        target.textCommonAuthor = null;
        target.textCommonJournalName = null;
        target.selectCommonClassify = null;
        target.selectCommonLabel = null;
        target.tvHint = null;
        target.wvContent = null;

        // Every listener captures target, so each of the seven is detached before its reference is
        // cleared; leaving one would keep the activity reachable from the view.
        view_leftlayout.setOnClickListener(null);
        view_leftlayout = null;
        view_rightlayout.setOnClickListener(null);
        view_rightlayout = null;
        view_selectCommon_paperName_activity_pushPaper.setOnClickListener(null);
        view_selectCommon_paperName_activity_pushPaper = null;
        view_selectCommonItemView_field_activity_publish_paper.setOnClickListener(null);
        view_selectCommonItemView_field_activity_publish_paper = null;
        view_selectCommonItemView_label_activity_publish_paper.setOnClickListener(null);
        view_selectCommonItemView_label_activity_publish_paper = null;
        view_sciv_publish_paper_enterprise.setOnClickListener(null);
        view_sciv_publish_paper_enterprise = null;
        view_tv.setOnClickListener(null);
        view_tv = null;

        // Set last; a later unbind then fails the null check.
        this.target = null;
    }
}
