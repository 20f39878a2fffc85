/*
 * Lets the logged-in user manage their channels. A grid shows the fixed and selected channels, and
 * a list shows the unselected ones, either general channels or periodicals depending on the
 * checked radio button. getUserChannels fills four source lists from the server. addChannel and
 * delChannel post a change and, only on success, move the tapped entity between those lists. Every
 * refresh goes through notifyDataSetChanged, which rebuilds the two adapter-backed lists from the
 * source lists and closes the progress dialog. initViews binds the views that initData and
 * setListener use, so it must run first.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ChannelEntity;
import com.dravenex.kejibeidou.entity.ChannelPrivateData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoScrollGridView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPrivateActivity extends BaseWithTitleActivity implements RadioGroup.OnCheckedChangeListener {

    private static String TAG = SignUpManageActivity.class.getSimpleName();
    @BindView(R.id.gv_user_channel)
    NoScrollGridView gvUserChannel;
    @BindView(R.id.lv_no_channel)
    NoScrollListView lvNoChannel;
    /**
     * Both adapters keep references to userSelChannelList and userUnSelChannelList, so those lists
     * are only cleared and refilled in place; reassigning them would leave the adapters showing
     * stale lists.
     */
    private CommonAdapter userSelCommonAdapter;
    private CommonAdapter userUnSelCommonAdapter;
    /**
     * Records the checked tab for the addChannel and delChannel callbacks, which use it to pick
     * which unselected list to edit and redisplay.
     */
    private boolean isChannelTab = true;
    private List<ChannelEntity> userSelChannelList = new ArrayList<ChannelEntity>();
    private List<ChannelEntity> userUnSelChannelList = new ArrayList<ChannelEntity>();
    /**
     * The source lists below hold the server state: fixed channels (with the recommend entry
     * first), selected channels, unselected general channels and unselected periodicals.
     */
    private List<ChannelEntity> fixChannelList = new ArrayList<ChannelEntity>();
    private List<ChannelEntity> selChannelList = new ArrayList<ChannelEntity>();
    private List<ChannelEntity> unSelChannelList = new ArrayList<ChannelEntity>();
    private List<ChannelEntity> periodicalUnSelChannelList = new ArrayList<ChannelEntity>();
    @BindView(R.id.rb_channel)
    RadioButton rbChannel;
    @BindView(R.id.rb_periodical)
    RadioButton rbPeriodical;
    @BindView(R.id.rg_channel_button_group)
    RadioGroup rgChannelButtonGroup;
    private Dialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_channel_private);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        setRightText(R.drawable.back, getString(R.string.my_channel), "");
        // Shown before each request and closed either in notifyDataSetChanged or in a failure
        // callback.
        progressDialog = getProgressDialog(getString(R.string.my_channel), getString(R.string.str_load));

        userSelCommonAdapter = new CommonAdapter<ChannelEntity>(mActivity, R.layout.item_my_channel_list, userSelChannelList) {


            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, ChannelEntity item, int position) {

                TextView textView = viewHolder.getView(R.id.tv_user_channel);
                textView.setText(item.getName());
                //如果是默认项则蓝色显示
                if (!canDeleteChannel(item.getName())){
                    textView.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.color_font_gray_a2));
                }

            }
        };
        gvUserChannel.setAdapter(userSelCommonAdapter);

        userUnSelCommonAdapter = new CommonAdapter<ChannelEntity>(mActivity,R.layout.item_list_activity_classify_edit,userUnSelChannelList) {
            @Override
            protected void convert(ViewHolder viewHolder, ChannelEntity item, int position) {
                viewHolder.setText(R.id.textView_classifyName_item_list_activity_classifyEdit,item.getName());
            }
        };
        lvNoChannel.setAdapter(userUnSelCommonAdapter);
    }

    @Override
    protected void setListener() {
        rgChannelButtonGroup.setOnCheckedChangeListener(this);
        gvUserChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes userSelChannelList directly because the grid's adapter was
                // built on that same list.
                ChannelEntity selChannel = userSelChannelList.get(position);
                //默认频道不能删除
                if(canDeleteChannel(selChannel.getName())){
                    // Nothing changes locally until the server confirms the deletion.
                    delChannel(selChannel);
                }else {
                    showShortToast(getString(R.string.my_channel_delete));
                }
            }
        });
        lvNoChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adding is allowed for every unselected entry; the local lists change only after
                // the server confirms.
                ChannelEntity selChannel = userUnSelChannelList.get(position);
                addChannel(selChannel);
            }
        });
    }

    @Override
    protected void setMoreAction() {

        // Initial load, run after the adapters and listeners are in place.
        getUserChannels();
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // Reports RESULT_OK whether or not any channel changed; onBackPressed does the
                // same.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {//点击返回键时返回成功码

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // notifyDataSetChanged gets the tab as an argument, so isChannelTab can be set after it
        // without effect on this refresh.
        if(checkedId == rbPeriodical.getId()){
            rbPeriodical.setTextColor(getResources().getColor(R.color.color_white_a1));
            rbChannel.setTextColor(getResources().getColor(R.color.color_blue_b1));
            notifyDataSetChanged(false);
            isChannelTab = false;
        } else if(checkedId == rbChannel.getId()){
            rbPeriodical.setTextColor(getResources().getColor(R.color.color_blue_b1));
            rbChannel.setTextColor(getResources().getColor(R.color.color_white_a1));
            notifyDataSetChanged(true);
            isChannelTab = true;

        }
    }



    /*******************
     * 公用方法
     *******************/
    private void notifyDataSetChanged(boolean isChannel) {

        // Every success path ends here, so the addChannel and delChannel success callbacks rely on
        // this to close the dialog.
        if(progressDialog.isShowing()){

            progressDialog.dismiss();
        }


        userSelChannelList.clear();
        userUnSelChannelList.clear();
        // Fixed entries come first, then selected ones. For example, with the recommend entry plus
        // 2 fixed channels and 3 selected ones, the grid shows 6 items, and positions 0 to 2 can't
        // be deleted.
        userSelChannelList.addAll(fixChannelList);
        userSelChannelList.addAll(selChannelList);
        // Only one unselected source is shown at a time, chosen by the tab argument.
        if(isChannel){
            userUnSelChannelList.addAll(unSelChannelList);
        }
        else {
            userUnSelChannelList.addAll(periodicalUnSelChannelList);

        }
        userSelCommonAdapter.notifyDataSetChanged();
        userUnSelCommonAdapter.notifyDataSetChanged();

    }

    /************
     * 获取用户频道列表
     ****************/
    private void getUserChannels() {

        progressDialog.show();
        String url = "http://www.api.example/changedig/news/userChannel/userChannels";
        Map<String,String> map=new HashMap<String,String>();
        // Requires a logged-in user; a null getLoginUser() would throw here before any request is
        // sent.
        map.put("userCode",mApplication.getLoginUser().getCode());

        getDataForEntity(url, map, new CallBack<ChannelPrivateData>() {

            @Override
            public void onSuccess(ChannelPrivateData channelPrivateData) {

                // All four lists are cleared first, so a repeated load replaces the old state
                // instead of appending to it.
                fixChannelList.clear();
                selChannelList.clear();
                unSelChannelList.clear();
                periodicalUnSelChannelList.clear();
                List<ChannelEntity> tempFixChannelList = channelPrivateData.getFixChannelList();
                if(tempFixChannelList != null){
                    //添加推荐选项
                    channelsAddition(fixChannelList);
                    fixChannelList.addAll(tempFixChannelList);


                }

                List<ChannelEntity> tempSelChannelList = channelPrivateData.getSelChannelList();
                if(tempSelChannelList != null){

                    selChannelList.addAll(tempSelChannelList);
                }
                List<ChannelEntity> tempUnSelChannelList = channelPrivateData.getUnSelChannelList();
                if(tempUnSelChannelList != null){

                    unSelChannelList.addAll(tempUnSelChannelList);
                }
                List<ChannelEntity> tempPeriodicalUnSelChannelList = channelPrivateData.getJonChannelUnSelList();
                if(tempPeriodicalUnSelChannelList != null){
                    periodicalUnSelChannelList.addAll(tempPeriodicalUnSelChannelList);

                }


                // Starts on the general list, which matches isChannelTab's initial true value.
                notifyDataSetChanged(true);



            }

            @Override
            public void onFailure(Exception e, String content, int code) {
                //隐藏加载对话框
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only code 4099 shows a toast; any other failure just closes the dialog.
                if (code == 4099) {
                    showShortToast(getString(R.string.str_data_error));

                }
            }
        });
    }
    /**
     * 添加频道
     */

    private void addChannel(final ChannelEntity channelEntity){

        progressDialog.show();
        String url = "http://www.api.example/changedig/news/userChannel/addChannel";
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("code", channelEntity.getCode());

        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity messagesEntity) {

                // Appended to the end of the selected list, so it shows up last in the grid, after
                // the fixed entries.
                selChannelList.add(channelEntity);
                if(isChannelTab){
                    // remove finds the entry because channelEntity is the same reference that
                    // userUnSelChannelList copied from this list. isChannelTab tells which list
                    // that was.
                    unSelChannelList.remove(channelEntity);
                    notifyDataSetChanged(true);

                }else {
                    periodicalUnSelChannelList.remove(channelEntity);
                    notifyDataSetChanged(false);

                }


            }

            @Override
            public void onFailure(Exception e, String content, int code) {

                if(progressDialog.isShowing()){

                    progressDialog.dismiss();
                }

                // As in getUserChannels, only code 4099 is reported; the lists stay as they were.
                if (code == 4099) {
                    showShortToast(getString(R.string.str_data_error));

                }


            }
        });

    }
    /**
     * 删除频道
     */

    private void delChannel(final ChannelEntity channelEntity){

        progressDialog.show();
        String url = "http://www.api.example/changedig/news/userChannel/delChannel";
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("code", channelEntity.getCode());

        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity messagesEntity) {

                // The entity is in selChannelList rather than fixChannelList, because
                // canDeleteChannel blocks every name found among the fixed entries before
                // delChannel is called.
                selChannelList.remove(channelEntity);
                // Type "5" entries go back to the periodical list and all others to the general
                // list; either way the entry lands at the end.
                if("5".equals(channelEntity.getType())){
                    periodicalUnSelChannelList.add(channelEntity);
                }else{
                    unSelChannelList.add(channelEntity);
                }

                // Redisplays the current tab, so a channel moved to the other tab's list only
                // appears after switching tabs.
                if(isChannelTab){
                    notifyDataSetChanged(true);

                }else {
                    notifyDataSetChanged(false);
                }

            }

            @Override
            public void onFailure(Exception e, String content, int code) {

                if(progressDialog.isShowing()){

                    progressDialog.dismiss();
                }

                if (code == 4099) {
                    showShortToast(getString(R.string.str_data_error));

                }


            }
        });

    }


    /**
     * 添加推荐到我的频道列表首位
     */

    private void channelsAddition (List<ChannelEntity> fixChannelList){
        if(fixChannelList != null){

            ChannelEntity entity = new ChannelEntity();
            // The recommend entry uses the enterprise id as its code. Because canDeleteChannel
            // matches by name, this entry can't be deleted.
            entity.setCode(mApplication.getEnterprise().getId());
            entity.setName(getString(R.string.open_creation_tab_recommend));
            entity.setOrder(0);
            // Inserted at index 0 before the server's fixed channels are appended, so it always
            // heads the grid.
            fixChannelList.add(0,entity);
        }
    }

    /**
     * Matches by name only: returns false when the name equals any fixed entry's name, and true
     * for a null or empty name. A selected channel sharing a fixed channel's name is also blocked.
     */
    private boolean canDeleteChannel(String  channelName){

        if(!StringUtils.isEmpty(channelName)){
            for (ChannelEntity ch:fixChannelList) {
                if(channelName.equals(ch.getName())){
                    return false;
                }
            }
        }

        return true;
    }
}
