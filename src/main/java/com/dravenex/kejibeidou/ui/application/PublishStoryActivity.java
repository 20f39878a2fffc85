/*
 * Lets the logged-in user attach a story to one of their own projects. On start it reads the
 * publishing role from the intent and builds the form. The base class then calls setMoreAction,
 * which here fetches the user's projects into projectList. Tapping the project item opens a wheel
 * picker over those project names and records the chosen ProjectEntity. The title's right action
 * then runs publishStory, which checks the input and posts it, finishing with RESULT_OK on
 * success.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.EditText;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.MeOfOpenCreationData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.SingleWheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布项目故事：选择自己的一个项目，写下故事；故事的发布范围随其项目
 */
public class PublishStoryActivity extends BaseWithTitleActivity {

    /**
     * Shows the chosen project's name, and its text serves as the picker's preselection.
     */
    private SelectCommonItemView scivProject;
    private EditText etContent;
    /** 传过来的选择角色，1 企业，2 个人 */
    private int selectRole;
    /** 可选的项目 */
    private List<ProjectEntity> projectList = new ArrayList<>();
    /**
     * Set only by the wheel picker; it stays null until the user chooses, which publishStory
     * rejects.
     */
    private ProjectEntity project;

    @Override
    protected void initPreViewAction() {
        // Falls back to 2 (personal) when the caller passes no select_role extra.
        selectRole = getIntent().getIntExtra("select_role", 2);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_publish_story);
        scivProject = (SelectCommonItemView) findViewById(R.id.sciv_story_project);
        etContent = (EditText) findViewById(R.id.et_story_content);
        // The activity itself handles taps on the project item, routed through onClick below.
        scivProject.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "发布项目故事", "发布");
    }

    @Override
    protected void setMoreAction() {
        Map<String, String> map = new HashMap<>();
        // The project list is requested for the current login user's code.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(ServerUrl.ADD_SORY_PROJECT_LIST, map, new CallBack<MeOfOpenCreationData>() {
            @Override
            public void onSuccess(MeOfOpenCreationData data) {
                // Appends, so projectList collects the projects across every successful response.
                projectList.addAll(data.getProjectList());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first, then the two ids below are checked.
        super.onClick(v);
        if (v.getId() == R.id.sciv_story_project) {
            // While the list is empty, whether still loading or the user has no projects, the
            // picker does not open.
            if (projectList.isEmpty()) {
                showShortToast("您还没有发布项目");
                return;
            }
            String[] names = new String[projectList.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = projectList.get(i).getName();
            }
            // The current item text preselects that name when the picker opens again.
            SingleWheelView wheel = new SingleWheelView(mActivity, names, scivProject.getText());
            wheel.setOnSelectCListener(new SingleWheelView.OnSelectCListener() {
                @Override
                public void onClick(String selected) {
                    // The loop does not break, so if two projects share the selected name the
                    // later one in the list wins.
                    for (ProjectEntity p : projectList) {
                        if (p.getName().equals(selected)) {
                            project = p;
                        }
                    }
                    scivProject.setText(selected);
                }
            });
            wheel.show();
        } else if (v.getId() == R.id.rightlayout) {
            // The right-side layout acts as the publish button.
            publishStory();
        }
    }

    private void publishStory() {
        if (project == null) {
            showShortToast("请选择项目");
            return;
        }
        // Trimmed first, so content made only of whitespace, such as "   ", becomes "" and is
        // rejected as empty.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showShortToast("内容不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", project.getCode());
        map.put("content", content);
        map.put("userCode", mApplication.getLoginUser().getCode());
        // An enterprise id is sent regardless of selectRole.
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("pubRole", selectRole);
        // The story's publishing range is copied from the chosen project rather than picked by the
        // user.
        map.put("pubRange", project.getPubRange());
        postDataForEntity(ServerUrl.ADD_SORY, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(R.string.publish_success);
                // RESULT_OK tells the opening screen that a story was published before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
