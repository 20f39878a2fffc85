/*
 * Shows the settings for a one-to-one chat session passed in the launching intent under "session":
 * the partner's avatar and name, a do-not-disturb switch and a pin-to-top switch, plus entries to
 * open the partner's home page or clear the history. Each switch tap shows the progress dialog and
 * posts the flipped value to the server. The local session and switch image change only if the
 * reply's state code is 0. The chat manager's stored session is updated and refresh broadcasts are
 * sent for any reply with a state. Clearing history broadcasts a clear request, deletes the
 * session through TCChatManager and closes the screen. A receiver registered in initData and
 * unregistered in onDestroy closes the screen when this partner is deleted as a friend.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;
import cn.net.emcc.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.TJAvoidNoiseEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.xizue.thinkchatsdk.entity.TCUserSimple;

import java.util.HashMap;
import java.util.Map;

public class ChatPerssonalDetailsActivity extends BaseWithTitleActivity {
    private static final String TAG = ChatPerssonalDetailsActivity.class.getSimpleName();
    /**
     * These fields are filled by ButterKnife.bind in initViews and are null before that call.
     */
    @BindView(R.id.btn_chat_personal_avoid_noise)
    ImageView btnAvoidNoise;
    @BindView(R.id.btn_chat_personal_message_top)
    ImageView btnTopMessage;
    @BindView(R.id.img_chat_personal_header)
    ImageView imgLogo;
    @BindView(R.id.rl_chat_perssonal_clear_history)
    RelativeLayout rlClearHistory;//清空聊天记录
    @BindView(R.id.rl_chat_personal_info)
    RelativeLayout rlPersonalInfo;//个人信息
    @BindView(R.id.tv_chat_personal_name)
    TextView tvName;
    /**
     * Created in initData. It is shown before each switch request and dismissed in both callbacks
     * of that request.
     */
    private Dialog progressDialog;
    /**
     * Read from the launching intent. getmGetMsg and getmOntop hold 0/1 flags that change only
     * after a successful server reply.
     */
    private TCSession mSession;

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated ids
        // in the inflated view tree.
        setContentView(R.layout.activity_chat_personal_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.personal_chat_details), 0);
        // The "session" extra must be a serialized TCSession; every field shown on this screen is
        // read from it.
        mSession = (TCSession) getIntent().getSerializableExtra("session");
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the default
        // header drawable is shown instead of the session head.
        ImageLoader.getInstance().display(mActivity, TextUtils.isEmpty(mSession.getSessionHead()) ? R.drawable.img_default_header : mSession.getSessionHead(), imgLogo);
        tvName.setText(mSession.getSessionName());
        //设置免打扰
        setAvoidNoiseState(mSession.getmGetMsg());
        //置顶
        setOntopState(mSession.getmOntop());

        //注册广播接收
        IntentFilter filter = new IntentFilter();
        // This is the same action string the receiver checks before comparing ids.
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND");
        registerReceiver(receiver, filter);

        // Created once with an empty title and message and reused for both switch requests.
        progressDialog = getProgressDialog("", "");
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rl_chat_personal_info, R.id.btn_chat_personal_avoid_noise, R.id.btn_chat_personal_message_top, R.id.rl_chat_perssonal_clear_history})
    public void onClick(View v) {
        // leftlayout has no case below, so its handling is left entirely to super.onClick.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_chat_personal_info:
                Intent intent = new Intent(this, MyHomePageActivity.class);
                // MyHomePageActivity receives the partner's id under "user_code".
                intent.putExtra("user_code", mSession.getFromId());
                startActivity(intent);
                break;
            case R.id.btn_chat_personal_avoid_noise:
                // 屏蔽通知（避免打扰）
                progressDialog.show();
                // The request sends the opposite of the current flag: a value of 1 sends getmsg=0,
                // and 0 or any other value sends 1.
                if (mSession.getmGetMsg() == 1) {
                    avoidPersonNoise(0);
                } else {
                    avoidPersonNoise(1);
                }
                break;
            case R.id.btn_chat_personal_message_top:
                // 消息置顶， 当前回话就被顶到最上面
                progressDialog.show();
                // Pinning flips the same way: ontop 1 sends 0, and anything else sends 1.
                if (mSession.getmOntop() == 1) {
                    setPersonOntop(0);
                } else {
                    setPersonOntop(1);
                }
                break;
            case R.id.rl_chat_perssonal_clear_history:
                //清空聊天记录
                new EmccAlertDialog(mActivity).builder().setMsg("您确定删除聊天记录么？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 发送广播清空此用户聊天记录
                                Intent clearChatIntent = new Intent("com.xizue.thinkchat.intent.action.ACTION_CLEAR_RECORD");
                                // The clear broadcast identifies the chat by partner id together
                                // with the single-chat type, so a group chat that shares the id is
                                // not matched.
                                clearChatIntent.putExtra("id", mSession.getFromId());
                                clearChatIntent.putExtra("chatType", TCChatManager.CHAT_TYPE_SINGLE);
                                mActivity.sendBroadcast(clearChatIntent);
                                // 将session 表中的聊天消息和session记录删除
                                TCChatManager.getInstance().deleteSession(mSession.getFromId(), TCChatManager.CHAT_TYPE_SINGLE);
                                //发送刷新session数据广播
                                mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                                // The screen closes after the delete, because the session it
                                // describes no longer exists.
                                finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                        .show();
                break;
        }
    }

    /**
     * 消息免打扰设置
     */
    private void avoidPersonNoise(final int getmsg) {
        // Builds the request from the logged-in user's code, the partner id and the new flag, sent
        // as the string "0" or "1".
        Map<String, String> map = new HashMap<>();
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("fuid", mSession.getFromId());
        map.put("getmsg", String.valueOf(getmsg));

        getDataForEntity("http://api.example/ucenter/user/api/setGetMsg", map, 1, new CallBack<TJAvoidNoiseEntity>() {
            @Override
            public void onSuccess(TJAvoidNoiseEntity data) {
                // Each callback dismisses the dialog shown in onClick, whether the request
                // succeeds or fails.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // With a non-zero code, mSession keeps its old flag, so the chat-manager update
                // and broadcasts below write the unchanged state back. The server message is
                // toasted in both cases.
                if (data != null && data.getState()!=null) {
                    int code = data.getState().getCode();
                    if (code==0){
                        mSession.setmGetMsg(getmsg);
                        setAvoidNoiseState(getmsg);
                    }
                    //更新当前联系人session
                    TCUserSimple userSimple = new TCUserSimple(mSession);
                    TCChatManager.getInstance().updateUserSimpleGetmsg(userSimple);
                    //通知聊天界面刷新置顶和免打扰
                    refreshOntopGetmsg();
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                    showShortToast(data.getState().getMsg());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Only this errorType shows the failure message to the user; any other failure
                // just closes the dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });

    }

    /**
     * 设置消息置顶
     */
    private void setPersonOntop(final int ontop) {
        // Same request shape as avoidPersonNoise, but it sends the ontop flag to a different
        // endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("fuid", mSession.getFromId());
        map.put("ontop", String.valueOf(ontop));//1：置顶；0-取消置顶

        getDataForEntity("http://api.example/ucenter/user/api/setOnTop", map, 1, new CallBack<TJAvoidNoiseEntity>() {
            @Override
            public void onSuccess(TJAvoidNoiseEntity data) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (data != null && data.getState()!=null) {
                    int code = data.getState().getCode();
                    if (code==0){
                        // Local state and the switch image change only when the state code is 0.
                        mSession.setmOntop(ontop);
                        setOntopState(ontop);
                    }
                    //更新当前联系人session
                    TCUserSimple userSimple = new TCUserSimple(mSession);
                    // On any reply with a state, the pin value from mSession is written to the
                    // chat manager, even when the server rejected the change.
                    TCChatManager.getInstance().updateUserSimpleOntop(userSimple);
                    //通知聊天界面刷新置顶和免打扰
                    refreshOntopGetmsg();
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                    showShortToast(data.getState().getMsg());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });

    }

    /**
     * Stores both current flags for the partner id through TCChatManager, then broadcasts the same
     * two values so the chat screen can update. It runs after mSession is set, so it sends the new
     * values.
     */
    private void refreshOntopGetmsg() {
        // 将数据库中的数据更新
        TCChatManager.getInstance().updateOntopAndGetmsg(mSession.getFromId(), mSession.getmOntop(), mSession.getmGetMsg());
        Intent intent = new Intent();
        intent.setAction("com.xizue.thinkchat.intent.action.ACTION_CHAT_REFRESH_ONTOP_GETMSG");
        intent.putExtra("ontop", mSession.getmOntop());
        intent.putExtra("getmsg", mSession.getmGetMsg());
        sendBroadcast(intent);
    }

    private void setAvoidNoiseState(int getmsg) {
        // The mapping is inverted compared with setOntopState: a getmsg of 1 shows switch_off, and
        // 0 shows switch_on.
        btnAvoidNoise.setImageResource(getmsg == 1 ? R.drawable.switch_off : R.drawable.switch_on);
    }

    private void setOntopState(int ontop) {
        // An ontop of 1 shows switch_on; any other value shows switch_off.
        btnTopMessage.setImageResource(ontop == 1 ? R.drawable.switch_on : R.drawable.switch_off);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // This undoes the registerReceiver call in initData.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Listens only for the delete-friend action registered in initData.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND")) {
                String id = intent.getStringExtra("id");
                // Only a deletion whose "id" extra equals this session's partner id closes the
                // screen.
                if (id.equals(mSession.getFromId())) {
                    finish();
                }
            }
        }
    };

}
