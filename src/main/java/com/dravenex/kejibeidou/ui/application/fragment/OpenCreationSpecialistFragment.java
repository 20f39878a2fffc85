/*
 * Lists the platform's experts through the shared list fragment, but the server returns them in a
 * single batch. request sorts them with ExpertComparator, always replaces the rows, and reports
 * the list size as the tab count.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.ExpertListAdapter;
import com.dravenex.kejibeidou.common.ExpertComparator;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.net.emcc.frame.http.callback.CallBack;

/**
 * 开放创新-专家: the platform's experts by name; a tap opens the expert's home page.
 */
public class OpenCreationSpecialistFragment extends CreationListFragment<ExpertEntity> {

    @Override
    protected BaseAdapter createAdapter() {
        return new ExpertListAdapter(mContext, R.layout.item_list_activity_all_experts, rows);
    }

    @Override
    protected void request(Map<String, String> params, final boolean isMore) {
        // Added on every request, alongside the shared paging params.
        params.put("isAsc", "0");
        getDataForEntity(ServerUrl.GET_SYSTEM_EXPERT, params, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                List<ExpertEntity> experts = data.getExperts();
                if (experts != null) {
                    // Sorts the received list in place, before showRows copies it into rows.
                    Collections.sort(experts, new ExpertComparator());
                }
                // The experts come whole, not paged: "more" only reloads them.
                showRows(experts, experts == null ? 0 : experts.size(), false);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // false here too, so a failed pull-up is handled like a failed reload: only the
                // spinner stops.
                showRows(null, 0, false);
            }
        });
    }

    @Override
    protected void onRowClick(ExpertEntity item, int position) {
        // The expert's user code opens that user's home page.
        startActivity(new Intent(mContext, MyHomePageActivity.class).putExtra("user_code", item.getUserCode()));
    }
}
