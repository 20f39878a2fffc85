/*
 * Shows one user's home page, loaded by the "user_code" extra, and lets the viewer follow,
 * befriend, share and message that user. setMoreAction fetches a HomePageData into the data field
 * and showUser renders it; the later actions read and update that one object. changeFocus and
 * friend post a request and, on success, change data locally and redraw either just the follow
 * line (showFocus) or the whole page (showUser) instead of fetching again. Clicks are ignored
 * until the first load has filled data.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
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

import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseAppCompatWithTitleActivity;
import com.dravenex.kejibeidou.entity.AwardEntity;
import com.dravenex.kejibeidou.entity.CareerEntity;
import com.dravenex.kejibeidou.entity.EducationEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.xizue.thinkchatsdk.entity.TCUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's home page ("user_code"): profile, education, career and awards, followers. Others can
 * follow the user, ask to be friends (or answer the user's own request) and send a message. A change
 * of the follow answers RESULT_OK.
 */
public class MyHomePageActivity extends BaseAppCompatWithTitleActivity {

    /** Friendship as the server tells it: none, friends, asked by me, asked by the user. */
    private static final int FRIEND_NONE = 0;
    private static final int FRIEND_YES = 1;
    private static final int FRIEND_APPLIED = 2;
    /**
     * On another user's page only this state shows the agree/refuse bar; every other state shows
     * the add-friend bar.
     */
    private static final int FRIEND_ASKED = 3;

    /** The server's answer: the user and the record shown on the page. */
    static class HomePageData extends MessagesEntity {
        /**
         * The outer class reads these private fields directly, which Java allows for a nested
         * class; fansCount and friendState are also changed in place after follow and friend
         * requests.
         */
        private UserEntity userDetail;
        private List<EducationEntity> userEducations;
        private List<CareerEntity> experienceList;
        private List<AwardEntity> userAwardList;
        private int fansCount;
        private int friendState;
        private boolean expert;
    }

    /**
     * Filled by ButterKnife.bind in initViews; they are not private because Butter Knife's
     * generated binding assigns them directly.
     */
    ImageView ivHeadIcon;
    TextView tvName;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBarLayout;
    TextView tvUserDescription;
    NestedScrollView nsv;
    LinearLayout headLayout;
    CoordinatorLayout rootLayout;
    ImageView ivIsExpert;
    TabLayout tabLayout;
    ViewPager vpFragment;
    TextView tvFocusState;
    TextView tvFocusCount;
    TextView tvPhone;
    TextView tvEmail;
    TextView tvAddress;
    NoScrollListView lvEducation;
    LinearLayout llEducation;
    Button btnAddFriend;
    TextView tvLine;
    Button btnSendMessage;
    LinearLayout llRelationStateHeadin;
    Button btnAgree;
    Button btnRefuse;
    LinearLayout llRelationStateNotifyin;
    RelativeLayout leftlayout;
    TextView title;
    RelativeLayout rightlayout;
    ImageView rightBtn;
    NoScrollListView lvExperiences;
    LinearLayout llExperiences;
    NoScrollListView lvAwards;
    LinearLayout llAwards;

    /**
     * Read from the intent before the views exist; it is the page's user for every request, share
     * link and chat session here.
     */
    private String userCode;
    /**
     * Null until the first load succeeds; onClick returns early until then because most of its
     * branches read from it.
     */
    private HomePageData data;

