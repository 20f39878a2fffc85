/*
 * Wires an OpenCreationActivity target to its layout. The constructor looks up nine views in
 * source, stores them in the target's fields, and attaches to seven views a debouncing click
 * listener that forwards each tap to target.onClick. Those seven views are also kept in this
 * binding's own fields, including the two title layouts that have no target field, so unbind can
 * detach their listeners. unbind clears the target's fields, removes and drops each listener, and
 * nulls target last, which makes a second unbind throw.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class OpenCreationActivity_ViewBinding<T extends OpenCreationActivity> implements Unbinder {
    protected T target;
    /**
     * These are the views that received a click listener, held only so unbind can remove those
     * listeners later.
     */
    private View view_leftlayout;
    private View view_rightlayout;
    private View view_ll_creat_project;
    private View view_ll_creat_paper;
    private View view_ll_creat_patent;
    private View view_ll_creat_project_story;
    private View view_rl_include_search;

    public OpenCreationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Scratch variable: each clickable view is found once, then castView checks it against the
        // field type, and that same View gets the listener.
        View view;
        target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.idStickynavlayoutViewpager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'", ViewPager.class);
        target.idStickynavlayoutIndicator = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'", TabLayout.class);
        // The description names both the field and the method; ButterKnife uses it in the error
        // raised when the id is missing from source.
        view = finder.findRequiredView(source, R.id.rl_include_search, "field 'rlIncludeSearch' and method 'onClick'");
        target.rlIncludeSearch = finder.castView(view, R.id.rl_include_search, "field 'rlIncludeSearch'", RelativeLayout.class);
        view_rl_include_search = view;
        // DebouncingOnClickListener drops further taps until a re-enable posted to the main thread
        // runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivBannerDefaultImage = finder.findRequiredViewAsType(source, R.id.iv_banner_default_image, "field 'ivBannerDefaultImage'", ImageView.class);
        // Each of the four creation layouts follows the same find, cast, keep and listen steps.
        // All of them call the one target.onClick, which must tell them apart by the view it is
        // passed.
        view = finder.findRequiredView(source, R.id.ll_creat_project, "field 'llCreatProject' and method 'onClick'");
        target.llCreatProject = finder.castView(view, R.id.ll_creat_project, "field 'llCreatProject'", LinearLayout.class);
        view_ll_creat_project = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_creat_paper, "field 'llCreatPaper' and method 'onClick'");
        target.llCreatPaper = finder.castView(view, R.id.ll_creat_paper, "field 'llCreatPaper'", LinearLayout.class);
        view_ll_creat_paper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_creat_patent, "field 'llCreatPatent' and method 'onClick'");
        target.llCreatPatent = finder.castView(view, R.id.ll_creat_patent, "field 'llCreatPatent'", LinearLayout.class);
        view_ll_creat_patent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_creat_project_story, "field 'llCreatProjectStory' and method 'onClick'");
        target.llCreatProjectStory = finder.castView(view, R.id.ll_creat_project_story, "field 'llCreatProjectStory'", LinearLayout.class);
        view_ll_creat_project_story = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // leftlayout and rightlayout get a listener but no target field, which is why the
        // description names only the method.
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, this guard turns a repeated unbind into an
        // immediate exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields means the target no longer refers to the views once it is unbound.
        target.banner = null;
        target.idStickynavlayoutViewpager = null;
        target.idStickynavlayoutIndicator = null;
        target.rlIncludeSearch = null;
        target.ivBannerDefaultImage = null;
        target.llCreatProject = null;
        target.llCreatPaper = null;
        target.llCreatPatent = null;
        target.llCreatProjectStory = null;

        // Each listener captures target, so listeners are detached from their views before the
        // binding drops its references; otherwise a view would keep the target reachable.
        view_leftlayout.setOnClickListener(null);
        view_leftlayout = null;
        view_rightlayout.setOnClickListener(null);
        view_rightlayout = null;
        view_ll_creat_project.setOnClickListener(null);
        view_ll_creat_project = null;
        view_ll_creat_paper.setOnClickListener(null);
        view_ll_creat_paper = null;
        view_ll_creat_patent.setOnClickListener(null);
        view_ll_creat_patent = null;
        view_ll_creat_project_story.setOnClickListener(null);
        view_ll_creat_project_story = null;
        view_rl_include_search.setOnClickListener(null);
        view_rl_include_search = null;

        // This is done last so the guard above only trips after a complete unbind.
        this.target = null;
    }
}
