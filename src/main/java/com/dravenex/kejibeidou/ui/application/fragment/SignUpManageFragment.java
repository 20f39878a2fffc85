/*
 * Lists the people who signed up for one activity, filtered by the state in listType, and lets the
 * user export the list to a spreadsheet. Instances come from newInstance, and initPreViewAction
 * reads the arguments back. getDataFromServer posts for pages of five rows, replacing the list on
 * refresh and appending on load-more; a refresh also reports the total to the TabCountListener,
 * which must be set before the first refresh succeeds. A broadcast registered in initData and
 * removed in onDestroy triggers a refresh. Export asks the server for a file URL and passes a
 * download task to MyDownloadActivity.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ApplyerEntity;
import com.dravenex.kejibeidou.entity.ApplyerListData;
import com.dravenex.kejibeidou.entity.SigupExcelData;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.SignUpManageDetailActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManager;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SignUpManageFragment extends BaseFragment {
    private static String TAG = SignUpManageFragment.class.getSimpleName();

    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.btn_export_excel)
    Button btnExportExcel;

    private CommonAdapter adapter;
    private Dialog progressDialog;

    /**
     * Page size for requests, and also the load-more threshold: a page with fewer rows than this
     * is taken as the last one.
     */
    private static int pageSize = 5;
    /**
     * Backing list for the adapter and the click handler, which reads sign-up codes from it by row
     * position.
     */
    private ArrayList<ApplyerEntity> applyerList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on refresh and advanced on each successful response.
     */
    private int pageNum = 1;
    /**
     * Sign-up state sent to the server. It also selects the row layout, whether the export button
     * appears, and the signUpTag passed to the detail screen.
     */
    private int listType;
    /**
     * Receives the total record count, on refreshes only.
     */
    private TabCountListener listener;
    private static final String LIST_TYPE = "list_type";

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    private String activityCode;

    /**
     * Passes its values as fragment arguments rather than through setters, and initPreViewAction
     * reads them back.
     */
    public static SignUpManageFragment newInstance(int type,String activityCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        bundle.putString("activityCode",activityCode);
        SignUpManageFragment fragment = new SignUpManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;

    }

    @Override
    protected void initPreViewAction() {
        // Falls back to 2 when no type was passed.
        listType = getArguments().getInt(LIST_TYPE, 2);
        activityCode = getArguments().getString("activityCode");
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.signup_manage_fragment_lv, null);
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    protected void initViews(View view) {
        progressDialog = getProgressDialog("", getString(R.string.str_load));

    }

    @Override
    protected void initData() {
        // Registered on the host activity; onDestroy unregisters it from the same activity.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST"));
        adapter = new CommonAdapter<ApplyerEntity>(mContext, R.layout.item_list_activition_applyer, applyerList) {
            @Override
            protected void convert(ViewHolder viewHolder, ApplyerEntity item, int position) {
                if (item != null) {
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    ImageView userImg = viewHolder.getView(R.id.imageView_userImg_item_list_activity_applyer_manage);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);
                    // Type 2 rows show both sign-up and check times. Type 1 rows hide the check
                    // time, and any other type leaves both texts as they are.
                    if (listType==2){
                        viewHolder.setText(R.id.tv_activition_apply_time, "报名时间：" + item.getCreateTime());
                        viewHolder.setText(R.id.tv_checkTime, "审核时间：" + item.getCheckTime());
                    }else if (listType==1){
                        viewHolder.getView(R.id.tv_checkTime).setVisibility(View.GONE);
                        viewHolder.setText(R.id.tv_activition_apply_time, "报名时间：" + item.getCreateTime());
                    }


                }
            }
        };
        lvList.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mContext);
        // Shown whenever the adapter has no rows.
        noDataView.setHintText("暂时没有内容");
        lvList.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext,SignUpManageDetailActivity.class);
                intent.putExtra("signUPCode",applyerList.get(position).getSignupCode());
                // Type 1 passes tag 1; every other type passes tag 2.
                if (listType==1){
                    intent.putExtra("signUpTag",1);
                }else {
                    intent.putExtra("signUpTag",2);
                }
                startActivity(intent);
            }
        });

        btnExportExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpToExcel();
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Shows the loading dialog, then reloads from page 1.
        progressDialog.show();
        getDataFromServer(false);
    }

    private void getDataFromServer(final boolean isMore) {
        // The enterprise id goes in the query string with a fixed roleId of 2, and the other
        // fields are posted as the body.
        String url = "http://www.app-server.example/activity/signup/manage?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", activityCode);
        // Load-more sends the current pageNum; refresh resets it to 1 first, so one request serves
        // both cases.
        if (isMore) {
            params.put("pageNum", "" + pageNum);
        } else {
            pageNum = 1;
            params.put("pageNum", "" + pageNum);
        }
        params.put("pageSize", "" + pageSize);
        params.put("state", listType);
        postDataForEntity(url, params, new CallBack<ApplyerListData>() {
            @Override
            public void onSuccess(ApplyerListData data) {
                // Advanced before the page is examined: a refresh asks for page 1 and leaves
                // pageNum at 2 for the next pull-up.
                ++pageNum;
                listLoadFinish();
                // The cast expects the response's results to be an ArrayList of ApplyerEntity.
                ArrayList<ApplyerEntity> list = (ArrayList<ApplyerEntity>) data.getPage().getResults();
                if (isMore) {
                    // With pageSize 5, a 3-row page shows the last-page toast. If the final page
                    // has exactly 5 rows, the toast only appears on the next pull, which returns
                    // fewer.
                    if (list.size() < pageSize)
                        showShortToast("最后一页");
                    applyerList.addAll(list);
                } else {
                    // Only a refresh reports the total and replaces the rows; load-more appends
                    // without touching the tab count.
                    listener.setTabCount(data.getPage().getTotalRecord());
                    applyerList.clear();
                    applyerList.addAll(list);
                }
                // Reads the already-updated applyerList through the adapter, so the export button
                // shows only when rows exist and listType is 2.
                if (!adapter.isEmpty()&&listType==2){
                    btnExportExcel.setVisibility(View.VISIBLE);
                }else {
                    btnExportExcel.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Failure only stops the indicators; the rows and pageNum stay as they were, and
                // no message is shown.
                listLoadFinish();
            }
        });
    }

    private void listLoadFinish() {
        lvList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; both use getActivity.
        getActivity().unregisterReceiver(receiver);
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action given to the filter in initData; a match reloads from page 1.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST")) {
                getDataFromServer(false);
            }
        }
    };

    /**
     * Runs without the loading dialog. The response's page holds the file URL and an optional file
     * name, which go to startDownTask.
     */
    private void signUpToExcel() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", activityCode);
        params.put("state", listType);
        postDataForEntity("http://www.app-server.example/activity/Signup/ToExcel", params, new CallBack<SigupExcelData>() {
            @Override
            public void onSuccess(SigupExcelData data) {
                // An empty file URL shows the failure toast, and no download starts.
                if (!StringUtils.isEmpty(data.getPage().file)){
                    ToastUtils.showToastL(mContext,"已添加报名表到我的下载！");
                    startDownTask(data.getPage().file,data.getPage().fileName);
                }else {
                    ToastUtils.showToastL(mContext,"已添加报名表失败！");
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
            }
        });

    }



    /**
     * Posts the export-finished toast for writeFileToSD's background thread, whose message carries
     * what 1; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    ToastUtils.showToastL(mContext, "报名表已导出完成,请到我的下载查看！");
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Builds the target path in the download directory with an .xlsx extension and hands a
     * download task to MyDownloadActivity.
     */
    private void startDownTask(String fileUrl,String fileFullName){
        if (!StringUtils.isEmpty(fileUrl)){
            TasksManagerModel model = new TasksManagerModel();
            if (StringUtils.isEmpty(fileFullName)){
                // Without a server-supplied name, the current time formatted as yyyyMMddHHmmss is
                // appended to a fixed prefix.
                fileFullName = "报名表" + TimeUtils.formatDateToString(new Date(), "yyyyMMddHHmmss");
            }
            String  filePath = FileUtil.getFileDownloadDir(mContext)+ File.separator+fileFullName+".xlsx";
            File file = new File(filePath);
            File tempFile = new File(filePath+ ".temp");
            // Deletes the finished file if it exists, otherwise the partial .temp file; if both
            // exist, only the finished file is removed.
            if ( file.exists() || tempFile.exists() ){
                if( file.exists() ){
                    file.delete();
                }else{
                    tempFile.delete();
                }
            }

            model.setName(fileFullName+".xlsx");
            model.setUrl(fileUrl);
            // The task travels in the newTask extra, and MyDownloadActivity receives it from
            // there.
            Intent intent = new Intent(mContext, MyDownloadActivity.class);
            intent.putExtra("newTask", model);
            mContext.startActivity(intent);
        }

    }

    /**
     * 写入数据到SD中的文件
     */
    public void writeFileToSD(final String filePath,final byte[] fileByte) {
        // Writes the bytes and registers the task on a new thread, then signals the handler with
        // what 1 so the toast runs on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.writeByteArrayToSD(filePath, fileByte, true);
                TasksManager.getInstance().addTask(filePath,filePath);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

}
