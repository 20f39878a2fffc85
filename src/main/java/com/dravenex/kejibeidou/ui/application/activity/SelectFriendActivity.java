/*
 * Lets the user pick friends from a list loaded from the server, optionally narrowed by a search
 * box, and returns the uids of the picked friends. Uids arriving in the "friends" extra pre-select
 * matching entries once the list loads. sourceFriendList keeps every loaded entry, while
 * friendList holds the filtered subset the adapter shows, and both lists hold the same entity
 * objects. Checkbox clicks and row clicks both go through updateDataSelect, which records the
 * choice on the entity and refreshes the list and the count on the confirm button. Confirm
 * rebuilds the uid list from every selected entry, including entries hidden by the filter.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类的功能描述：应用中心  选择好友通  页面
 */
public class SelectFriendActivity extends BaseWithTitleActivity {
    private static final String TAG = SelectFriendActivity.class.getSimpleName();
    @BindView(R.id.right_text_btn)
    TextView btnConfirm;
    @BindView(R.id.lv_select_expert)
    PullToRefreshListView listView;
    /**
     * Uids of chosen friends: read from the "friends" extra and used by checkStateView to
     * pre-select entries, then cleared and refilled on confirm. initData replaces it with an empty
     * list when the extra is absent.
     */
    private ArrayList<String> friendCodes;
    private String activityCode;
    private Dialog progressDialog;
    private CommonAdapter adapter;
    @BindView(R.id.rl_include_search)
    View search;
    @BindView(R.id.cetv_select_expert_search)
    ClearEditTextView mCetvSelectExpertSearch;
    private CharacterParserUtils characterParserUtils;
    private List<ExpertEntity> sourceFriendList;//原始数据
    private List<ExpertEntity> friendList;//listView的填充数据
    /**
     * The launching intent is kept so the confirm action can return it as the result, with its
     * original extras still attached.
     */
    private Intent intent;
    @Override
    protected void initPreViewAction() {
        intent  = getIntent();
        friendCodes = intent.getStringArrayListExtra("friends");
        activityCode = intent.getStringExtra("activityCode");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "好友通讯录", getString(R.string.str_confirm));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        setFriendSearchDrawable();
        characterParserUtils = CharacterParserUtils.getInstance();
        sourceFriendList = new ArrayList<ExpertEntity>();
        friendList = new ArrayList<ExpertEntity>();

