/*
 * Lists the logged-in user's collected items of one kind in a tab. A tap opens the item and a long
 * press offers deletion, which uncollects it. Subclasses supply the list endpoint and params, the
 * detail Intent, and the uncollect endpoint and params. load fetches through getDataForEntity into
 * the collections list that the adapter renders, and a successful uncollect calls load again.
 * Loading runs in setMoreAction and again in setFragmentExtraAction once the adapter exists;
 * pull-to-refresh is off, so those calls are the only refresh paths.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CollectionData;
import com.dravenex.kejibeidou.entity.CollectionEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A tab of "我的收藏" for the kinds that MyCollectionFragment does not list: the collected items,
 * a tap opens one, a long press takes it out of the collection. Reloaded whenever its tab is chosen.
 */
abstract class CollectionListFragment extends BaseFragment {

    /**
     * Backing list shared by the adapter, the tap handler and the long-press handler; list
     * positions index straight into it.
     */
    private final List<CollectionEntity> collections = new ArrayList<>();
    private PullToRefreshListView listView;
    private CommonAdapter<CollectionEntity> adapter;

    /**
     * Endpoint the list is fetched from, asked for again on every load.
     */
    protected abstract String listUrl();

    protected abstract Map<String, String> listParams();

    /**
     * Detail screen for a tapped item, started exactly as returned.
     */
    protected abstract Intent detail(CollectionEntity item);

    protected abstract String uncollectUrl();

    /**
     * Body posted to uncollectUrl to take this one item out of the collection.
     */
    protected abstract Map<String, Object> uncollectParams(CollectionEntity item);

    /**
     * Read from the application's login user at each call, and used by each subclass in both the
     * list and the uncollect params.
     */
    protected String userCode() {
        return BaseApplication.getBaseApplication().getLoginUser().getCode();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lv, null);
    }

    @Override
    protected void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        // Pull gestures are off, so the rows change only through load.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加收藏吧");
        noDataView.setButtonVisibility(View.GONE);
        // Shown while collections is empty, including before the first load answers.
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        adapter = new CommonAdapter<CollectionEntity>(mContext, R.layout.item_list_my_collection, collections) {
            @Override
            protected void convert(ViewHolder viewHolder, final CollectionEntity item, int position) {
                viewHolder.setText(R.id.tv_title, item.getName());
                viewHolder.setText(R.id.textView_userName_fragment_my_collection, item.getUserName());
                ImageLoaderUtils.getInstance().loadHeadUserImage(mContext, item.getUserImg(),
                        viewHolder.getView(R.id.imageView_graphics_fragment_my_collection));
                ImageLoaderUtils.getInstance().loadListImage(mContext, item.getImgUrl(),
                        viewHolder.getView(R.id.imageView_imgUrl_fragment_my_collection));
                // The user block opens that user's home page, separate from the row tap, which
                // opens the item itself.
                viewHolder.setOnClickListener(R.id.linearLayout_userInfo_item_list_collection, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, MyHomePageActivity.class).putExtra("user_code", item.getUserCode()));
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(detail(collections.get(position)));
            }
        });
        // Set on the inner ListView from getRefreshableView. Returning true consumes the press, so
        // no item tap follows.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext).setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs when 删除, the dialog's only entry, is chosen, for the item at the
                        // pressed position.
                        uncollect(collections.get(position));
                    }
                }).create().show();
                return true;
            }
        });
    }

    @Override
    protected void setMoreAction() {
        load();
    }

    /**
     * Runs when the tab is chosen. The adapter check skips loading until initData has built the
     * adapter that onSuccess notifies.
     */
    @Override
    public void setFragmentExtraAction() {
        if (adapter != null) {
            load();
        }
    }

    private void load() {
        getDataForEntity(listUrl(), listParams(), new CallBack<CollectionData>() {
            @Override
            public void onSuccess(CollectionData data) {
                // The list is replaced, not appended to. A null page or null results leave it
                // empty.
                collections.clear();
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    collections.addAll(data.getPage().getResults());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the old rows stay, and only the message is shown.
                showShortToast(message);
            }
        });
    }

    private void uncollect(CollectionEntity item) {
        postDataForEntity(uncollectUrl(), uncollectParams(item), new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // After the server confirms, the whole list is fetched again instead of removing
                // the row locally.
                showShortToast(getString(R.string.str_cancel_collection));
                load();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
