/*
 * Runs one load per start command. With a signed-in user it sends a GET with the user's code as
 * uid and parses the JSON answer with Gson. On success it copies each group and friend into the
 * chat manager and, as schema rows, into the local database, then broadcasts a session-count
 * update. Without a user, and after any answer or error, it stops itself with the start id of the
 * command that began that load. It cannot be bound and asks not to be restarted.
 */
package com.dravenex.kejibeidou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCGroup;
import com.xizue.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.net.emcc.frame.http.HttpManager;
import cn.net.emcc.frame.http.builder.RequestParams;
import cn.net.emcc.frame.http.okhttp.callback.StringCallback;
import okhttp3.Call;

/**
 * Started after the chat login: loads the signed-in user's groups and friends from the server into the
 * chat (TCChatManager) and the local store (DBUtils), then stops.
 */
public class GetAllGroupAndFriendService extends Service {
    private static final String TAG = GetAllGroupAndFriendService.class.getSimpleName();

    /** The answer of groupAndFriend. */
    static class GroupAndFriendData extends MessagesEntity {
        /**
         * Gson fills groups and friends by field name from the answer's keys of the same names.
         */
        List<TCGroup> groups;
        List<TCUser> friends;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service only runs through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        LoginUserEntity user = BaseApplication.getBaseApplication().getLoginUser();
        // Without a signed-in user there is no code to send as uid, so this start ends at once.
        if (user == null) {
            stopSelf(startId);
            // Not sticky: if the process is killed, the system does not restart the service to
            // repeat the load.
            return START_NOT_STICKY;
        }
        RequestParams params = new RequestParams();
        // The server picks the user by the uid query parameter, set to the login user's code.
        params.addQueryStringParameter(Collections.singletonMap("uid", user.getCode()));
        HttpManager.getInstance().requestGet(ServerUrl.GET_GROUP_FRIEND_LIST, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "群组和好友加载失败：" + e);
                // stopSelf with this start id ends the service only if no newer start command has
                // arrived since, so an older load finishing does not cut short a newer one.
                stopSelf(startId);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Gson maps the whole answer, including the inherited success and msg keys
                    // that the test below reads.
                    GroupAndFriendData data = new Gson().fromJson(response, GroupAndFriendData.class);
                    if (data.isSuccess()) {
                        save(data);
                    } else {
                        LogUtils.e(TAG, "群组和好友加载失败：" + data.getMsg());
                    }
                } catch (JsonParseException e) {
                    LogUtils.e(TAG, "群组和好友解析失败：" + e);
                }
                // Reached after a saved answer, a refused answer and a parse failure alike.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void save(GroupAndFriendData data) {
        // The database helper gets this service as its context before any DAO call below.
        DBUtils.getInstance().init(this);
        List<TCGroupSchema> groups = new ArrayList<>();
        // Each group goes to the chat manager at once and to a schema row that is collected for
        // one batch write after the loops.
        for (TCGroup group : data.groups) {
            TCChatManager.getInstance().saveGroup(group);
            TCGroupSchema schema = new TCGroupSchema();
            schema.setGroupId(group.getGroupID());
            schema.setGroupName(group.getGroupName());
            schema.setGroupDescription(group.getGroupDescription());
            // The large logo is the one stored as the group's logo.
            schema.setGroupLogo(group.getGroupLogoLarge());
            groups.add(schema);
        }
        List<TCUserSchema> users = new ArrayList<>();
        // Friends follow the same pattern as groups: chat manager first, then a schema row with
        // uid, name and head.
        for (TCUser friend : data.friends) {
            TCChatManager.getInstance().saveUser(friend);
            TCUserSchema schema = new TCUserSchema();
            schema.setUid(friend.getUid());
            schema.setName(friend.getName());
            schema.setHead(friend.getHead());
            users.add(schema);
        }
        // Both batch writes run only after every group and friend has been handed to the chat
        // manager.
        DBUtils.getInstance().getDaoSession().saveGroups(groups);
        DBUtils.getInstance().getDaoSession().saveUsers(users);
        // Sent once, after both saves, so receivers of this action read the new rows.
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
    }
}
