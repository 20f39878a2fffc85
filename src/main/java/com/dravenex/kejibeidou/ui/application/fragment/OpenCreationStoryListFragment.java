/*
 * Lists stories with author avatar, time, text, related project, and like and comment counts, and
 * keeps a row current after its detail page changes it. A tap starts StoryDetailsActivity with the
 * story code and list position. That screen's broadcast makes the receiver read
 * StoryDetailsActivity.positionOfList and detail. If the story at that position still has the same
 * code, the receiver swaps in the new entity and redraws. The receiver is registered from onCreate
 * to onDestroy, and subclasses can change the endpoint through listUrl.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.StoryEntity;
import com.dravenex.kejibeidou.entity.StoryListData;
import com.dravenex.kejibeidou.ui.application.StoryDetailsActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;

import cn.net.emcc.frame.http.callback.CallBack;

/**
 * 开放创新-项目故事: the stories; a story's detail page tells its changed counts back through
 * StoryDetailsActivity's broadcast and statics.
 */
public class OpenCreationStoryListFragment extends CreationListFragment<StoryEntity> {

    /**
     * A separate handle on the adapter, because the base class keeps its own private; the receiver
     * needs it to redraw a replaced row.
     */
    private BaseAdapter adapter;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = StoryDetailsActivity.positionOfList;
            // The bounds and code checks cover a list that was reloaded while the detail page was
            // open; on any mismatch the row is left untouched.
            if (StoryDetailsActivity.detail != null && position >= 0 && position < rows.size()
                    && rows.get(position).getCode().equals(StoryDetailsActivity.detail.getCode())) {
                rows.set(position, StoryDetailsActivity.detail);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so updates arrive even while the detail
        // page covers this fragment.
        mContext.registerReceiver(receiver, new IntentFilter(StoryDetailsActivity.BROADCAST_ACTION_STORY_LIST_DATA_REVISE));
    }

    @Override
    protected BaseAdapter createAdapter() {
        adapter = new CommonAdapter<StoryEntity>(mContext, R.layout.item_story, rows) {
            @Override
            protected void convert(ViewHolder viewHolder, StoryEntity item, int position) {
                ImageLoaderUtils.getInstance().loadHeadUserImage(mContext, item.getUserImg(), (ImageView) viewHolder.getView(R.id.iv_story_user_icon));
                viewHolder.setText(R.id.tv_story_user_name, item.getUserName());
                viewHolder.setText(R.id.tv_story_time, item.getTimeFormat());
                viewHolder.setText(R.id.tv_story_content, item.getContent());
                viewHolder.setText(R.id.tv_story_count, "相关项目:" + item.getProjectName() + "   赞" + item.getLikeCount()
                        + "   评论" + item.getCommentCount());
            }
        };
        // The same instance is handed to the base class, so both refer to one adapter over rows.
        return adapter;
    }

    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** The list's url: all stories here. */
    protected String listUrl() {
        return ServerUrl.GET_SHARE_LIST;
    }

    @Override
    protected void request(Map<String, String> params, final boolean isMore) {
        // listUrl() instead of a fixed url lets a subclass point the same paging at another list.
        getDataForEntity(listUrl(), params, new CallBack<StoryListData>() {
            @Override
            public void onSuccess(StoryListData data) {
                showRows(data.getPage().getResults(), data.getPage().getTotalRecord(), isMore);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showRows(null, 0, isMore);
            }
        });
    }

    @Override
    protected void onRowClick(StoryEntity item, int position) {
        // The position goes along so the detail page can report which row to replace.
        startActivity(new Intent(mContext, StoryDetailsActivity.class)
                .putExtra(StoryDetailsActivity.STORY_DETAIL_CODE, item.getCode())
                .putExtra(StoryDetailsActivity.POSITION_OF_LIST, position));
    }
}
