/*
 * Shows the experts returned by the server as a checklist, with a search field and a confirm
 * button that reports how many are selected. sourceExperts holds every loaded expert, and experts
 * is the filtered subset that backs the adapter. Both lists hold the same entity objects, so a
 * selected flag set through one list is seen through the other. Codes passed in under "experts"
 * are pre-selected when data arrives. Entries whose checkState is "1" or "2" are locked: their
 * checkbox is disabled and toggles on them are ignored. Confirm gathers the userCodes of the
 * selected entries from sourceExperts and returns them under "experts" with result code 280.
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

public class SelectExpertActivity extends BaseWithTitleActivity {
    @BindView(R.id.right_text_btn)
    TextView btnConfirm;
    @BindView(R.id.lv_select_expert)
    PullToRefreshListView listView;

    @BindView(R.id.rl_include_search)
    View search;
    @BindView(R.id.cetv_select_expert_search)
    ClearEditTextView mCetvSelectExpertSearch;

    private Dialog progressDialog;
    private List<ExpertEntity> experts;//列表中显示的专家


    private CharacterParserUtils characterParserUtils;

    private CommonAdapter adapter;
    private Intent intent;
    /**
     * Starts as the codes passed in and is later overwritten with the confirmed selection; it is
     * the list returned to the caller.
     */
    private ArrayList<String> expertCodes;
    /**
     * The full, unfiltered set. filterData always rebuilds experts from this list, so it must
     * never be cleared by filtering.
     */
    private List<ExpertEntity> sourceExperts;
    private String activityCode;

    @Override
    protected void initPreViewAction() {
        intent = getIntent();
        // May be null when the caller sends no selection; initData replaces null with an empty
        // list so the confirm branch can clear it.
        expertCodes = intent.getStringArrayListExtra("experts");
        activityCode = intent.getStringExtra("activityCode");

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
        search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.select_expert), getString(R.string.str_confirm));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        characterParserUtils = CharacterParserUtils.getInstance();
        setFriendSearchDrawable();

        if(expertCodes == null){

            expertCodes = new ArrayList<>();
        }

        sourceExperts = new ArrayList<>();
        experts = new ArrayList<>();

        adapter = new CommonAdapter<ExpertEntity>(mActivity, R.layout.item_list_select_expert, experts) {

            @Override
            protected void convert(ViewHolder viewHolder, final ExpertEntity item, final int position
            ) {
                viewHolder.setText(R.id.tv_select_expert_name, item.getName());
                viewHolder.setText(R.id.tv_select_expert_introduce, item.getIntroduction());
                ImageView imgHeader = viewHolder.getView(R.id.img_select_expert_header);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getHead(),
                        imgHeader);

                final CheckBox cbSelect = viewHolder.getView(R.id.cb_add_delete);
                // Rows are recycled, so both checked states are set explicitly from the entity on
                // every bind.
                if (item.isSelectedState()) {
                    cbSelect.setChecked(true);
                } else if (!item.isSelectedState()) {
                    cbSelect.setChecked(false);
                }

                // The listener is reattached on every bind so that it carries this row's current
                // position. It passes the state the checkbox has after the click.
                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDataSelect(position,  ((CheckBox) v).isChecked());
                    }
                });

                // Locked states "1" and "2" grey out the checkbox and disable it. Every other
                // state gets the normal, enabled drawable.
                if ("1".equals(item.getCheckState()) || "2".equals(item.getCheckState())) {
                    cbSelect.setEnabled(false);
                    cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                } else {
                    cbSelect.setEnabled(true);
                    cbSelect.setButtonDrawable(R.drawable.img_choose_selected);
                }

            }
        };

        // Pull-to-refresh is turned off; the data is loaded once, through setMoreAction.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = (CheckBox)view.findViewById(R.id.cb_add_delete);
                // A tap on the row requests the opposite of what the row's checkbox currently
                // shows, which matches a tap on the checkbox itself.
                updateDataSelect(position,  !checkBox.isChecked());
            }
        });

        mCetvSelectExpertSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is filtered again on every text change, including when the text is
                // cleared.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds experts from sourceExperts. A name matches if it contains filterStr anywhere, or if
     * getSelling(name) starts with it. For example, "ab" keeps "Xab" by the substring rule. A null
     * or empty name is tested as "".
     */
    private void filterData(String filterStr) {
        experts.clear();

        if (StringUtils.isEmpty(filterStr)) {
            experts.addAll(sourceExperts);
        } else {
            for (ExpertEntity se : sourceExperts) {
                String name = "";
                if (StringUtils.isEmpty(se.getName())) {
                    name = "";
                } else {
                    name = se.getName();
                }

                if (name.indexOf(filterStr) != -1
                        || characterParserUtils.getSelling(name).startsWith(filterStr)) {
                    experts.add(se);
                }
            }
        }
        // Refreshes the rows and also recounts the selection for the confirm label.
        notifyCount();
    }

    @Override
    protected void setMoreAction() {
        // The dialog is dismissed in both the success and the failure callback.
        progressDialog.show();
        getDataFromServer();
    }

    private void setFriendSearchDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        // Scales the icon to about 91% of its minimum size; a 44 px icon becomes 40 px.
        // setCompoundDrawables draws nothing unless bounds are set first.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() / 1.1),
                (int) (drawable.getMinimumHeight() / 1.1));
        mCetvSelectExpertSearch.setCompoundDrawables(drawable, null, null, null);
    }

    private void getDataFromServer() {
        // The enterprise id and roleId 2 are put in the query string, and the enterprise id is
        // also put in the parameter map.
        String url="http://www.server.example/activity/Expert/Create?enterpriseCode="+ BaseApplication
                .getBaseApplication().getEnterprise().getId()+"&roleId="+2;
        Map<String, String> map=new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("Type", "1");
        getDataForEntity(url, map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData result) {
                if (result.getPage().getResults() != null) {
                    // Results are appended to sourceExperts. Pre-selection runs first so that the
                    // confirm count and the copy into experts both reflect it.
                    sourceExperts.addAll(result.getPage().getResults());
                    checkStateView();
                    getSelectCount();
                    experts.addAll(sourceExperts);
                    adapter.notifyDataSetChanged();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorNo) {
                progressDialog.dismiss();
                showShortToast(message);
            }
        });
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
                // Rebuilt from sourceExperts, not from the filtered list, so experts that are
                // selected but hidden by the current search are still returned.
                expertCodes.clear();
                if(sourceExperts != null){

                    for ( ExpertEntity e : sourceExperts) {
                        if (e.isSelectedState()){

                            expertCodes.add(e.getUserCode());
                        }
                    }
                }
                intent.putStringArrayListExtra("experts", expertCodes);
                setResult(280, intent);
                finish();
                break;
            case R.id.rl_include_search:
                // Swaps the search placeholder for the edit field, focuses it and opens the soft
                // keyboard.
                search.setVisibility(View.GONE);
                mCetvSelectExpertSearch.setVisibility(View.VISIBLE);
                mCetvSelectExpertSearch.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager)mCetvSelectExpertSearch.getContext().getSystemService(mActivity.
                                INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCetvSelectExpertSearch, 0);
                break;
        }
    }

    /**
     * Counts over sourceExperts, so hidden selections count too. With three selected the label
     * reads "确定(3)", and with none it reads plain "确定".
     */
    private  void getSelectCount(){
        int count = 0;
        if(sourceExperts != null){
            for (ExpertEntity e : sourceExperts) {
                if(e.isSelectedState()){
                    count++;
                }
            }
        }
        if (count > 0) {
            btnConfirm.setText("确定" + "(" + count + ")");
        } else {
            btnConfirm.setText("确定");
        }
    }

    public void notifyCount(){
        adapter.notifyDataSetChanged();
        getSelectCount();
    }

    public void updateDataSelect(int position,boolean checked) {
        // The position indexes the filtered experts list, not sourceExperts.
        ExpertEntity ee = experts.get(position);

        // Toggles on locked entries do nothing, and nothing is refreshed for them.
        if ("1".equals(ee.getCheckState()) || "2".equals((ee.getCheckState()))) {

        }else {
            if(ee != null){
                // Matching is by userCode, so an expert with an empty userCode is never updated.
                // Both loops usually reach the same shared object.
                for (ExpertEntity so : sourceExperts) {
                    if(!StringUtils.isEmpty(so.getUserCode()) && so.getUserCode().equals(ee.getUserCode())){

                        so.setSelectedState(checked);
                        break;
                    }
                }

                for (ExpertEntity e : experts) {

                    if(!StringUtils.isEmpty(e.getUserCode()) && e.getUserCode().equals(ee
                            .getUserCode())){

                        e.setSelectedState(checked);
                        break;
                    }
                }
            }
            // Called after the flags change so that the checkbox drawables and the confirm count
            // update together.
            notifyCount();
        }
    }

    /**
     * For each passed code, marks the first unlocked source expert with that userCode as selected.
     * Locked experts are never pre-selected; for example, code "a" with checkState "1" stays
     * unselected.
     */
    public void checkStateView () {
        if(expertCodes != null && sourceExperts != null){

            for (String code : expertCodes) {

                for (ExpertEntity ex : sourceExperts) {

                    if(! ("1".equals(ex.getCheckState()) || "2".equals((ex.getCheckState())))) {

                        if (!StringUtils.isEmpty(code) && code.equals(ex.getUserCode())) {
                            ex.setSelectedState(true);
                            break;
                        }
                    }
                }
            }
        }
    }

}
