/*
 * Lists the signed-in user's projects, papers, patents and stories in one plain ListView,
 * reloading them from the server on every onResume. items holds the entity objects in the same
 * order as the row strings given to the adapter, so a tapped position maps straight to its entity.
 * The click listener picks the next screen by the entity's class: the three publish types open
 * their publish screens in edit mode, and a story opens its details by code.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.MeOfOpenCreationData;
import com.dravenex.kejibeidou.entity.PaperEntity;
import com.dravenex.kejibeidou.entity.PatentEntity;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.StoryEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的开放创新：我发布的项目、论文、专利（草稿在内，点击进入编辑）和项目故事（点击查看详情）
 */
public class MeOfOpenCreationActivity extends BaseWithTitleActivity {

    private ListView listView;
    /**
     * These are the entities behind the rows, index for index, in mixed types that are told apart
     * with instanceof on click.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_me_of_open_creation);
        listView = (ListView) findViewById(R.id.lv_me_of_open_creation);
        // The empty view shows while there is no adapter or it has no rows, for example before the
        // first response or when all four lists come back empty.
        listView.setEmptyView(findViewById(R.id.tv_me_of_open_creation_empty));
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的开放创新", "");
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for items because the adapter rows were built in the same
                // loops that filled it.
                Object item = items.get(position);
                Intent intent;
                if (item instanceof ProjectEntity) {
                    intent = new Intent(mActivity, PublishProjectActivity.class);
                    intent.putExtra("project", (ProjectEntity) item);
                    intent.putExtra(PublishProjectActivity.PROJECT_EDIT, true);
                } else if (item instanceof PaperEntity) {
                    intent = new Intent(mActivity, PublishPaperActivity.class);
                    intent.putExtra("paper", (PaperEntity) item);
                    intent.putExtra(PublishPaperActivity.PAPER_EDIT, true);
                } else if (item instanceof PatentEntity) {
                    intent = new Intent(mActivity, PublishPatentActivity.class);
                    intent.putExtra("patent", (PatentEntity) item);
                    intent.putExtra(PublishPatentActivity.PATENT_EDIT, true);
                } else {
                    intent = new Intent(mActivity, StoryDetailsActivity.class);
                    intent.putExtra(StoryDetailsActivity.STORY_DETAIL_CODE, ((StoryEntity) item).getCode());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
    }

    /** 每次回到本页（发布、更新或存草稿之后）都重新加载 */
    @Override
    protected void onResume() {
        // Reloading here, rather than once at start, makes edits and drafts saved on the publish
        // screens show up when the user comes back.
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.server.example/changedig/publish/myPublishList", map, new CallBack<MeOfOpenCreationData>() {
            @Override
            public void onSuccess(MeOfOpenCreationData data) {
                // Clearing first stops items from growing on each resume. Rows are rebuilt in the
                // same loop order, so row i always describes items.get(i).
                items.clear();
                List<String> rows = new ArrayList<>();
                for (ProjectEntity p : data.getProjectList()) {
                    items.add(p);
                    rows.add("项目：" + p.getName() + stateText(p.getCheckState()));
                }
                for (PaperEntity p : data.getPaperList()) {
                    items.add(p);
                    rows.add("论文：" + p.getName() + stateText(p.getCheckState()));
                }
                for (PatentEntity p : data.getPatentList()) {
                    items.add(p);
                    rows.add("专利：" + p.getName() + stateText(p.getCheckState()));
                }
                // Story rows show the project name and content in brackets instead of a check
                // state.
                for (StoryEntity s : data.getStoryList()) {
                    items.add(s);
                    rows.add("故事：" + s.getProjectName() + "（" + s.getContent() + "）");
                }
                // A new adapter replaces the old one on each load, which also refreshes the empty
                // view.
                listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    /**
     * Maps a check state to a row suffix: 9 gives （草稿）, 1 gives （审核中）, and any other value gives
     * nothing. For example, a paper named X in state 9 reads 论文：X（草稿）.
     */
    private static String stateText(int checkState) {
        return checkState == 9 ? "（草稿）" : checkState == 1 ? "（审核中）" : "";
    }
}
