/*
 * Shows one project story, with its comments handled by the superclass. It reads the story code
 * and list position from the launching intent, and setMoreAction loads the story from the backend.
 * It then fills the author row, text, image grid, related-project label, company block and the
 * share, like and comment counts. The loaded entity sits both in the instance field story and in
 * the static detail. The share, like and comment-count handlers read and change that entity, so
 * the counts on screen follow local edits. Like toggling posts an add or delete request and keeps
 * the like and share buttons disabled until the reply arrives.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.PicAttachmentEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.StoryDetailData;
import com.dravenex.kejibeidou.entity.StoryEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.MultiImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryDetailsActivity extends CommentActionActivity {
    private static final String TAG = StoryDetailsActivity.class.getSimpleName();
    //项目故事code码
    public static final String STORY_DETAIL_CODE = "story_detail_code";
    //点击的详情为列表临时保存的位置
    public static final String POSITION_OF_LIST = "position_of_list";
    //刷新故事列表的广播
    public static final String BROADCAST_ACTION_STORY_LIST_DATA_REVISE = "story_list_data_revise";

    //当前项目故事点击的位置
    public static int positionOfList;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_story_content)
    TextView tvStoryContent;
    @BindView(R.id.miv_multi_imageview)
    MultiImageView mivMultiImageview;
    @BindView(R.id.tv_share_count)
    TextView tv_Share_Count;
    @BindView(R.id.tv_lick_count)
    TextView tv_Like_Count;
    @BindView(R.id.tv_comment_count)
    TextView tv_Comment_Count;
    @BindView(R.id.ll_company)
    RelativeLayout llCompany;
    @BindView(R.id.tv_stoty_of_project)
    TextView tvStoryOfProject;
    @BindView(R.id.of_company_layout)
    LinearLayout ofCompanyLayout;
    /**
     * These three are looked up with findViewById in initViews instead of being bound, so they
     * stay null until initViews runs; the like handlers and setCannotClick/setCanClick depend on
     * them.
     */
    TextView tvLikeCount;
    ImageView ivAddLike;
    ImageView ivAddShare;

    /**
     * Static and null until the first successful load, so each load overwrites it for every
     * instance; onResume puts back this screen's own story. The share, like and user handlers
     * check for null before using it.
     */
    public static StoryEntity detail;//故事详情实体
    /**
     * Stays null when the load fails or returns no story; onResume then copies that null into
     * detail as well.
     */
    private StoryEntity story;//本界面的故事

    /**
     * Overwritten in initPreViewAction by the intent extra, which is null if the extra is absent.
     * The same code is the request key for the detail fetch and the relatedCode for like requests.
     */
    private String storyDetailCode = "";// 故事编号

    /**
     * Created in initData and shown at the start of getData, so getData must not run before
     * initData; both request callbacks dismiss it.
     */
    private Dialog progressDialog;//dialog显示


    @Override
    protected void initPreViewAction() {
        // Both extras are read before the layout exists so setCommentListSrc gets the story code
        // early; positionOfList falls back to -1 when no position was passed.
        storyDetailCode = getIntent().getStringExtra(STORY_DETAIL_CODE);
        positionOfList = getIntent().getIntExtra(POSITION_OF_LIST,-1);

        // 11：项目故事的评论类型
        setCommentListSrc(storyDetailCode, 11, false);
    }

    @Override
    protected void initViews() {
        // The layout must be inflated before binding and before the superclass looks up its own
        // views, or those lookups find nothing.
        setContentView(R.layout.activity_story_detail);
        ButterKnife.bind(this);
        super.initViews();
        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddShare = (ImageView) findViewById(R.id.iv_add_share);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);
        // Must come after ButterKnife.bind, because setting a click listener makes a view
        // clickable again; the label stays inert until a successful load turns it back on.
        tvStoryOfProject.setClickable(false);

    }

    @Override
    protected void initData() {
        super.initData();
        setTitleContent(R.drawable.back, getString(R.string.story_details), 0);
        // Title and message are both empty strings, so the dialog only signals that work is in
        // progress.
        progressDialog = getProgressDialog("", "");
    }

    @Override
    @OnClick({R.id.tv_stoty_of_project, R.id.iv_user_icon, R.id.tv_user_name, R.id.iv_add_like, R.id.iv_add_share, R.id.leftlayout})
    public void onClick(View v) {
        // Every click goes to the superclass first; ids outside this switch get no further
        // handling here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:   //返回按钮
                // Sends the same refresh broadcast as onBackPressed, so the story list can reload
                // on either way out.
                sendBroadcast(new Intent(BROADCAST_ACTION_STORY_LIST_DATA_REVISE));
                finish();
                break;
            case R.id.iv_user_icon: //头像
            case R.id.tv_user_name: //用户名
                // Ignores taps on the author before the first load has set detail.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.tv_stoty_of_project:  //故事项目
                // Reached only after a successful load has made the label clickable, and by then
                // detail holds the story.
                Intent projectIntent = new Intent(this, ProjectDetailsActivity.class);
                projectIntent.putExtra("project_detail_code", detail.getProjectCode());
                startActivity(projectIntent);
                break;
            case R.id.iv_add_share: //分享
                setClickShare();
                break;
            case R.id.iv_add_like:  //点赞
                setClickLike();
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // Starts the story request before the superclass continues with its own work.
        getData();
        super.setMoreAction();
    }

    /**
     * 取得详情数据
     */
    private void getData() {
        //打开dialog
        progressDialog.show();
        //构建请求参数
        Map<String, String> map = new HashMap<String, String>();
        // The story code and the logged-in user's code are the only request parameters; a login
        // user must exist here.
        map.put("code", storyDetailCode);
        map.put("userCode",mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.backend.example/changedig/project/story/queryDetailApp", map, new CallBack<StoryDetailData>() {
            @Override
            public void onSuccess(StoryDetailData data) {
                // When the reply is not successful, nothing is shown or stored, but the dialog is
                // still dismissed.
                if (data.isSuccess()) {
                    //取得数据
                    detail = data.getProjectStory();
                    // The reference is kept for this screen so onResume can restore detail after
                    // another story screen replaced it.
                    story = detail;
                    if (detail != null) {
                        //底部的行为次数显示
                        //用户图像
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication,detail.getUserImg(), ivUserIcon);
                        //用户姓名
                        tvUserName.setText(detail.getUserName());
                        //发布时间
                        tvPublishTime.setText(detail.getTimeFormat());
                        //内容
                        tvStoryContent.setText(detail.getContent());
                        //分享数量
                        tv_Share_Count.setText(detail.getShareCount() + "");
                        //点赞数量
                        tv_Like_Count.setText(detail.getLikeCount() + "");
                        //评论数量
                        tv_Comment_Count.setText(detail.getCommentCount() + "");
                        //添加图像
                        List<PicAttachmentEntity> imagesList = detail.getImgList();
                        // The image grid is made visible only when there is at least one
                        // attachment; otherwise its visibility is left as the layout set it.
                        if (imagesList != null && imagesList.size() > 0) {
                            List<String> imList = new ArrayList<>();
                            for (PicAttachmentEntity p : imagesList) {
                                // URLs are collected in attachment order, so the grid shows the
                                // images in the order the server sent them.
                                imList.add(p.getAttachUrl());
                            }
                            mivMultiImageview.setVisibility(View.VISIBLE);
                            mivMultiImageview.setList(imList, MultiImageView.MAX_WIDTH);
                        }
                        //故事项目
                        tvStoryOfProject.setText("相关项目:" + detail.getProjectName());
                        //故事项目可点击
                        tvStoryOfProject.setClickable(true);
                        //相关企业
                        if (!StringUtils.isEmpty(detail.getPubRange()) && detail.getPubRange().equals("1")
                                && detail.getPubRole() == 1 && !StringUtils.isEmpty(detail.getEnterpriseName())) {
                            // Example: pubRange "1" with pubRole 1 and a non-empty enterprise name
                            // shows the block; pubRange "1" with pubRole 2 hides it.
                            ofCompanyLayout.setVisibility(View.VISIBLE);
                            DetailCompanyHelper.of(mActivity,ofCompanyLayout)
                                    .setCompanyData(detail.getEnterpriseHead(),detail.getEnterpriseName(),
                                            detail.getEnterpriseDescription(),detail.getEnterpriseCode(),detail.getEnterpriseState());
                        } else {
                            ofCompanyLayout.setVisibility(View.GONE);
                        }
                        //加载点赞次数，设置点赞图标
                        if (detail.getLikeCount() > 0) {
                            // Example: a like count of 3 gives a red badge reading "3"; at 0 the
                            // background is removed and the text is left as it was.
                            tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                            tvLikeCount.setText(detail.getLikeCount() + "");
                        } else {
                            tvLikeCount.setBackgroundResource(0);
                        }
                        // Any like state other than 0 or 1 leaves the icon unchanged.
                        if (detail.getLikeState() == 1) {
                            ivAddLike.setImageResource(R.drawable.action_add_like_done);
                        } else if (detail.getLikeState() == 0) {
                            ivAddLike.setImageResource(R.drawable.action_add_like);
                        }
                    }
                }
                //关闭dialog
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                //关闭dialog
                progressDialog.dismiss();
                //返回错误代码提示
                if (4099 == errorType) {
                    // Only failures of this error type show the server message; all other failures
                    // close the dialog silently.
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 点击分享
     */
    public void setClickShare() {
        // Does nothing before the first load has set detail.
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            // The share link and share id both carry this story's code.
            shareEntity.url = "http://www.backend.example/mShare/appStoryDetails.html?code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = "项目故事";
            shareEntity.shareContent = detail.getContent();

            List<PicAttachmentEntity> imgList = detail.getImgList();
            // Only the first image is used; a missing or empty list, or an empty first URL, falls
            // back to the share screen's default image.
            if (imgList == null || imgList.isEmpty() || StringUtils.isEmpty(imgList.get(0).getAttachUrl())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = imgList.get(0).getAttachUrl();
            }
            // The share type is passed as the enum ordinal, so reordering ShareEntity.TYPE changes
            // the value sent.
            shareEntity.type = ShareEntity.TYPE.SHARE_STORY.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
            // The count is raised locally as soon as the share screen opens, whether or not the
            // share completes, and it is not sent to the server here.
            detail.setShareCount(detail.getShareCount()+1);//分享数量增加
            tv_Share_Count.setText(detail.getShareCount() + "");
        }
    }

    /**
     * 点击点赞
     */
    public void setClickLike() {
        if (detail != null) {
            // State 1 removes the like and state 0 adds it; any other value does nothing.
            if (1 == detail.getLikeState()) {
                delBehva(1);
            } else if (detail.getLikeState() == 0) {
                addBehva(1);
            }
        }
    }

    /**
     * 增加点赞（行为）,点赞
     *
     * @param optype 行为类型，点赞：1
     */
    public void addBehva(final int optype) {
        // Both buttons stay disabled until a callback re-enables them, so a second tap cannot send
        // an overlapping request.
        setCannotClick();
        String url = "http://www.backend.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", storyDetailCode);
        // Uses the same related type as the story's comment list.
        params.put("relatedType", 11);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                // Only optype 1 updates the screen; any other type just re-enables the buttons.
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);
                    detail.setLikeState(1);
                    // Example: a count of 4 becomes 5, and the badge turns red showing "5".
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount() + "");
                        tv_Like_Count.setText(detail.getLikeCount() + "");
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                        tv_Like_Count.setText("0");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first or the icon would not appear.
                    Drawable likeIcon = getResources().getDrawable(R.drawable.comment_like_done);
                    likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
                    tv_Like_Count.setCompoundDrawables(likeIcon, null, null, null);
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
     * 取消点赞
     *
     * @param optype 行为类型，点赞：1
     */

    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.backend.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", storyDetailCode);
        params.put("relatedType", 11);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);
                    detail.setLikeState(0);
                    // Example: a count of 1 becomes 0, so the badge loses its background and text,
                    // and the bottom counter shows "0".
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount() + "");
                        tv_Like_Count.setText(detail.getLikeCount() + "");
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                        tv_Like_Count.setText("0");
                    }

                    ivAddLike.setImageResource(R.drawable.action_add_like);
                    // Bounds are set for the same reason as in addBehva before the icon goes
                    // beside the bottom count.
                    Drawable likeIcon = getResources().getDrawable(R.drawable.img_like);
                    likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
                    tv_Like_Count.setCompoundDrawables(likeIcon, null, null, null);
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
     * 更新评论个数+1的方法，并且将对应item保留（增加）
     */
    @Override
    public void update2AddComment(int type, CommentEntity data, int commentPositon) {
        super.update2AddComment(type, data, commentPositon);
        // Keeps the bottom comment counter in step with the superclass's list change, e.g. 7
        // becomes 8.
        detail.setCommentCount(detail.getCommentCount() + 1);
        tv_Comment_Count.setText(detail.getCommentCount() + "");
    }

    /**
     * 更新评论个数-1，并且将对应position清除（减少）
     */
    @Override
    public void update2DeleteComment() {
        super.update2DeleteComment();
        // Example: a count of 8 becomes 7 after the superclass removes the comment.
        detail.setCommentCount(detail.getCommentCount() - 1);
        tv_Comment_Count.setText(detail.getCommentCount() + "");
    }

    /**
     * Turns off the like and share buttons while a like request is in flight.
     */
    public void setCannotClick() {
        ivAddLike.setClickable(false);
        ivAddShare.setClickable(false);
    }

    /**
     * Called from both success and failure callbacks, so the buttons always come back after a like
     * request finishes.
     */
    public void setCanClick() {
        ivAddLike.setClickable(true);
        ivAddShare.setClickable(true);
    }

    @Override
    protected void onResume() {
        // On the first resume story is still null, so detail is reset to null until this screen's
        // load finishes.
        super.onResume();
        // Another story screen opened from this one has replaced the shared detail.
        detail = story;
    }

    @Override
    public void onBackPressed() {
        //刷新相关的数据列表
        sendBroadcast(new Intent(BROADCAST_ACTION_STORY_LIST_DATA_REVISE));
        // The broadcast is sent before the superclass finishes the screen.
        super.onBackPressed();
    }
}
