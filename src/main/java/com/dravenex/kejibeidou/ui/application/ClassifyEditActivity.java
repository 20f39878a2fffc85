/*
 * Loads the classification list from the server into a multi-choice ListView and checks the rows
 * whose code matches an entry the caller passed in. When the right title action is tapped, it
 * sends back the checked entities and closes. classifyList and the adapter's names are built from
 * the same response in the same order, so a checked position i maps back to classifyList.get(i).
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.ProjectClassify;
import com.dravenex.kejibeidou.entity.ProjectClassifyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择领域：多选，"确定"以 258 返回 selectClassifyList（可为空）
 */
public class ClassifyEditActivity extends BaseWithTitleActivity {

    /**
     * This result code is sent with every confirmation, including one where no row is checked.
     */
    public static final int RESULT_CODE_SELECT = 258;

    private ListView listView;
    /**
     * Starts empty and is replaced whole by the response, so confirming before the list arrives
     * returns an empty list.
     */
    private List<ProjectClassify> classifyList = new ArrayList<>();
    /** 传入的已选领域 */
    private List<ProjectClassify> selected;

    @Override
    protected void initPreViewAction() {
        // Unchecked cast of the caller's extra. It is null when nothing was passed, which the
        // pre-check loop allows for.
        selected = (List<ProjectClassify>) getIntent().getSerializableExtra("classifyList");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_classify_edit);
        listView = (ListView) findViewById(R.id.lv_classify);
        // Multiple choice lets isItemChecked report each row on its own when the result is
        // collected.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "选择领域", "确定");
    }

    @Override
    protected void setMoreAction() {
        getDataForEntity(ServerUrl.GET_CLASSIFY_LIST, new HashMap<String, String>(),
                new CallBack<ProjectClassifyData>() {
                    @Override
                    public void onSuccess(ProjectClassifyData data) {
                        classifyList = data.getClassifyList();
                        List<String> names = new ArrayList<>();
                        for (ProjectClassify classify : classifyList) {
                            names.add(classify.getName());
                        }
                        listView.setAdapter(new ArrayAdapter<>(mActivity,
                                android.R.layout.simple_list_item_multiple_choice, names));
                        // The null check in the condition skips pre-checking when no selection was
                        // passed. Matching is by code, so a passed entry whose code equals row 3's
                        // code checks row 3; duplicates only check the same row again.
                        for (int i = 0; i < classifyList.size() && selected != null; i++) {
                            for (ProjectClassify s : selected) {
                                if (classifyList.get(i).getCode().equals(s.getCode())) {
                                    listView.setItemChecked(i, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // On failure the list stays empty, so confirming returns an empty
                        // selection.
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightlayout) {
            ArrayList<ProjectClassify> result = new ArrayList<>();
            // Walks classifyList rather than the view, relying on row i having been built from
            // classifyList.get(i).
            for (int i = 0; i < classifyList.size(); i++) {
                if (listView.isItemChecked(i)) {
                    result.add(classifyList.get(i));
                }
            }
            Intent intent = new Intent();
            intent.putExtra("selectClassifyList", result);
            setResult(RESULT_CODE_SELECT, intent);
            finish();
        }
    }
}
