/*
 * Binds a ChatMainActivity's view fields to the views found under a given source and sends clicks
 * on eleven of those views to the activity's single onClick(View) method. The constructor finds
 * each id through the Finder, which throws when a required view is absent, and casts the view to
 * the field's type. For each clickable view it also keeps the View in a private field of this
 * class. unbind() reverses this: it nulls the target's fields, detaches each stored listener and
 * then clears target, so a second call throws. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.dravenex.kejibeidou.ui.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ResizeLayout;

/**
 * The type parameter lets the same binding fill the fields of any ChatMainActivity subclass,
 * because every field is written through target.
 */
public class ChatMainActivity_ViewBinding<T extends ChatMainActivity> implements Unbinder {
  /**
   * Held so unbind can null the activity's fields, and set to null at the end of unbind to mark
   * the bindings as cleared.
   */
  protected T target;

  /**
   * Only views that get a click listener are kept here, so unbind can still reach them after it
   * has nulled the matching fields on target.
   */
  private View btnBackView;
  private View imgRightView;
  private View btnMsgSendView;
  private View tgbtnFaceView;
  private View etContentView;
  private View tgbtnMessageVoiceView;
  private View btnAddView;
  private View btnCameraView;
  private View btnPictureView;
  private View btnCardView;
  private View btnEmotionView;

  /**
   * source is the object the ids are looked up in, and finder decides how that lookup is done. The
   * description strings only feed the error message thrown for a missing view.
   */
  public ChatMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once, then cast with castView
    // against the field's class, so a wrong widget type in the layout fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.img_chat_title_left, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.img_chat_title_left, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which has to tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_chat_title_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_chat_title_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and this class keeps no
    // reference to them.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_chat_title_title, "field 'tvTitle'", TextView.class);
    target.tvTitleLabel = finder.findRequiredViewAsType(source, R.id.tv_chat_title_label, "field 'tvTitleLabel'", TextView.class);
    target.lvChatMain = finder.findRequiredViewAsType(source, R.id.lv_chat_main, "field 'lvChatMain'", ListView.class);
    view = finder.findRequiredView(source, R.id.btn_chat_box_send, "field 'btnMsgSend' and method 'onClick'");
    target.btnMsgSend = finder.castView(view, R.id.btn_chat_box_send, "field 'btnMsgSend'", Button.class);
    btnMsgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMessageEdit = finder.findRequiredViewAsType(source, R.id.rl_message_edit, "field 'rlMessageEdit'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tgbtn_face, "field 'tgbtnFace' and method 'onClick'");
    target.tgbtnFace = finder.castView(view, R.id.tgbtn_face, "field 'tgbtnFace'", ToggleButton.class);
    tgbtnFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field also gets a click listener, so tapping it reaches target.onClick like the
    // buttons do.
    view = finder.findRequiredView(source, R.id.et_chat_box_edit, "field 'etContent' and method 'onClick'");
    target.etContent = finder.castView(view, R.id.et_chat_box_edit, "field 'etContent'", EditText.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_chat_box_info, "field 'tgbtnMessageVoice' and method 'onClick'");
    target.tgbtnMessageVoice = finder.castView(view, R.id.tgbtn_chat_box_info, "field 'tgbtnMessageVoice'", ToggleButton.class);
    tgbtnMessageVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnPressToVoice = finder.findRequiredViewAsType(source, R.id.btn_chat_box_voice, "field 'btnPressToVoice'", Button.class);
    view = finder.findRequiredView(source, R.id.btn_chat_box_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_chat_box_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type in the layout is accepted for this
    // id.
    target.mChatExpraLayout = finder.findRequiredView(source, R.id.chat_box_layout_expra, "field 'mChatExpraLayout'");
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = finder.castView(view, R.id.chat_box_expra_btn_camera, "field 'btnCamera'", Button.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_picture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.chat_box_expra_btn_picture, "field 'btnPicture'", Button.class);
    btnPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_card, "field 'btnCard' and method 'onClick'");
    target.btnCard = finder.castView(view, R.id.chat_box_expra_btn_card, "field 'btnCard'", Button.class);
    btnCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_experssion, "field 'btnEmotion' and method 'onClick'");
    target.btnEmotion = finder.castView(view, R.id.chat_box_expra_btn_experssion, "field 'btnEmotion'", Button.class);
    btnEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpEmotion = finder.findRequiredViewAsType(source, R.id.imagepager, "field 'vpEmotion'", ViewPager.class);
    target.llCircle = finder.findRequiredViewAsType(source, R.id.circlelayout, "field 'llCircle'", LinearLayout.class);
    target.rlEmotion = finder.findRequiredViewAsType(source, R.id.emotionlayout, "field 'rlEmotion'", RelativeLayout.class);
    // Both layouts must be ResizeLayout instances, otherwise the cast inside
    // findRequiredViewAsType throws.
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.chat_root_layout, "field 'rootLayout'", ResizeLayout.class);
    target.resizeChatContent = finder.findRequiredViewAsType(source, R.id.resize_chat_content, "field 'resizeChatContent'", ResizeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is used because this.target is cleared only at the end. A null value means an
    // earlier unbind already ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views. Code that reads these
    // fields after unbind will see null.
    target.btnBack = null;
    target.imgRight = null;
    target.tvTitle = null;
    target.tvTitleLabel = null;
    target.lvChatMain = null;
    target.btnMsgSend = null;
    target.rlMessageEdit = null;
    target.tgbtnFace = null;
    target.etContent = null;
    target.tgbtnMessageVoice = null;
    target.btnPressToVoice = null;
    target.btnAdd = null;
    target.mChatExpraLayout = null;
    target.btnCamera = null;
    target.btnPicture = null;
    target.btnCard = null;
    target.btnEmotion = null;
    target.vpEmotion = null;
    target.llCircle = null;
    target.rlEmotion = null;
    target.rootLayout = null;
    target.resizeChatContent = null;

    // Listeners are removed through the stored Views because the target fields were just nulled.
    // Removing them also drops each view's link back to target through the anonymous listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    btnMsgSendView.setOnClickListener(null);
    btnMsgSendView = null;
    tgbtnFaceView.setOnClickListener(null);
    tgbtnFaceView = null;
    etContentView.setOnClickListener(null);
    etContentView = null;
    tgbtnMessageVoiceView.setOnClickListener(null);
    tgbtnMessageVoiceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnPictureView.setOnClickListener(null);
    btnPictureView = null;
    btnCardView.setOnClickListener(null);
    btnCardView = null;
    btnEmotionView.setOnClickListener(null);
    btnEmotionView = null;

    // Cleared last, so a repeated unbind hits the IllegalStateException check at the top.
    this.target = null;
  }
}