        if (friendCodes == null) {
            friendCodes = new ArrayList<>();
        }
        // Rows are recycled, so convert sets the checked state, click listener and enabled look on
        // every call rather than leaving a previous entity's values in place.
        adapter = new CommonAdapter<ExpertEntity>(mActivity, R.layout.item_list_select_friend, friendList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ExpertEntity item, final int position) {
                ImageLoaderUtils.getInstance().loadHeadUserImage(mActivity, item.getHeadSmall(), (ImageView) viewHolder.getView(R.id.img_header));
                viewHolder.setText(R.id.tv_name, item.getNickName());
                viewHolder.setText(R.id.tv_introduce, item.getIntroduction());
                final CheckBox cbSelect = viewHolder.getView(R.id.cb_add_delete);
                if (item.isSelectedState()){
                    cbSelect.setChecked(true);
                }else if (!item.isSelectedState()){
                    cbSelect.setChecked(false);
                }

                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When this runs the CheckBox has already toggled itself, so isChecked()
                        // is the new state; position indexes friendList, the filtered list.
                        updateDataSelect(position, ((CheckBox) v).isChecked());
                    }
                });
                //禁用选择项的处理
                if ("1".equals(item.getCheckState()) || "2".equals(item.getCheckState())) {
                    cbSelect.setEnabled(false);
                    cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                } else {
                    cbSelect.setEnabled(true);
                    cbSelect.setButtonDrawable(R.drawable.img_choose_selected);
                }
            }
        };
        // Pull gestures are switched off; the list is loaded only once, from setMoreAction.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
    }


    /**
     * setCompoundDrawables draws the drawable using its own bounds, so the bounds are set to its
     * minimum size first; without them the icon would have zero size.
     */
    private void setFriendSearchDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCetvSelectExpertSearch.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick(R.id.rl_include_search)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                // Confirm rebuilds the outgoing uids from sourceFriendList, not friendList, so
                // selections hidden by the current search still count. For example, three selected
                // entries with one of them filtered out still yield three uids, returned with
                // result code 308.
                friendCodes.clear();
                if(sourceFriendList!=null){
                    for(ExpertEntity e : sourceFriendList)
                    {
                        if(e.isSelectedState())
                            friendCodes.add(e.getUid());
                    }
                }
                // The result travels on the original intent, so "activityCode" goes back with it
                // and "friends" is overwritten with the new list.
                intent.putStringArrayListExtra("friends", friendCodes);
                setResult(308,intent);
                finish();
                break;

            case R.id.rl_include_search:
                // Swaps the placeholder search row for the real edit box. Focus is requested
                // before the keyboard is shown because the soft keyboard attaches to the focused
                // view.
                search.setVisibility(View.GONE);
                mCetvSelectExpertSearch.setVisibility(View.VISIBLE);
                mCetvSelectExpertSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) mCetvSelectExpertSearch.getContext()
                        .getSystemService(mActivity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCetvSelectExpertSearch, 0);
                break;
            default:
                break;

        }
    }

    @Override
    protected void setListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_add_delete);
                // The row checkbox reflects the entity state set in convert, so passing its
                // negation toggles the entry. Disabled entries are still rejected, inside
                // updateDataSelect, because this path bypasses the disabled checkbox.
                updateDataSelect(position, !checkBox.isChecked());
            }
        });

        //编辑框的监听，监听输入的内容
        mCetvSelectExpertSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every edit, including deleting back to empty, which restores the full
                // list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    //根据输入框的内容过滤数据显示在ListView上
    private void filterData(String filterStr) {
        // friendList is rebuilt from scratch each time. An empty filter copies every entry back.
        // Otherwise an entry is kept if its nickname contains the filter or if getSelling of the
        // nickname starts with it, and both checks are case-sensitive. For example, filter "ab"
        // keeps nickname "xaby" because indexOf returns 1. A null nickname is matched as an empty
        // string.
        friendList.clear();
        String name="";
        if (StringUtils.isEmpty(filterStr)) {
            friendList.addAll(sourceFriendList);
        } else {
            for (ExpertEntity se : sourceFriendList) {
                if (StringUtils.isEmpty(se.getNickName())) {
                    name = "";
                } else {
                    name = se.getNickName();
                }
                if (name.indexOf(filterStr) != -1 || characterParserUtils.getSelling(name).startsWith(filterStr)) {
                    friendList.add(se);
                }
            }
        }

        notifyCount();
    }

    /**
     * Refreshes the rows and the count on the confirm button; called after every filter or
     * selection change.
     */
    public void notifyCount() {
        adapter.notifyDataSetChanged();
        getSelectCount();
    }

    //勾选checkbox的方法
    public void updateDataSelect(int position, boolean checked) {
        // position comes from the visible, filtered list. The entity is therefore looked up in
        // friendList, and its uid is then used to find the matching entry in sourceFriendList.
        ExpertEntity ee = friendList.get(position);
        //禁用选择项的处理
        if ("1".equals(ee.getCheckState()) || "2".equals(ee.getCheckState())) {
            return;
        }
        if (ee != null) {
            //同步原数据列表里的数据  true/false
            for (ExpertEntity so : sourceFriendList) {
                // Entries without a uid are skipped, and only the first entry with a matching uid
                // is updated.
                if (!StringUtils.isEmpty(so.getUid()) && so.getUid().equals(ee.getUid())) {
                    so.setSelectedState(checked);
                    break;
                }
            }
            for(ExpertEntity e : friendList){
                if(StringUtils.isEmpty(e.getUid())){
                    continue;
                }
                if(e.getUid().equals(ee.getUid())){
                    e.setSelectedState(checked);
                    break;
                }

            }
        }
        notifyCount();
    }

    private void getSelectCount() {
        // Counts over sourceFriendList, so the label includes selections hidden by the filter. For
        // example, two selected gives "确定(2)" and zero gives plain "确定".
        int count = 0;
        if (sourceFriendList != null) {
            for (ExpertEntity e : sourceFriendList) {
                if (e.isSelectedState())
                    count = count + 1;
            }
        }
        if (count > 0) {
            btnConfirm.setText("确定(" + count + ")");
        } else {
            btnConfirm.setText("确定");
        }
    }

    @Override
    protected void setMoreAction() {
        // Starts the one and only load of the list.
        getDataFromServer();
    }

    private void getDataFromServer() {
        // The dialog is dismissed in both the success and the failure callback.
        progressDialog.show();
        String url = "http://www.server.example/activity/Expert/Create?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        // The request address carries the enterprise id from the application object; the body
        // sends activityCode, the enterprise id again and Type "2".
        Map<String, String> map = new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("Type", "2");
        getDataForEntity(url, map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                // Results are appended to sourceFriendList. The passed-in uids are marked selected
                // and counted before the entries are copied into friendList, so the first render
                // already shows the pre-selections and the right count. Null results leave both
                // lists empty.
                if (data.getPage().getResults() != null) {
                    sourceFriendList.addAll(data.getPage().getResults());
                    checkStateView();
                    getSelectCount();
                    friendList.addAll(sourceFriendList);
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // On failure the list stays empty and the server message is shown as a short
                // toast.
                showShortToast(message);
            }
        });
    }

    public void checkStateView() {
        if (friendCodes == null || sourceFriendList == null) {
            return;
        }
        //解析是否有已选择的参与专家允许编辑
        for (String code : friendCodes) {
            // For each passed-in uid, the first entry with that uid is marked selected. An entry
            // whose check state is "1" or "2" is passed over and stays unselected. This method
            // only ever turns selections on, never off.
            for (ExpertEntity ex : sourceFriendList) {
                if ("1".equals(ex.getCheckState()) || "2".equals(ex.getCheckState())) {
                } else if (!StringUtils.isEmpty(code) && (code.equals(ex.getUid()))) {
                    ex.setSelectedState(true);
                    break;
                }
            }
        }
    }
}
