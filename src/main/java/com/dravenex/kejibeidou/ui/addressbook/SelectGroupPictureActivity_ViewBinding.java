/*
 * Connects the views of the circle icon screen to fields of SelectGroupPictureActivity, routes
 * clicks on its eight clickable images to that activity's onClick, and undoes all of it in unbind.
 * The constructor looks each view up by id in source through Finder and assigns it to the target's
 * field. For each clickable view it also keeps the view in a private field so the listener can be
 * removed later. unbind works only once: it clears every bound field and every stored listener,
 * then drops the target, and a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Generic over T so the same binding serves any subclass of the activity.
 */
public class SelectGroupPictureActivity_ViewBinding<T extends SelectGroupPictureActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
     */
    protected T target;

    /**
     * Each of these eight fields keeps one clickable view so unbind can detach its listener; in
     * order they pair with the camera image and then images 1 to 7.
     */
    private View view2131624781;
    private View view2131624782;
    private View view2131624784;
    private View view2131624786;
    private View view2131624788;
    private View view2131624790;
    private View view2131624792;
    private View view2131624794;

    /**
     * Every lookup is required: a missing id makes the finder throw instead of leaving a field
     * null.
     */
    public SelectGroupPictureActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the view up and casts it in one call; the quoted text only
        // names the field in the error message.
        target.mIvSelectGroupPictureImg = finder.findRequiredViewAsType(source, R.id.iv_select_group_picture_img, "field 'mIvSelectGroupPictureImg'", ImageView.class);
        target.tvEnterpriseName = finder.findRequiredViewAsType(source, R.id.tv_select_group_pic_name, "field 'tvEnterpriseName'", TextView.class);
        // Clickable views take two steps, findRequiredView and then castView, so the uncast View
        // can also be stored for listener removal.
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_camera, "field 'mIvSelectGroupPictureCamera' and method 'onClick'");
        target.mIvSelectGroupPictureCamera = finder.castView(view, R.id.iv_select_group_picture_camera, "field 'mIvSelectGroupPictureCamera'", ImageView.class);
        view2131624781 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished being handled, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkboxes get no listeners; the activity only changes their visibility.
        target.cbSelectGroupPicture1 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_1, "field 'cbSelectGroupPicture1'", CheckBox.class);
        target.cbSelectGroupPicture2 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_2, "field 'cbSelectGroupPicture2'", CheckBox.class);
        target.cbSelectGroupPicture3 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_3, "field 'cbSelectGroupPicture3'", CheckBox.class);
        target.cbSelectGroupPicture4 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_4, "field 'cbSelectGroupPicture4'", CheckBox.class);
        target.cbSelectGroupPicture5 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_5, "field 'cbSelectGroupPicture5'", CheckBox.class);
        target.cbSelectGroupPicture6 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_6, "field 'cbSelectGroupPicture6'", CheckBox.class);
        target.cbSelectGroupPicture7 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_7, "field 'cbSelectGroupPicture7'", CheckBox.class);
        // Each preset image follows the same steps: bind it, remember it, and forward its click to
        // the shared onClick, which branches on the view id.
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_1, "field 'mIvSelectGroupPicture1' and method 'onClick'");
        target.mIvSelectGroupPicture1 = finder.castView(view, R.id.iv_select_group_picture_1, "field 'mIvSelectGroupPicture1'", ImageView.class);
        view2131624782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_2, "field 'mIvSelectGroupPicture2' and method 'onClick'");
        target.mIvSelectGroupPicture2 = finder.castView(view, R.id.iv_select_group_picture_2, "field 'mIvSelectGroupPicture2'", ImageView.class);
        view2131624784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_3, "field 'mIvSelectGroupPicture3' and method 'onClick'");
        target.mIvSelectGroupPicture3 = finder.castView(view, R.id.iv_select_group_picture_3, "field 'mIvSelectGroupPicture3'", ImageView.class);
        view2131624786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_4, "field 'mIvSelectGroupPicture4' and method 'onClick'");
        target.mIvSelectGroupPicture4 = finder.castView(view, R.id.iv_select_group_picture_4, "field 'mIvSelectGroupPicture4'", ImageView.class);
        view2131624788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_5, "field 'mIvSelectGroupPicture5' and method 'onClick'");
        target.mIvSelectGroupPicture5 = finder.castView(view, R.id.iv_select_group_picture_5, "field 'mIvSelectGroupPicture5'", ImageView.class);
        view2131624790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_6, "field 'mIvSelectGroupPicture6' and method 'onClick'");
        target.mIvSelectGroupPicture6 = finder.castView(view, R.id.iv_select_group_picture_6, "field 'mIvSelectGroupPicture6'", ImageView.class);
        view2131624792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_select_group_picture_7, "field 'mIvSelectGroupPicture7' and method 'onClick'");
        target.mIvSelectGroupPicture7 = finder.castView(view, R.id.iv_select_group_picture_7, "field 'mIvSelectGroupPicture7'", ImageView.class);
        view2131624794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the null check and the clearing work on one reference.
        T target = this.target;
        // Guards against a second unbind after the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the views from the activity; any use of them after unbind
        // sees null.
        target.mIvSelectGroupPictureImg = null;
        target.tvEnterpriseName = null;
        target.mIvSelectGroupPictureCamera = null;
        target.cbSelectGroupPicture1 = null;
        target.cbSelectGroupPicture2 = null;
        target.cbSelectGroupPicture3 = null;
        target.cbSelectGroupPicture4 = null;
        target.cbSelectGroupPicture5 = null;
        target.cbSelectGroupPicture6 = null;
        target.cbSelectGroupPicture7 = null;
        target.mIvSelectGroupPicture1 = null;
        target.mIvSelectGroupPicture2 = null;
        target.mIvSelectGroupPicture3 = null;
        target.mIvSelectGroupPicture4 = null;
        target.mIvSelectGroupPicture5 = null;
        target.mIvSelectGroupPicture6 = null;
        target.mIvSelectGroupPicture7 = null;

        // Listeners are detached before the stored references are dropped, so the views stop
        // calling back into the target.
        view2131624781.setOnClickListener(null);
        view2131624781 = null;
        view2131624782.setOnClickListener(null);
        view2131624782 = null;
        view2131624784.setOnClickListener(null);
        view2131624784 = null;
        view2131624786.setOnClickListener(null);
        view2131624786 = null;
        view2131624788.setOnClickListener(null);
        view2131624788 = null;
        view2131624790.setOnClickListener(null);
        view2131624790 = null;
        view2131624792.setOnClickListener(null);
        view2131624792 = null;
        view2131624794.setOnClickListener(null);
        view2131624794 = null;

        // Cleared last, because it is the flag checked at the start of unbind.
        this.target = null;
    }
}
