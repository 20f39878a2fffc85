/*
 * Shows an activity's guests and, in a second section, the guests' courseware with pass and refuse
 * actions. setMoreAction loads the guests from expert/list, replaces the rows and reports the
 * total to an optional TabCountListener, then calls getCoursewares. The courseware section appears
 * only when ExpertAttach/Manage returns rows for the login user. Passing posts state 2 and
 * reloads; refusing opens RefuseDialogActivity. A broadcast on the REFRESH_DATA_ATTACH_LIST
 * action, registered in initData and unregistered in onDestroy, reloads the courseware as well.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CoursewareEntity;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.entity.ListPageData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.RefuseDialogActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动详情：活动嘉宾；主办者在此审核嘉宾的课件（通过，或填写理由后拒绝）
 */
public class ActivitionGuestListFragment extends BaseFragment {
    /**
     * Labels indexed by a courseware's checkState: 1 待审核, 2 已通过, 3 已拒绝, and 0 gives empty text; a
     * state above 3 or below 0 would throw ArrayIndexOutOfBoundsException in convert.
     */
    private static final String[] CHECK_STATES = {"", "待审核", "已通过", "已拒绝"};
    private ListView lvGuest;
    private ListView lvCourseware;
    /**
     * Container of the whole courseware section, shown or hidden by getCoursewares.
     */
    private View llCourseware;
    private List<ExpertEntity> guests = new ArrayList<>();
    private List<CoursewareEntity> coursewares = new ArrayList<>();
    private CommonAdapter<ExpertEntity> guestAdapter;
    private CommonAdapter<CoursewareEntity> coursewareAdapter;
    /**
     * Optional; when set, it receives the guest total from each successful guest load.
     */
    private TabCountListener listener;
    private String activityCode;

    public static ActivitionGuestListFragment newInstance(String activityCode) {
        Bundle bundle = new Bundle();
        bundle.putString("activityCode", activityCode);
        ActivitionGuestListFragment fragment = new ActivitionGuestListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activition_guest_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        // Read once here; both the guest and the courseware requests send it.
        activityCode = getArguments().getString("activityCode");
        lvGuest = (ListView) view.findViewById(R.id.lv_guest);
        // The layout's empty text takes the guest list's place while there are no guests.
        lvGuest.setEmptyView(view.findViewById(R.id.tv_guest_empty));
        lvCourseware = (ListView) view.findViewById(R.id.lv_courseware);
        llCourseware = view.findViewById(R.id.ll_courseware);
    }

    @Override
    protected void initData() {
        guestAdapter = new CommonAdapter<ExpertEntity>(mContext, R.layout.item_list_activity_all_experts, guests) {
            @Override
            protected void convert(ViewHolder viewHolder, ExpertEntity item, int position) {
                // The shared expert row layout has a catalog header, which this list always hides.
                viewHolder.setVisible(R.id.tv_all_experts_catalog, false);
                viewHolder.setText(R.id.tv_all_experts_name, item.getName());
                viewHolder.setText(R.id.tv_all_experts_introduce, item.getIntroduction());
                ImageView head = viewHolder.getView(R.id.img_all_experts_header);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mContext, item.getHead(), head);
            }
        };
        lvGuest.setAdapter(guestAdapter);
        coursewareAdapter = new CommonAdapter<CoursewareEntity>(mContext, R.layout.item_list_courseware, coursewares) {
            @Override
            protected void convert(ViewHolder viewHolder, final CoursewareEntity item, int position) {
                viewHolder.setText(R.id.tv_courseware_name, item.getUserName() + "：" + item.getFileName());
                viewHolder.setText(R.id.tv_courseware_state, CHECK_STATES[item.getCheckState()]);
                // Pass and refuse show only for state 1, awaiting review; both are set on every
                // bind, so a recycled row never keeps buttons from an earlier item.
                viewHolder.setVisible(R.id.tv_courseware_pass, item.getCheckState() == 1);
                viewHolder.setVisible(R.id.tv_courseware_refuse, item.getCheckState() == 1);
                // Listeners are set again on each bind so they capture the current item's code,
                // not that of the row's previous item.
                viewHolder.setOnClickListener(R.id.tv_courseware_pass, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        passCourseware(item.getCode());
                    }
                });
                viewHolder.setOnClickListener(R.id.tv_courseware_refuse, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RefuseDialogActivity.class);
                        intent.putExtra("code", item.getCode());
                        // State 3 is the 已拒绝 entry of CHECK_STATES; the refuse screen receives the
                        // courseware code along with it.
                        intent.putExtra("state", 3);
                        startActivity(intent);
                    }
                });
            }
        };
        lvCourseware.setAdapter(coursewareAdapter);
        // Registered on the host activity and paired with unregisterReceiver in onDestroy; any
        // broadcast on this action reloads the courseware list.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_ATTACH_LIST"));
    }

    @Override
    protected void setListener() {
        lvGuest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MyHomePageActivity.class);
                // Rows are opened by position in guests, the list the adapter shows.
                intent.putExtra("user_code", guests.get(position).getUserCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", activityCode);
        postDataForEntity("http://www.app-backend.example/activity/expert/list", map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                // No paging parameters are sent, so each load replaces the whole guest list.
                guests.clear();
                guests.addAll(data.getPage().getResults());
                guestAdapter.notifyDataSetChanged();
                if (listener != null) {
                    // The total comes from the response's totalRecord, not from the number of rows
                    // shown.
                    listener.setTabCount(data.getPage().getTotalRecord());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
        getCoursewares();
    }

    /**
     * 嘉宾课件，只有主办者能取到；别人取不到时不显示这一栏
     */
    private void getCoursewares() {
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", activityCode);
        // The login user's code is sent; the method's note says only the organiser gets results.
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        postDataForEntity("http://www.app-backend.example/activity/ExpertAttach/Manage", map, new CallBack<ListPageData<CoursewareEntity>>() {
            @Override
            public void onSuccess(ListPageData<CoursewareEntity> data) {
                coursewares.clear();
                coursewares.addAll(data.getPage().getResults());
                coursewareAdapter.notifyDataSetChanged();
                // An empty result hides the section instead of showing an empty list.
                llCourseware.setVisibility(coursewares.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A failure hides the section without a toast, which is the normal result for a
                // user who cannot manage the courseware.
                llCourseware.setVisibility(View.GONE);
            }
        });
    }

    private void passCourseware(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // Checkstate 2 matches the 已通过 label; the login user is recorded as the one who checked
        // it.
        map.put("Checkstate", 2);
        map.put("checkUserCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        postDataForEntity("http://www.app-backend.example/activity/expertattach/edit", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("课件已通过");
                // Reloading shows the new state label and hides the pass and refuse buttons for
                // that item.
                getCoursewares();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData on the same host activity.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Created with the fragment, so it already exists when initData registers it; every broadcast
     * it gets reloads the courseware.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getCoursewares();
        }
    };
}
