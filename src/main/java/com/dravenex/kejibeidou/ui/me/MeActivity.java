/*
 * Builds the me tab from two parallel arrays. initData makes this activity the click listener of
 * every row in ROWS, and onClick finds the clicked id's index and starts the class at that index
 * in SCREENS. onResume refills the name and head from the application's login user each time the
 * tab shows.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.ui.application.ChannelPrivateActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;

/**
 * 我: the "me" tab of the home screen. The signed-in user's head and name on top (they open the
 * profile), then one row for each of the user's own screens.
 */
public class MeActivity extends BaseWithTitleActivity {

    /**
     * ROWS and SCREENS are matched by position, with 12 entries each, so adding or moving a row
     * means editing both at the same index. The first entry, the header, opens MyInfoActivity.
     */
    private static final int[] ROWS = {R.id.rl_me_info, R.id.me_education, R.id.me_career, R.id.me_award,
            R.id.me_collection, R.id.me_attention, R.id.me_enterprise, R.id.me_channel, R.id.me_download, R.id.me_invite,
            R.id.me_opinion, R.id.me_setting};
    private static final Class<?>[] SCREENS = {MyInfoActivity.class, MyEducationActivity.class,
            MyCareerActivity.class, MyAwardActivity.class, MyCollectionActivity.class, MyAttentionActivity.class,
            MyEnterpriseActivity.class, ChannelPrivateActivity.class, MyDownloadActivity.class, MyInviteActivity.class, MyOpinionActivity.class,
            MySettingActivity.class};

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_me);
    }

    @Override
    protected void initData() {
        setRightText(0, "我", "");
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile screen changes the name and head: show them again on every return.
        LoginUserEntity user = mApplication.getLoginUser();
        // With no logged-in user, the name and head keep whatever the layout already shows.
        if (user != null) {
            ((TextView) findViewById(R.id.tv_me_name)).setText(user.getName());
            ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, user.getGraphicUrl(),
                    (ImageView) findViewById(R.id.iv_me_head));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The loop does not stop on a match, but the row ids are distinct resource ids, so at most
        // one screen starts per click.
        for (int i = 0; i < ROWS.length; i++) {
            if (v.getId() == ROWS[i]) {
                startActivity(SCREENS[i]);
            }
        }
    }
}
