/*
 * Shows the logged-in user's followed projects, enterprises or users in one list, chosen by the
 * int given to newInstance (1, 7 or 8), and lets the user open or unfollow an entry. That type
 * picks the row layout and backing list in initData, the endpoint and result class in
 * getDataFromServer, the page opened on item click, and the id sent when unfollowing. Each
 * successful load refills the matching list that the adapter already holds, then shows either the
 * list or a no-data view. Reloads come from setMoreAction, a finished unfollow, an OK result from
 * an opened page, and a REFRESH_DATA broadcast that is registered in initData and unregistered in
 * onDestroy.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.EnterpriseData;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.FocusUserData;
import com.dravenex.kejibeidou.entity.ProjectData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.CheckDetailsShowActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关注的项目、企业和用户
 *
 */

public class MyAttentionFragment extends BaseFragment {

    /**
     * Built in initViews. Each request shows it at the start and its callbacks dismiss it, so no
     * load may run before initViews.
     */
    private Dialog dialog;
    private static final String LIST_TYPE = "list_type";
    /**
     * 1 means projects, 7 enterprises and 8 users. The same number is also sent as relatedType
     * when unfollowing.
     */
    private int listType;   //列表类型
    /**
     * Raw type. initData fixes its element type to match listType, and the refill code only calls
     * notifyDataSetChanged on it.
     */
    private CommonAdapter adapter;
    /**
     * The only entry of the long-press menu. The click handler ignores which entry was chosen, so
     * any entry added here would also unfollow.
     */
    private String[] items = {"删除"};
    private NoDataView noDataView;


    /**
     * Only the list that matches listType is ever filled. initData hands that instance to the
     * adapter, so it must only be cleared and refilled, never reassigned.
     */
    private List<ProjectEntity> projectList = new ArrayList<>();
    private List<EnterpriseEntity> enterpriseList = new ArrayList<>();
    private List<UserEntity> userList = new ArrayList<>();