    @Override
    protected void initPreViewAction() {
        userCode = getIntent().getStringExtra("user_code");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_home_page);
        // Must follow setContentView so the views exist when they are bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        title.setText("个人主页");
        rightBtn.setImageResource(R.drawable.me_share);
        rightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setMoreAction() {
        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("loginUserCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app-server.example/changedig/homePage/user", map, new CallBack<HomePageData>() {
            @Override
            public void onSuccess(HomePageData result) {
                // Stored before showUser runs, since showUser reads everything from data.
                data = result;
                showUser();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    private void showUser() {
        UserEntity user = data.userDetail;
        // The page is the viewer's own when the login code equals userCode; then contact details
        // show in full and both relation bars and the follow label are hidden.
        boolean self = mApplication.getLoginUser().getCode().equals(userCode);
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, user.getGraphicUrl(), ivHeadIcon);
        tvName.setText(user.getName());
        ivIsExpert.setVisibility(data.expert ? View.VISIBLE : View.GONE);
        tvUserDescription.setText(user.getIntroduction());
        // Contact details show only to the owner or when the user's open flag is "1"; e.g.
        // openMobile "0" on another user's page gives 手机：未公开.
        tvPhone.setText("手机：" + (self || "1".equals(user.getOpenMobile()) ? user.getMobile() : "未公开"));
        tvEmail.setText("邮箱：" + (self || "1".equals(user.getOpenEmail()) ? user.getEmail() : "未公开"));
        tvAddress.setText("所在地：" + (user.getAddress() == null ? "" : user.getAddress()));
        // Each section hides itself when its list is null or empty; the Row picks the title and
        // info line for each entry.
        showRecord(llEducation, lvEducation, data.userEducations, new Row<EducationEntity>() {
            public String[] texts(EducationEntity e) {
                return new String[]{e.getSchool(), e.getSchoolTime() + " ~ " + e.getGraduation() + "  " + e.getMajor()};
            }
        });
        showRecord(llExperiences, lvExperiences, data.experienceList, new Row<CareerEntity>() {
            public String[] texts(CareerEntity c) {
                return new String[]{c.getCompany(), c.getInTime() + " ~ " + c.getQuitTime() + "  " + c.getDept()};
            }
        });
        showRecord(llAwards, lvAwards, data.userAwardList, new Row<AwardEntity>() {
            public String[] texts(AwardEntity a) {
                return new String[]{a.getAwardName(), a.getAwardOrg() + "  " + a.getAwardDate()};
            }
        });
        tvFocusState.setVisibility(self ? View.GONE : View.VISIBLE);
        showFocus();
        // Exactly one of the two bars shows on another user's page, and neither on the viewer's
        // own.
        llRelationStateHeadin.setVisibility(!self && data.friendState != FRIEND_ASKED ? View.VISIBLE : View.GONE);
        llRelationStateNotifyin.setVisibility(!self && data.friendState == FRIEND_ASKED ? View.VISIBLE : View.GONE);
        // E.g. friendState 2 leaves the button visible but disabled with text 已申请, state 1 hides
        // it, and only state 0 makes it clickable.
        btnAddFriend.setVisibility(data.friendState == FRIEND_YES ? View.GONE : View.VISIBLE);
        // Copies the visibility set on the line above, so these two lines must keep this order.
        tvLine.setVisibility(btnAddFriend.getVisibility());
        btnAddFriend.setEnabled(data.friendState == FRIEND_NONE);
        btnAddFriend.setText(data.friendState == FRIEND_APPLIED ? "已申请" : "加为好友");
    }

    private void showFocus() {
        // A focus state of 1 means followed; this is also called after each follow toggle, so only
        // this label and the count are redrawn.
        tvFocusState.setText(data.userDetail.getFocusState() == 1 ? "已关注" : "+ 关注");
        tvFocusCount.setText("粉丝 " + data.fansCount);
    }

    /** The two lines a record row shows. */
    private interface Row<T> {
        /**
         * Must return at least two strings: index 0 goes to the row title and index 1 to its info
         * line.
         */
        String[] texts(T item);
    }

    private <T> void showRecord(LinearLayout section, NoScrollListView listView, List<T> items, final Row<T> row) {
        section.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        listView.setAdapter(new CommonAdapter<T>(mActivity, R.layout.item_list_home_record,
                items == null ? new ArrayList<T>() : items) {
            @Override
            protected void convert(ViewHolder viewHolder, T item, int position) {
                String[] texts = row.texts(item);
                viewHolder.setText(R.id.tv_record_title, texts[0]);
                viewHolder.setText(R.id.tv_record_info, texts[1]);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rightlayout:
                ShareEntity share = new ShareEntity();
                share.shareId = userCode;
                share.type = ShareEntity.TYPE.SHARE_USER.ordinal();
                share.shareTitle = data.userDetail.getName();
                share.shareContent = data.userDetail.getIntroduction();
                share.sharePic = data.userDetail.getGraphicUrl();
                share.url = "http://www.server.example/mShare/appPersonPage.html?code=" + userCode;
                startActivity(new Intent(mActivity, ShareOutActivity.class).putExtra("Share_data", share));
                break;
            case R.id.tv_focus_state:
                changeFocus();
                break;
            case R.id.tv_focus_count:
                startActivity(new Intent(mActivity, FansListActivity.class)
                        .putExtra("relatedCode", userCode).putExtra("relatedType", 8));
                break;
            case R.id.btn_add_friend:
                // Each friend action names the server call and the friendState to adopt on
                // success: apply gives 2, agree gives 1, refuse gives 0.
                friend("applyFriend", FRIEND_APPLIED);
                break;
            case R.id.btn_agress:
                friend("agreeFriend", FRIEND_YES);
                break;
            case R.id.btn_refuse:
                friend("refuseFriend", FRIEND_NONE);
                break;
            case R.id.btn_send_message:
                startActivity(new Intent(mActivity, ChatMainActivity.class).putExtra("session", new TCSession(userCode,
                        TCChatManager.CHAT_TYPE_SINGLE, data.userDetail.getName(), data.userDetail.getGraphicUrl())));
                break;
        }
    }

    private void changeFocus() {
        // Captured before the request so the callback flips from the state at click time; e.g. not
        // followed with 10 fans becomes followed with 11 fans on success.
        final boolean focused = data.userDetail.getFocusState() == 1;
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("relatedCode", userCode);
        map.put("relatedType", 8);
        map.put("optype", 4);
        // The endpoint follows the current state: delBehva to unfollow, addBehva to follow.
        String url = "http://www.server.example/changedig/behav/" + (focused ? "delBehva" : "addBehva");
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                data.userDetail.setFocusState(focused ? 0 : 1);
                data.fansCount += focused ? -1 : 1;
                showFocus();
                showShortToast(focused ? "取消关注成功" : "关注成功");
                // Set on every successful toggle, so a follow followed by an unfollow still
                // answers RESULT_OK to a caller waiting for a result.
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    /** Asks for, agrees to or refuses a friendship; the IM learns of a new friend at once. */
    private void friend(String action, final int state) {
        Map<String, String> map = new HashMap<>();
        // uid is the viewer and fuid the page's user, for all three actions.
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("fuid", userCode);
        getDataForEntity("http://www.sdk-server.example/ucenter/user/api/" + action, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                showShortToast(result.getMsg());
                // Only agreeing saves the user to the chat manager; applying or refusing leaves it
                // unchanged.
                if (state == FRIEND_YES) {
                    TCChatManager.getInstance().saveUser(new TCUser(userCode, data.userDetail.getName(),
                            data.userDetail.getGraphicUrl()));
                }
                // The whole page is redrawn because friendState drives both bars and the
                // add-friend button.
                data.friendState = state;
                showUser();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
