/*
 * Builds the detail screen for one project, chosen by the code passed in the launching intent.
 * getData loads the project, then fills the header, the rich text body, tags, attachments, an
 * optional company block and the like and focus bar. On the first load it also builds three paged
 * lists (recommend, story, comments), whose tab titles show their record counts. The field detail
 * holds the last loaded project and is shared by every click handler; addBehva and delBehva change
 * its like and focus state locally after the server answers, rather than reloading. A registered
 * broadcast either reloads the project or hands over to ProjectCheckDetailsActivity.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseAppCompatWithTitleActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ProjectDetailsData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.comment.AllCommentsActivity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.comment.CommentListFragment2;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.fragment.ProjectDetailRecommendListFragment2;
import com.dravenex.kejibeidou.ui.application.fragment.ProjectDetailStoryListFragment2;
import com.dravenex.kejibeidou.ui.application.helper.DetailAttachHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailTagHelper;
import com.dravenex.kejibeidou.ui.common.MapWebActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Detail screen for a project; its setup hooks override the base activity, and getData needs the
 * dialog from initData and the views bound in initViews.
 */
public class ProjectDetailsActivity extends BaseAppCompatWithTitleActivity {

    private final static String TAG = ProjectDetailsActivity.class.getSimpleName();
    /**
     * 项目详情 常量
     * */
    public static final String PROJECT_DETAIL_CODE = "project_detail_code";

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;

    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    @BindView(R.id.of_company_layout)
    LinearLayout ofCompanyLayout;

    /**
     * 标签布局
     */
    @BindView(R.id.detail_tabs_layout)
    LinearLayout detailTabsLayout;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;
    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;
    /**
     * 附件布局
     */
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    //下部导航数据
    ImageView ivAddComment, ivAddLike, ivAddFocus, ivAddShare;
    TextView tvLikeCount;
    private TextView tvCommentCountRed;


    /**
     * Page fragments in tab order 0 recommend, 1 story, 2 comments; the count listeners and
     * onActivityResult index into this list by those positions.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; their order must match mFragments, since each count listener reads the title at
     * its own index.
     */
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TabLayout toolbar_tab;
    private ViewPager vp_container;
    private TabAdapter mTabAdapter;
    /**
     * Last project returned by the server; null until the first successful load, so click handlers
     * check it before use.
     */
    private ProjectEntity detail;
    /**
     * Replaced by the intent extra in initPreViewAction; getStringExtra gives null when the
     * launching intent carries no such extra.
     */
    private String projectDetailCode = "";

    private Dialog dialog;
    private int imgShowWidth = 320;
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv;
    private TextView cancelTv;
    private CoordinatorLayout root_layout;
    /**
     * Set to the comment page in initFragments.
     */
    private OnClickAddCommentListener onClickAddCommentListener;