    /**
     * The type goes into the fragment arguments, which Android keeps when it re-creates the
     * fragment. initPreViewAction reads it back from there.
     */
    public static MyAttentionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        MyAttentionFragment fragment = new MyAttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    @BindView(R.id.linearLayout_fragment_listView)
    LinearLayout linearLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host activity in the base-class context field. The adapters, dialogs and
        // NoDataView built later all use it as their context.
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        // Falls back to 1 (projects) when the arguments carry no type.
        listType = getArguments().getInt(LIST_TYPE, 1);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        // Binds listView and linearLayout from the inflated root. initViews, initData and
        // setListener all rely on these bindings.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        dialog = getProgressDialog("", getString(R.string.str_load));
        // noDataView is not in the layout. It is added to linearLayout only when a load returns no
        // page, and removed again when a later load returns one.
        noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加关注吧");
        noDataView.setButtonVisibility(View.GONE);
        // Centres noDataView inside linearLayout whenever a load with no page adds it.
        linearLayout.setGravity(Gravity.CENTER);
        noDataView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered on the host activity and paired with unregisterReceiver in onDestroy. A
        // matching broadcast runs the same reload as setMoreAction.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA"));
        switch (listType) {
            case 1:
                // Project rows show the owner's avatar and name, then the project name and its
                // cover image. Images load through the application context, not the activity.
                adapter = new CommonAdapter<ProjectEntity>(mContext, R.layout.item_list_fragment_focus_project, projectList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ProjectEntity item, int position) {
                        ImageView userImg = viewHolder.getView(R.id.imageView_userImg_fragment_focus_project);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);
                        viewHolder.setText(R.id.textView_userName_fragment_focus_project, item.getUserName());
                        viewHolder.setText(R.id.textView_name_fragment_focus_project, item.getName());
                        ImageView imgUrl = viewHolder.getView(R.id.imageView_imgUrl_fragment_focus_project);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), imgUrl);
                    }
                };
                break;
            case 7:
                // The enterprise and user cases share one row layout but bind different fields
                // into it.
                adapter = new CommonAdapter<EnterpriseEntity>(mContext, R.layout.item_list_fragment_role_intro, enterpriseList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, EnterpriseEntity item, int position) {

                        // The certification icon shows only when applyState is 2. A reused row view
                        // hides it again.
                        if (item.getApplyState() == 2) {
                            viewHolder.getView(R.id.iv_head_authentication_icon).setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.getView(R.id.iv_head_authentication_icon).setVisibility(View.GONE);
                        }
                        ImageView graphics = viewHolder.getView(R.id.iv_head_portrait);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getHead(), graphics);
                        viewHolder.setText(R.id.textView_name_fragment_role_intro, item.getName());
                        // The intro text is the description passed through
                        // StringUtils.getNoHTMLString with 30, not the raw description.
                        viewHolder.setText(R.id.textView_intro_fragment_role_intro, StringUtils.getNoHTMLString(item.getDescription(), 30));
                    }
                };
                break;
            case 8:
                // User rows reuse the enterprise row layout. This adapter never sets the
                // certification icon, so that icon keeps the visibility the layout gives it.
                adapter = new CommonAdapter<UserEntity>(mContext, R.layout.item_list_fragment_role_intro, userList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, UserEntity item, int position) {

                        ImageView graphics = viewHolder.getView(R.id.iv_head_portrait);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), graphics);
                        viewHolder.setText(R.id.textView_name_fragment_role_intro, item.getName());
                        viewHolder.setText(R.id.textView_intro_fragment_role_intro, item.getIntroduction());
                    }
                };
                break;

        }

        // The adapter stays null when listType is not 1, 7 or 8.
        listView.setAdapter(adapter);
        // Pull-to-refresh is off, so this list reloads only through the paths named above.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into the backing list for the
                // current type.
                switch (listType) {
                    case 1:
                        // A checkState of 2 opens the project detail page with request code 1. A
                        // checkState of -1 opens the notice page with both a title and a deletion
                        // message. Any other state opens the notice page with only the title.
                        if (2 == projectList.get(position).getCheckState()) {
                            Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                            intent.putExtra("project_detail_code", projectList.get(position).getCode());
                            startActivityForResult(intent, 1);
                        } else if (-1 == projectList.get(position).getCheckState()) {//已删除
                            Intent intent = new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "项目详情");
                            intent.putExtra("contentKey", "该项目已被删除...");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "项目详情");
                            startActivity(intent);
                        }

                        break;
                    case 7:
                        // A delState of -1 opens the notice page with a dissolved message. Any
                        // other state opens the enterprise home page keyed by getId, not getCode,
                        // with request code 2.
                        if (-1 == enterpriseList.get(position).getDelState()) {//已解散
                            Intent intent = new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "企业详情");
                            intent.putExtra("contentKey", "该企业已被解散...");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), EnterpriseHomePageActivity.class);
                            intent.putExtra("enterprise_code", enterpriseList.get(position).getId());
                            startActivityForResult(intent, 2);
                        }

                        break;
                    case 8:
                        // User rows always open the user home page with request code 3, keyed by
                        // the user's code.
                        Intent intent = new Intent(getActivity(), MyHomePageActivity.class);
                        intent.putExtra("user_code", userList.get(position).getCode());
                        startActivityForResult(intent, 3);
                        break;
                }
            }
        });
        // The long-click listener goes on the inner ListView. Returning true consumes the long
        // press, so the item-click handler does not also fire.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The key sent here is the same one the click handler uses to open the
                        // page: getCode for projects and users, getId for enterprises.
                        switch (listType) {
                            case 1:

                                delAttention(projectList.get(position).getCode());
                                break;
                            case 7:
                                delAttention(enterpriseList.get(position).getId());
                                break;
                            case 8:
                                delAttention(userList.get(position).getCode());
                                break;
                        }
                    }
                }).create().show();
                return true;
            }
        });

    }

    /**
     * 删除关注
     *
     * @param code 关注对象的code
     */
    private void delAttention(String code) {
        // The progress dialog stays up until one of the two callbacks below dismisses it.
        dialog.show();
        HashMap<String, Object> params = new HashMap<>();
        // The request carries the logged-in user's code and the followed item's key. It also sends
        // listType as relatedType, and 4 as optype.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", code);
        params.put("relatedType", listType);
        params.put("optype", 4);
        postDataForEntity("http://api.example/changedig/behav/delBehva", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // The isShowing check avoids dismissing a dialog that is no longer showing.
                if (dialog.isShowing()) dialog.dismiss();
                showShortToast("关注取消成功！");
                // After a successful unfollow the whole list reloads from the server; no single
                // row is removed locally.
                getDataFromServer();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A failure shows the server message only when errorType is 4099. Any other
                // failure just closes the dialog without a message.
                if (errorType == 4099) {
                    showShortToast(message);
                }
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 2 and 3 come from the project, enterprise and user pages opened on item
        // click. Each reloads only on Activity.RESULT_OK. A cancelled return leaves
        // the list as it was.
        switch (requestCode) {
            // All three cases do the same thing. They are kept separate only because the request
            // codes differ.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    getDataFromServer();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    getDataFromServer();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    getDataFromServer();
                }
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }
    /**
     * Sends the logged-in user's code to the endpoint for listType and parses the reply into the
     * matching result class. The dialog stays up until a callback runs.
     */
    private void getDataFromServer() {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        String url;
        switch (listType) {
            case 1:
                url = "http://api.example/changedig/user/focus/focusProjectList";
                getDataForEntity(url, map, new CallBack<ProjectData>() {
                    @Override
                    public void onSuccess(ProjectData data) {
                        // A non-null page means there is content to show. A null page switches to
                        // the no-data view instead.
                        if (data.getPage() != null) {
                            projectList.clear();
                            // The list is refilled in place with clear and addAll, so the adapter
                            // keeps seeing the same instance, and notifyDataSetChanged then
                            // redraws the rows.
                            projectList.addAll(data.getPage().getResults());
                            adapter.notifyDataSetChanged();
                            listView.setVisibility(View.VISIBLE);
                            // Takes the no-data view out of linearLayout in case an earlier empty
                            // load added it.
                            linearLayout.removeView(noDataView);
                        } else {
                            listView.setVisibility(View.GONE);
                            // The view is removed before it is added again, so addView never gets
                            // a view that already has this parent, which Android rejects. This
                            // lets empty loads repeat safely.
                            linearLayout.removeView(noDataView);
                            linearLayout.addView(noDataView);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // On failure the server message is shown and the list and views stay as
                        // they were.
                        showShortToast(message);
                        dialog.dismiss();
                    }
                });

                break;
            case 7:
                url = "http://api.example/changedig/user/focus/focusEnterpriseList";
                getDataForEntity(url, map, new CallBack<EnterpriseData>() {
                    @Override
                    public void onSuccess(EnterpriseData data) {
                        // The enterprise branch follows the same refill and empty-state steps as
                        // the project branch.
                        if (data.getPage() != null) {
                            enterpriseList.clear();
                            enterpriseList.addAll(data.getPage().getResults());
                            adapter.notifyDataSetChanged();
                            listView.setVisibility(View.VISIBLE);
                            linearLayout.removeView(noDataView);
                        } else {
                            listView.setVisibility(View.GONE);
                            linearLayout.removeView(noDataView);
                            linearLayout.addView(noDataView);
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        showShortToast(message);
                        dialog.dismiss();
                    }
                });

                break;
            case 8:
                url = "http://api.example/changedig/user/focus/focusUserList";
                getDataForEntity(url, map, new CallBack<FocusUserData>() {
                    @Override
                    public void onSuccess(FocusUserData data) {
                        // The user branch follows the same steps too, with FocusUserData as the
                        // reply type.
                        if (data.getPage() != null) {
                            userList.clear();
                            userList.addAll(data.getPage().getResults());
                            adapter.notifyDataSetChanged();
                            listView.setVisibility(View.VISIBLE);
                            linearLayout.removeView(noDataView);
                        } else {
                            listView.setVisibility(View.GONE);
                            linearLayout.removeView(noDataView);
                            linearLayout.addView(noDataView);
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        showShortToast(message);
                        dialog.dismiss();
                    }
                });


                break;
        }
    }

    /**
     * This is the receiver that initData registers. It turns a refresh broadcast into a fresh
     * server load for the current list type.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //拦截广播
            String action = intent.getAction();
            // The action is checked again here even though the registered filter already limits
            // the receiver to this one action.
            if (action.equals("com.dravenex.kejibeidou.action.REFRESH_DATA")) {
                getDataFromServer();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered on the activity in initData, so it must be unregistered on
        // the same activity here.
        getActivity().unregisterReceiver(receiver);//取消注册广播
    }
}
