/*
 * Shows a title and a block of text passed in the launching intent. When the content is missing or
 * empty, a pending-review message is shown instead. initPreViewAction reads the extras, which
 * initData then displays.
 */
package com.dravenex.kejibeidou.ui.application;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;

public class CheckDetailsShowActivity extends BaseWithTitleActivity{

    private static final String TAG = CheckDetailsShowActivity.class.getSimpleName();
    /**
     * Callers put the title under NAME_KEY and the body under CONTENT_KEY.
     */
    public static final String NAME_KEY = "nameKey";
    public static final String CONTENT_KEY = "contentKey";

    private String detailsName;
    private String content;

    @BindView(R.id.ndv_no_data_view)
    NoDataView ndvNoDataView;

    @Override
    protected void initPreViewAction() {

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {

            detailsName = bundle.getString(NAME_KEY);
            content = bundle.getString(CONTENT_KEY);
        }
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_check_details_show);
        ButterKnife.bind(this);


    }

    @Override
    protected void initData() {

        setRightText(R.drawable.back, StringUtils.isEmpty(detailsName)?"":detailsName, "");
        // Missing or empty content shows the under-review hint instead.
        ndvNoDataView.setHintText(StringUtils.isEmpty(content)?"该内容正在审核...":content);


    }

    @Override
    protected void setMoreAction() {


    }
}