    @Override
    protected void initPreViewAction() {
        // Image width in dp is the screen width less 20, for example a 360 dp screen gives 340.
        imgShowWidth = mApplication.getSrceenWidthDp() - 20;
        projectDetailCode = getIntent().getStringExtra(PROJECT_DETAIL_CODE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_project_details);
        ButterKnife.bind(this);
        // Returning true consumes every touch, so the rich editor only displays the project body
        // and never takes input.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        root_layout = (CoordinatorLayout) findViewById(R.id.root_layout);
        toolbar_tab = (TabLayout) findViewById(R.id.toolbar_tab);
        vp_container = (ViewPager) findViewById(R.id.main_vp_container);
        ivAddComment = (ImageView) findViewById(R.id.iv_add_comment);
        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddFocus = (ImageView) findViewById(R.id.iv_add_focus);
        ivAddShare = (ImageView) findViewById(R.id.iv_add_share);

        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);
        tvCommentCountRed = (TextView) findViewById(R.id.tv_comment_count_red);

        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);
        cancelTv = (TextView) findViewById(R.id.cancelTv);

        // The location link starts hidden; its map branch in onClick runs only while the view is
        // visible.
        tvOtherInfo.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // One progress dialog is created here and reused by every call to getData.
        dialog = getProgressDialog("", "");
        // Three titles, matching the three pages built in initFragments.
        mTabTitles = new ArrayList<>();
        mTabTitles.add("推荐");
        mTabTitles.add("项目故事");
        mTabTitles.add("评论");
    }

    @Override
    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name, R.id.tv_other_info,
            R.id.iv_add_share, R.id.iv_add_like, R.id.iv_add_focus})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_add_share:
                setClickShare();
                break;
            case R.id.iv_add_like:
                setClickLike();
                break;
            case R.id.iv_add_focus:
                setClickFocus();
                break;
            // Opens the publish screen with the loaded project for editing; the title bar shows
            // the edit text only when the logged-in user owns the project.
            case R.id.rightlayout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("project", detail);
                startActivity(PublishProjectActivity.class, bundle);
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                // Before the first load completes there is no user code to open, so the tap is
                // ignored.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;

            case R.id.tv_other_info:
                Intent mapIntent = new Intent(this, MapWebActivity.class);
                mapIntent.putExtra("projectCode", projectDetailCode);
                startActivity(mapIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // The receiver is registered before the first load and stays registered until onDestroy
        // unregisters it.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL"));
        getData();
    }



    private void getData() {
        // The dialog is dismissed in the success branch when the server reports success, or in
        // onFailure.
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", projectDetailCode);
        // Sending the viewer's code lets the reply carry this user's like and focus state for the
        // project.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app.example/changedig/project/queryDetailApp", map, new CallBack<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData data) {
                // When the server reports no success, nothing on screen changes.
                if (data.isSuccess()) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    detail = data.getProject();
                    if (detail != null) {
                        // Only the owner gets the edit text in the title bar; other users get an
                        // empty right text.
                        if (mApplication.getLoginUser().getCode().equals(detail.getUserCode())) {
                            setRightText(R.drawable.back,getString(R.string.project_details),getString(R.string.edit));
                        } else {
                            setRightText(R.drawable.back,getString(R.string.project_details),"");
                        }
                        // Fragments are built once, after the first detail arrives, because the
                        // recommend and story pages need detail.getCode(); a reload keeps them.
                        if (mFragments.isEmpty()) {
                            initFragments();
                        }
                        tvDetailsTitle.setText(detail.getName());
                        // Joins time and read count with three spaces, for example a read count of
                        // 15 ends the line with "   15浏览".
                        tvDetailOtherInfo.setText(detail.getTimeFormat() + "   " + detail.getReadCount() + "浏览");

                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                        tvPublisher.setText(detail.getUserName());
                        wvContent.setHtml(detail.getContent());
                        //创建标签工具类
                        if (detail.getTags() != null) {
                            // Tags are set only when the list is non-null; attachments below are
                            // passed through without that check.
                            DetailTagHelper.of(mActivity, detailTabsLayout).setTagsData(detail.getTags());
                        }

                        //创建附件工具类
                        DetailAttachHelper.of(mActivity, llAttachment).setAttachData(detail.getAttachList());
                        //创建企业工具类
                        if (!StringUtils.isEmpty(detail.getPubRange()) && detail.getPubRange().equals("1")
                                && detail.getPubRole() == 1 && !StringUtils.isEmpty(detail.getEnterpriseName())) {
                            ofCompanyLayout.setVisibility(View.VISIBLE);
                            DetailCompanyHelper.of(mActivity, ofCompanyLayout)
                                    .setCompanyData(detail.getEnterpriseHead(), detail.getEnterpriseName(),
                                            detail.getEnterpriseDescription(), detail.getEnterpriseCode(),
                                            detail.getEnterpriseState());
                        } else {
                            ofCompanyLayout.setVisibility(View.GONE);
                        }


                        // A positive count gets the red badge and its number, for example 3 shows
                        // "3"; zero or less clears both the background and the text.
                        if (detail.getLikeCount() > 0) {
                            tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                            tvLikeCount.setText(detail.getLikeCount() + "");
                        } else {
                            tvLikeCount.setBackgroundResource(0);
                            tvLikeCount.setText("");
                        }
                        //点赞
                        if (detail.getLikeState() == 1) {
                            ivAddLike.setImageResource(R.drawable.action_add_like_done);
                        } else if (detail.getLikeState() == 0) {
                            ivAddLike.setImageResource(R.drawable.action_add_like);
                        }
                        //关注
                        if (detail.getFocusState() == 1) {
                            ivAddFocus.setImageResource(R.drawable.action_add_focus_done);
                        } else if (detail.getFocusState() == 0) {
                            ivAddFocus.setImageResource(R.drawable.action_add_focus);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // The dialog is closed on any failure, but a toast appears only for error type
                // 4099; other errors are silent.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (4099 == errorType) {
                    showShortToast("网络异常！");
                }
            }
        });
    }

    private void initFragments() {
        // The recommend and story pages are keyed by the code in the loaded project, while the
        // comment page uses the code from the intent.
        ProjectDetailRecommendListFragment2 recommendPage = ProjectDetailRecommendListFragment2.newInstance(detail.getCode());
        ProjectDetailStoryListFragment2 storyPage = ProjectDetailStoryListFragment2.newInstance(detail.getCode());
        CommentListFragment2 commentPage = new CommentListFragment2();
        // The comment page drives the activity's own input row and the red comment count badge.
        commentPage.setTextBox(mEditTextBody, mEditText, sendTv, cancelTv, tvCommentCountRed);
        // Type 1 and flag false match the detail_type and isBJ extras passed to
        // AllCommentsActivity in setListener.
        commentPage.setCommentListSrc(projectDetailCode, 1, false);
        setOnClickAddCommentListener(commentPage);

        recommendPage.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // Each listener rewrites its own tab, for example 12 recommended items make tab 0
                // read "推荐(12)".
                toolbar_tab.getTabAt(0).setText(mTabTitles.get(0) + "(" + totalRecord + ")");
            }
        });
        storyPage.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                toolbar_tab.getTabAt(1).setText(mTabTitles.get(1) + "(" + totalRecord + ")");
            }
        });
        commentPage.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                toolbar_tab.getTabAt(2).setText(mTabTitles.get(2) + "(" + totalRecord + ")");
            }
        });

        mFragments.add(recommendPage);
        mFragments.add(storyPage);
        mFragments.add(commentPage);
        toolbar_tab.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them or
        // lose their counts.
        vp_container.setOffscreenPageLimit(3);

        toolbar_tab.addTab(toolbar_tab.newTab().setText(mTabTitles.get(0)));
        toolbar_tab.addTab(toolbar_tab.newTab().setText(mTabTitles.get(1)));
        toolbar_tab.addTab(toolbar_tab.newTab().setText(mTabTitles.get(2)));

        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vp_container.setAdapter(mTabAdapter);
        // setupWithViewPager clears the tabs added above and rebuilds one per adapter page, so
        // getTabAt in the count listeners refers to these rebuilt tabs.
        toolbar_tab.setupWithViewPager(vp_container);
        // Starts on the recommend page without animation; the page change listener is attached
        // after this call, so it does not fire for this selection.
        vp_container.setCurrentItem(0, false);

        ((BaseFragment) mFragments.get(1)).setFragmentExtraAction();
        ((BaseFragment) mFragments.get(2)).setFragmentExtraAction();

        // Each selection runs the page's extra action again, so revisiting a tab repeats it; the
        // story and comment pages also get it once right after setup, but the recommend page does
        // not.
        vp_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((BaseFragment) mFragments.get(position)).setFragmentExtraAction();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setOnClickAddCommentListener(OnClickAddCommentListener onClickAddCommentListener) {
        this.onClickAddCommentListener = onClickAddCommentListener;
    }

    @Override
    protected void setListener() {
        // Uses the same code, type 1 and isBJ false as the embedded comment page; the result
        // returns through onActivityResult.
        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AllCommentsActivity.class);
                intent.putExtra("detail_code", projectDetailCode);
                intent.putExtra("detail_type", 1);
                intent.putExtra("isBJ", false);
                startActivityForResult(intent, CommentActionActivity.REQUEST_CODE_COMMENT_ALL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment tab reloads only when AllCommentsActivity returns REQUEST_CODE_COMMENT_ADD
        // as its result code, and only once the pages are built.
        if (requestCode == CommentActionActivity.REQUEST_CODE_COMMENT_ALL && resultCode == AllCommentsActivity.REQUEST_CODE_COMMENT_ADD
                && !mFragments.isEmpty()) {
            ((CommentListFragment2) mFragments.get(2)).setFragmentExtraAction();
        }
    }

    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            // The share link carries the project code, and the share id is that same code.
            shareEntity.url = "http://www.app.example/mShare/appProjectDetails.html?code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getName();
            // Share text comes from the project body, passed to getNoHTMLString with a limit of
            // 20.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            // An empty image URL falls back to the share screen's default picture.
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = detail.getImgUrl();
            }

            // The type is sent as the enum's ordinal, so the share screen reads it by position.
            shareEntity.type = ShareEntity.TYPE.SHARE_PROJECT.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    public void setClickLike() {
        if (detail != null) {
            // Toggles the like: state 1 sends a removal, state 0 sends an add, and any other state
            // sends nothing.
            if (1 == detail.getLikeState()) {
                delBehva(1);
            } else if (detail.getLikeState() == 0) {
                addBehva(1);
            }
        }
    }

    public void setClickFocus() {
        if (detail != null) {
            if (1 == detail.getFocusState()) {
                delBehva(4);
                // The result is set as soon as the removal is requested, before the server
                // replies.
                setResult(RESULT_OK);
            } else if (detail.getFocusState() == 0) {
                addBehva(4);
            }
        }
    }

    /**
     * 添加行为
     * optype 1 点赞 4 关注
     */
    public void addBehva(final int optype) {
        // All four bottom buttons stay disabled until either callback re-enables them, so repeated
        // taps cannot send overlapping requests.
        setCannotClick();
        String url = "http://www.app.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", projectDetailCode);
        // Both the add and remove requests send relatedType 1 with the project code; only the URL
        // differs between them.
        params.put("relatedType", 1);
        params.put("optype", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);
                    // Local state is updated instead of reloading; for example a count of 4
                    // becomes 5 and the badge shows "5".
                    detail.setLikeState(1);
                    detail.setLikeCount(detail.getLikeCount() + 1);

                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount() + "");
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                } else if (4 == optype) {
                    // Tells other screens that the focus was added; the removal path sends the
                    // matching remove action.
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_ADD"));//广播
                    ToastUtils.showToast(mActivity, "关注成功", Toast.LENGTH_SHORT);
                    detail.setFocusState(1);
                    ivAddFocus.setImageResource(R.drawable.action_add_focus_done);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }


        });


    }

    /**
     * 取消行为
     * optype 1 点赞 4 关注
     */
    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.app.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", projectDetailCode);
        params.put("relatedType", 1);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);
                    detail.setLikeState(0);
                    // Decrements the local count, for example 1 becomes 0, which clears the badge
                    // through the else branch below.
                    detail.setLikeCount(detail.getLikeCount() - 1);

                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount() + "");
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like);
                } else if (4 == optype) {
                    // Announces the focus removal so other screens can react to it.
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_REMOVE"));
                    ToastUtils.showToast(mActivity, "取消关注", Toast.LENGTH_SHORT);
                    detail.setFocusState(0);
                    ivAddFocus.setImageResource(R.drawable.action_add_focus);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);

            }

        });
        }

  /**
   * Disables all four bottom buttons while a like or focus request is pending; setCanClick
   * restores them.
   */
  public void setCannotClick(){
      ivAddLike.setClickable(false);
      ivAddFocus.setClickable(false);
        ivAddComment.setClickable(false);
        ivAddShare.setClickable(false);
  }
    public void setCanClick(){
        ivAddLike.setClickable(true);
        ivAddFocus.setClickable(true);
        ivAddComment.setClickable(true);
        ivAddShare.setClickable(true);
    }


    /**
     * On a refresh broadcast: if the enterprise id is "1", or pubRole is not 2 and pubRange is
     * "1", this screen opens ProjectCheckDetailsActivity with the same code and finishes; every
     * other case reloads here through getData.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL")) {
                if ("1".equals(mApplication.getEnterprise().getId())) {
                    Intent checkIntent = new Intent(mActivity, ProjectCheckDetailsActivity.class);
                    checkIntent.putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, projectDetailCode);
                    startActivity(checkIntent);
                    mActivity.finish();
                } else {
                    // For example pubRole 1 with pubRange "1" switches screens, while pubRole 2
                    // always reloads in place.
                    if (2 != detail.getPubRole()) {
                        if ("1".equals(detail.getPubRange())) {
                            Intent checkIntent = new Intent(mActivity, ProjectCheckDetailsActivity.class);
                            checkIntent.putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, projectDetailCode);
                            startActivity(checkIntent);
                            mActivity.finish();
                        } else {
                            getData();
                        }
                    } else {
                        getData();
                    }
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setMoreAction, so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
