/*
 * Binds the views of a MyHomePageActivity layout to the activity's fields and sends clicks on
 * eight of them to the activity's single onClick(View). The constructor looks each view up through
 * the Finder in the given source. It casts each one to its field type and keeps its own reference
 * to every clickable view so the listener can be removed later. unbind() reverses this. It nulls
 * every bound field on the target, detaches the eight listeners and drops the target, so it works
 * once per instance and a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.common;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoScrollListView;

public class MyHomePageActivity_ViewBinding<T extends MyHomePageActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays set until unbind() clears it, and unbind()
   * treats null as meaning the bindings are already gone.
   */
  protected T target;

  /**
   * This field and the seven like it below hold the clickable views on their own. unbind() nulls
   * the activity's fields first, so these references are how it still reaches each view to remove
   * its listener.
   */
  private View view2131624392;

  private View view2131624393;

  private View view2131624416;

  private View view2131624417;

  private View view2131624483;

  private View view2131624484;

  private View view2131624075;

  private View view2131624078;

  /**
   * The target parameter is final because every anonymous listener below captures it directly.
   * Those listeners keep calling the activity even after this.target is cleared, which is why
   * unbind() must detach them as well.
   */
  public MyHomePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it in one step. The quoted text names
    // the field and goes into the error ButterKnife raises when the view is absent or of another
    // type.
    target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvUserDescription = finder.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    target.nsv = finder.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.ivIsExpert = finder.findRequiredViewAsType(source, R.id.iv_is_expert, "field 'ivIsExpert'", ImageView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    // Clickable views are bound in four steps: find, cast, store, then attach the listener. The
    // description names both the field and the method so a lookup failure reports both.
    View view = finder.findRequiredView(source, R.id.tv_focus_state, "field 'tvFocusState' and method 'onClick'");
    target.tvFocusState = finder.castView(view, R.id.tv_focus_state, "field 'tvFocusState'", TextView.class);
    view2131624392 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick. All eight
    // listeners forward to the same onClick(View), so the activity must tell the source apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for each clickable view. Its previous value has already been saved
    // in its own field, so overwriting it here loses nothing.
    view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tvFocusCount' and method 'onClick'");
    target.tvFocusCount = finder.castView(view, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    view2131624393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields get no listener and are only looked up and cast.
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvEducation = finder.findRequiredViewAsType(source, R.id.lv_education, "field 'lvEducation'", NoScrollListView.class);
    target.llEducation = finder.findRequiredViewAsType(source, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'onClick'");
    target.btnAddFriend = finder.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    view2131624416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onClick'");
    target.btnSendMessage = finder.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    view2131624417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRelationStateHeadin = finder.findRequiredViewAsType(source, R.id.ll_relation_state_headin, "field 'llRelationStateHeadin'", LinearLayout.class);
    // The lookup goes by R.id.btn_agress even though the field is btnAgree. Renaming either side
    // means keeping the id in the layout and this call in step.
    view = finder.findRequiredView(source, R.id.btn_agress, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = finder.castView(view, R.id.btn_agress, "field 'btnAgree'", Button.class);
    view2131624483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onClick'");
    target.btnRefuse = finder.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    view2131624484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRelationStateNotifyin = finder.findRequiredViewAsType(source, R.id.ll_relation_state_notifyin, "field 'llRelationStateNotifyin'", LinearLayout.class);
    // The listener is on the whole container layout rather than on title or rightBtn. Those two
    // are bound below without any click handler of their own.
    view = finder.findRequiredView(source, R.id.leftlayout, "field 'leftlayout' and method 'onClick'");
    target.leftlayout = finder.castView(view, R.id.leftlayout, "field 'leftlayout'", RelativeLayout.class);
    view2131624075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout' and method 'onClick'");
    target.rightlayout = finder.castView(view, R.id.rightlayout, "field 'rightlayout'", RelativeLayout.class);
    view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    // The three NoScrollListView lists each come with a LinearLayout container bound right after
    // them, as lvEducation and llEducation are earlier.
    target.lvExperiences = finder.findRequiredViewAsType(source, R.id.lv_experiences, "field 'lvExperiences'", NoScrollListView.class);
    target.llExperiences = finder.findRequiredViewAsType(source, R.id.ll_experiences, "field 'llExperiences'", LinearLayout.class);
    target.lvAwards = finder.findRequiredViewAsType(source, R.id.lv_awards, "field 'lvAwards'", NoScrollListView.class);
    target.llAwards = finder.findRequiredViewAsType(source, R.id.ll_awards, "field 'llAwards'", LinearLayout.class);
  }

  /**
   * Clears everything the constructor set up, in three stages. First the activity's fields, then
   * the listeners, then the target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails fast instead of calling setOnClickListener
    // on the view fields, which would be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is set back to null so the activity no longer points at views from this
    // layout.
    target.ivHeadIcon = null;
    target.tvName = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tvUserDescription = null;
    target.nsv = null;
    target.headLayout = null;
    target.rootLayout = null;
    target.ivIsExpert = null;
    target.tabLayout = null;
    target.vpFragment = null;
    target.tvFocusState = null;
    target.tvFocusCount = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.lvEducation = null;
    target.llEducation = null;
    target.btnAddFriend = null;
    target.tvLine = null;
    target.btnSendMessage = null;
    target.llRelationStateHeadin = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.llRelationStateNotifyin = null;
    target.leftlayout = null;
    target.title = null;
    target.rightlayout = null;
    target.rightBtn = null;
    target.lvExperiences = null;
    target.llExperiences = null;
    target.lvAwards = null;
    target.llAwards = null;

    // Removing each listener drops the anonymous object that holds the captured target. The stored
    // view reference is then cleared, so this binding keeps none of the eight views.
    view2131624392.setOnClickListener(null);
    view2131624392 = null;
    view2131624393.setOnClickListener(null);
    view2131624393 = null;
    view2131624416.setOnClickListener(null);
    view2131624416 = null;
    view2131624417.setOnClickListener(null);
    view2131624417 = null;
    view2131624483.setOnClickListener(null);
    view2131624483 = null;
    view2131624484.setOnClickListener(null);
    view2131624484 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;

    // Cleared last so the null check above only trips once the whole teardown has finished.
    this.target = null;
  }
}
