/*
 * Shows the shared TasksManager's task list as rows of name and state, and can start one download
 * taken from the "newTask" extra. In setMoreAction the screen registers as the manager's listener,
 * so each added task or state change reaches onTaskChanged on the UI thread. onTaskChanged copies
 * the whole list again into the adapter's backing list. onDestroy clears the listener so the
 * singleton stops calling this screen, and onTaskChanged needs the adapter that initData builds.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载: the downloads of this run. A "newTask" extra (a TasksManagerModel with name and url) is
 * started first, into the file download folder under its name.
 */
public class MyDownloadActivity extends BaseWithTitleActivity implements TasksManager.OnTaskChangedListener {

    /**
     * The status is used as an index here, so it must be one of the four STATUS_ constants: 0
     * waiting, 1 downloading, 2 completed, 3 failed.
     */
    private static final String[] STATES = {"等待下载", "下载中", "已完成", "下载失败"};

    /**
     * Backing list the adapter reads, filled only by onTaskChanged; it is not the manager's own
     * list.
     */
    private final List<TasksManagerModel> tasks = new ArrayList<>();
    private CommonAdapter<TasksManagerModel> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_download);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的下载", "");
        adapter = new CommonAdapter<TasksManagerModel>(mActivity, R.layout.item_list_download, tasks) {
            @Override
            protected void convert(ViewHolder viewHolder, TasksManagerModel item, int position) {
                viewHolder.setText(R.id.tv_download_name, item.getName());
                viewHolder.setText(R.id.tv_download_state, STATES[item.getStatus()]);
            }
        };
        ((ListView) findViewById(R.id.lv_download)).setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        // The manager reads the listener only when its posted notification runs on the UI thread,
        // so setting it here catches the changes addTask reports.
        TasksManager.getInstance().setOnTaskChangedListener(this);
        TasksManagerModel newTask = (TasksManagerModel) getIntent().getSerializableExtra("newTask");
        if (newTask != null) {
            // The file goes into the download folder under the task's name. If a task for that
            // path is still downloading, addTask returns it and starts nothing new.
            TasksManager.getInstance().addTask(newTask.getUrl(),
                    FileUtil.getFileDownloadDir(mActivity) + File.separator + newTask.getName());
        }
        // Fills the list now, because addTask's notifications arrive later and none come at all
        // when there is no new task.
        onTaskChanged(null);
    }

    @Override
    public void onTaskChanged(TasksManagerModel task) {
        // The changed task is not used; the whole list is reloaded, newest first, from
        // getTaskList's copy.
        tasks.clear();
        tasks.addAll(TasksManager.getInstance().getTaskList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Cleared before the activity is destroyed, since the process-wide manager would otherwise
        // keep this screen as its listener.
        TasksManager.getInstance().setOnTaskChangedListener(null);
        super.onDestroy();
    }
}
