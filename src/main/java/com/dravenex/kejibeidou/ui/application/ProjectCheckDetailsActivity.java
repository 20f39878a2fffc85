/*
 * Shows a project's review status on the paper-check layout. setMoreAction fetches the project by
 * the code in the PROJECT_DETAIL_CODE extra and fills the title, time, publisher, avatar,
 * read-only content, tag labels and attachments, looking each view up with findViewById. The state
 * button is grey and inert for check state 1; for any other state it turns blue, then opens
 * PublishProjectActivity with the project and closes this page.
 */
package com.dravenex.kejibeidou.ui.application;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.ProjectDetailsData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.ui.application.helper.DetailAttachHelper;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 项目审核详情: a project awaiting review (checkState 1, "审核中"); a rejected one offers "修改并重新提交",
 * which opens the project editor. The counterpart of PaperCheckDetailsActivity, on its layout.
 */
public class ProjectCheckDetailsActivity extends BaseWithTitleActivity {

    private String projectDetailCode;

    @Override
    protected void initPreViewAction() {
        // Uses ProjectDetailsActivity's extra key, so callers must put the project code under that
        // same key.
        projectDetailCode = getIntent().getStringExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE);
    }

    @Override
    protected void initViews() {
        // This screen has no layout of its own, so every id looked up in onSuccess must exist in
        // the paper-check layout.
        setContentView(R.layout.activity_check_paper_details);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.project_details), 0);
    }

    @Override
    protected void setMoreAction() {
        Map<String, String> map = new HashMap<>();
        map.put("code", projectDetailCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(ServerUrl.PROJECT_DETAIL, map, new CallBack<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData data) {
                // detail is final so the button's click listener below can capture it.
                final ProjectEntity detail = data.getProject();
                ((TextView) findViewById(R.id.tv_details_title)).setText(detail.getName());
                ((TextView) findViewById(R.id.tv_detail_other_info)).setText(detail.getTimeFormat());
                ((TextView) findViewById(R.id.tv_publish_name)).setText(detail.getUserName());
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), (ImageView) findViewById(R.id.iv_user_icon));
                ((RichEditor) findViewById(R.id.wv_information_details)).setHtml(detail.getContent());
                BGAFlowLayout flLabel = (BGAFlowLayout) findViewById(R.id.fl_information_details_label);
                // Labels are cleared first so a repeated load does not add them twice.
                flLabel.removeAllViews();
                // Null tags give no labels; otherwise the tags split on commas, so "a,b" gives two
                // labels and an empty string gives one empty label.
                for (String tag : detail.getTags() == null ? new String[0] : detail.getTags().split(",")) {
                    // Inflating with flLabel as parent but without attaching gives the label the
                    // flow layout's layout params; addView then attaches it.
                    TextView label = (TextView) getLayoutInflater().inflate(R.layout.tv_item_label, flLabel, false);
                    label.setText(tag);
                    flLabel.addView(label);
                }
                DetailAttachHelper.of(mActivity, (LinearLayout) findViewById(R.id.ll_attachments)).setAttachData(detail.getAttachList());
                Button btnState = (Button) findViewById(R.id.btn_paper_check_state);
                // Only check state 1 counts as still under review; any other state offers
                // resubmission.
                if (detail.getCheckState() == 1) {
                    btnState.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_b10));
                    btnState.setText("审核中");
                } else {
                    btnState.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                    btnState.setText("修改并重新提交");
                    // The listener is attached only in this branch, so a button in state 1 has no
                    // click action.
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The project goes under the "project" key, the same key
                            // MeOfOpenCreationActivity uses when opening PublishProjectActivity.
                            bundle.putSerializable("project", detail);
                            startActivity(PublishProjectActivity.class, bundle);
                            // Finishing means that going back from the editor skips this page.
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // As on the other detail pages, only failures of error type 4099 show their
                // message.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}
