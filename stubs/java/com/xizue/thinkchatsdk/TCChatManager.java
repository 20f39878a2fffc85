/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk;

import android.text.TextUtils;

import com.xizue.thinkchatsdk.Interface.LoginListenser;
import com.xizue.thinkchatsdk.Interface.TCBaseListener;
import com.xizue.thinkchatsdk.Interface.TCNotifyListener;
import com.xizue.thinkchatsdk.Interface.TCNotifyMessageListener;
import com.xizue.thinkchatsdk.entity.TCError;
import com.xizue.thinkchatsdk.entity.TCGroup;
import com.xizue.thinkchatsdk.entity.TCMessage;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.xizue.thinkchatsdk.entity.TCUser;
import com.xizue.thinkchatsdk.entity.TCUserSimple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ThinkChat IM SDK's manager, written from its callers in this app.
 * An in-process IM: it keeps each user's sessions, messages, notifies, groups and friends in
 * memory, carries messages and group changes from one user to the others, calls the listeners
 * the app registers and opens no network connection (the server addresses it is given are
 * ignored). Listeners are called on the caller's thread.
 * Chat types: 100 single chat, 200 group chat, 300 temporary chat.
 */
public class TCChatManager {

    public static final int CHAT_TYPE_SINGLE = 100;

    private static TCChatManager instance;

    /** One user's IM data. */
    private static class Store {
        final Map<String, TCSession> sessions = new LinkedHashMap<>();
        final Map<String, List<TCMessage>> messages = new HashMap<>();
        /** newest first */
        final List<TCNotifyVo> notifies = new ArrayList<>();
        final Map<String, TCGroup> groups = new LinkedHashMap<>();
        final Map<String, TCUser> users = new LinkedHashMap<>();
        /** per conversation id: {getmsg, ontop} */
        final Map<String, int[]> settings = new HashMap<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    private String loginUser;
    private LoginListenser loginListener;
    private TCNotifyMessageListener notifyMessageListener;
    private TCNotifyListener notifyListener;

    public static synchronized TCChatManager getInstance() {
        if (instance == null) {
            instance = new TCChatManager();
        }
        return instance;
    }

    private TCChatManager() {
    }

    /**
     * Ignored: this stand-in talks to no server.
     */
    public void setLogitiscServer(String url) {
    }

    /**
     * Signs userCode in (no connection is made, the host is ignored).
     *
     * @return 0 when the login is accepted, -1 when no user code is given
     */
    public int loginXmpp(String host, String port, String domain, String userCode, String password,
                         LoginListenser listener) {
        if (TextUtils.isEmpty(userCode)) {
            if (listener != null) {
                listener.onFailed(-1, "用户编号为空");
            }
            return -1;
        }
        synchronized (this) {
            loginUser = userCode;
            loginListener = listener;
        }
        if (listener != null) {
            listener.onSuccess();
        }
        return 0;
    }

    /**
     * The signed-in account logs in on another device: this login is pushed out and the
     * LoginListenser is told (onConflict).
     */
    public void signInElsewhere() {
        LoginListenser listener;
        synchronized (this) {
            listener = loginListener;
            loginUser = null;
            loginListener = null;
        }
        if (listener != null) {
            listener.onConflict();
        }
    }

    public synchronized void logoutXmpp() {
        loginUser = null;
        loginListener = null;
    }

    public synchronized void setNotifyMessageListener(TCNotifyMessageListener listener) {
        notifyMessageListener = listener;
    }

    public synchronized void setNotifyListener(TCNotifyListener listener) {
        notifyListener = listener;
    }

    // ---------------------------------------------------------------- sessions and messages

    /**
     * Unread messages of the sessions that are not set to "do not disturb".
     */
    public synchronized int getUnreadGetmsgCount() {
        int count = 0;
        for (TCSession session : store().sessions.values()) {
            if (session.getmGetMsg() != 0) {
                count += session.getUnreadCount();
            }
        }
        return count;
    }

    /**
     * @return the session, or null when there is none
     */
    public synchronized TCSession getSessionByID(String id, int chatType) {
        return store().sessions.get(key(id, chatType));
    }

    /**
     * Deletes the session and all its messages.
     */
    public synchronized void deleteSession(String id, int chatType) {
        Store store = store();
        store.sessions.remove(key(id, chatType));
        store.messages.remove(key(id, chatType));
    }

    /**
     * Sessions, pinned ones first, then the most recently changed first.
     */
    public synchronized List<TCSession> querySessionList() {
        List<TCSession> list = new ArrayList<>(store().sessions.values());
        Collections.sort(list, new Comparator<TCSession>() {
            @Override
            public int compare(TCSession a, TCSession b) {
                if (a.getmOntop() != b.getmOntop()) {
                    return a.getmOntop() == 1 ? -1 : (b.getmOntop() == 1 ? 1 : 0);
                }
                return Long.compare(b.getLastTime(), a.getLastTime());
            }
        });
        return list;
    }

    /**
     * Messages of one session, oldest first.
     */
    public synchronized List<TCMessage> queryMessageList(String id, int chatType) {
        List<TCMessage> messages = store().messages.get(key(id, chatType));
        return messages == null ? new ArrayList<TCMessage>() : new ArrayList<>(messages);
    }

    public synchronized void markSessionRead(String id, int chatType) {
        TCSession session = store().sessions.get(key(id, chatType));
        if (session != null) {
            session.setUnreadCount(0);
        }
    }

    /**
     * Sends a text message from the signed-in user in the given conversation: the message is
     * stored and the session (created from the given one if it is new) shows it as its last.
     * It reaches the receiver, or in a group every other member who holds the group, as a
     * received message does (their listeners are not called: they are not signed in).
     */
    public synchronized TCMessage sendTextMessage(TCSession session, String content) {
        Store store = store();
        TCMessage msg = new TCMessage(loginUser, session.getFromId(), session.getChatType(), content);
        String key = key(session.getFromId(), session.getChatType());
        TCSession stored = store.sessions.get(key);
        if (stored == null) {
            stored = new TCSession(session.getFromId(), session.getChatType(),
                    session.getSessionName(), session.getSessionHead());
            applySettings(store, stored);
            store.sessions.put(key, stored);
        }
        addMessage(store, stored, msg);
        if (session.getChatType() == CHAT_TYPE_SINGLE) {
            Store to = store(session.getFromId());
            if (to != store) {
                deliver(session.getFromId(), to, msg);
            }
        } else {
            for (Map.Entry<String, Store> member : stores.entrySet()) {
                if (member.getValue() != store && member.getValue().groups.containsKey(session.getFromId())) {
                    deliver(member.getKey(), member.getValue(), msg);
                }
            }
        }
        return msg;
    }

    /**
     * A message arrives: it is stored, its session is created or updated and, unless the
     * signed-in user sent it, counted unread; then the TCNotifyMessageListener is told.
     */
    public void receiveMessage(TCMessage msg) {
        TCNotifyMessageListener listener;
        synchronized (this) {
            deliver(loginUser, store(), msg);
            listener = notifyMessageListener;
        }
        if (listener != null) {
            listener.doComplete(msg);
        }
    }

    /**
     * Sets the "pinned" and "receive messages" flags of the conversations with this id.
     */
    public synchronized void updateOntopAndGetmsg(String fromId, int ontop, int getmsg) {
        Store store = store();
        int[] setting = setting(store, fromId);
        setting[0] = getmsg;
        setting[1] = ontop;
        for (TCSession session : store.sessions.values()) {
            if (session.getFromId() != null && session.getFromId().equals(fromId)) {
                session.setmGetMsg(getmsg);
                session.setmOntop(ontop);
            }
        }
    }

    /**
     * Stores the contact's "receive messages" flag and sets it on the single chat with them.
     */
    public synchronized void updateUserSimpleGetmsg(TCUserSimple user) {
        Store store = store();
        setting(store, user.getUserID())[0] = user.getmGetMsg();
        TCSession session = store.sessions.get(key(user.getUserID(), CHAT_TYPE_SINGLE));
        if (session != null) {
            session.setmGetMsg(user.getmGetMsg());
        }
    }

    /**
     * Stores the contact's "pinned" flag and sets it on the single chat with them.
     */
    public synchronized void updateUserSimpleOntop(TCUserSimple user) {
        Store store = store();
        setting(store, user.getUserID())[1] = user.getmOntop();
        TCSession session = store.sessions.get(key(user.getUserID(), CHAT_TYPE_SINGLE));
        if (session != null) {
            session.setmOntop(user.getmOntop());
        }
    }

    // ---------------------------------------------------------------- notifies

    /**
     * A notify arrives: it is stored (unread) and the TCNotifyListener is told.
     */
    public void receiveNotify(TCNotifyVo notify) {
        TCNotifyListener listener;
        synchronized (this) {
            store().notifies.add(0, notify);
            listener = notifyListener;
        }
        if (listener != null) {
            listener.receive(notify);
        }
    }

    /**
     * Notifies, newest first (never null).
     */
    public synchronized List<TCNotifyVo> queryNotifyList() {
        return new ArrayList<>(store().notifies);
    }

    public synchronized int queryNotifyUnreadCount() {
        int count = 0;
        for (TCNotifyVo notify : store().notifies) {
            if (!notify.isRead()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void deleteNotify(TCNotifyVo notify) {
        if (notify == null) {
            return;
        }
        Iterator<TCNotifyVo> it = store().notifies.iterator();
        while (it.hasNext()) {
            if (it.next().getNotifyID().equals(notify.getNotifyID())) {
                it.remove();
            }
        }
    }

    public synchronized void markNotifyRead(TCNotifyVo notify) {
        notify.setRead(true);
        TCNotifyVo stored = findNotify(notify);
        if (stored != null) {
            stored.setRead(true);
        }
    }

    // ---------------------------------------------------------------- groups and friends

    /**
     * Changes a group's name, introduction and (when logoPath is not empty) logo, and the name
     * and logo of its sessions, for every user who holds it; extendMap null keeps the group's
     * own. A group the signed-in user does not hold is added.
     */
    public void editGroup(String groupId, String name, String logoPath, String intro,
                          Map<String, String> extendMap, TCBaseListener listener) {
        TCError error = null;
        synchronized (this) {
            if (TextUtils.isEmpty(name)) {
                error = new TCError(1, "群名称不能为空");
            } else {
                if (!store().groups.containsKey(groupId)) {
                    store().groups.put(groupId, new TCGroup(groupId, name));
                }
                for (Store store : stores.values()) {
                    TCGroup group = store.groups.get(groupId);
                    if (group == null) {
                        continue;
                    }
                    group.setGroupName(name);
                    group.setGroupDescription(intro);
                    if (!TextUtils.isEmpty(logoPath)) {
                        group.setGroupLogoLarge(logoPath);
                    }
                    if (extendMap != null) {
                        group.setExtendMap(extendMap);
                    }
                    updateGroupSessions(store, group);
                }
            }
        }
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onProgress(100);
            listener.doComplete();
        }
    }

    /**
     * Adds or replaces a group (by id); a group already held keeps the name, introduction and
     * logo it has here (changes made through editGroup stay in the IM).
     */
    public synchronized void saveGroup(TCGroup group) {
        Store store = store();
        TCGroup held = store.groups.get(group.getGroupID());
        if (held != null) {
            group.setGroupName(held.getGroupName());
            group.setGroupDescription(held.getGroupDescription());
            group.setGroupLogoLarge(held.getGroupLogoLarge());
        }
        store.groups.put(group.getGroupID(), group);
        updateGroupSessions(store, group);
    }

    /**
     * @return the group, or null when it is not known
     */
    public synchronized TCGroup getGroup(String groupId) {
        return store().groups.get(groupId);
    }

    public synchronized void deleteGroup(String groupId) {
        store().groups.remove(groupId);
    }

    /**
     * Adds or replaces a friend (by user id), and names the single chat with them after them.
     */
    public synchronized void saveUser(TCUser user) {
        Store store = store();
        store.users.put(user.getUserID(), user);
        TCSession session = store.sessions.get(key(user.getUserID(), CHAT_TYPE_SINGLE));
        if (session != null) {
            session.setSessionName(user.getName());
            session.setSessionHead(user.getHead());
        }
    }

    public synchronized List<TCUser> queryUserList() {
        return new ArrayList<>(store().users.values());
    }

    // ---------------------------------------------------------------- internals

    private Store store() {
        return store(loginUser == null ? "" : loginUser);
    }

    private Store store(String user) {
        Store store = stores.get(user);
        if (store == null) {
            store = new Store();
            stores.put(user, store);
        }
        return store;
    }

    private static String key(String id, int chatType) {
        return chatType + "/" + id;
    }

    private static int[] setting(Store store, String id) {
        int[] setting = store.settings.get(id);
        if (setting == null) {
            setting = new int[]{1, 0};
            store.settings.put(id, setting);
        }
        return setting;
    }

    private static void applySettings(Store store, TCSession session) {
        int[] setting = store.settings.get(session.getFromId());
        if (setting != null) {
            session.setmGetMsg(setting[0]);
            session.setmOntop(setting[1]);
        }
    }

    /** A session for an incoming message, named after the known friend or group. */
    private static TCSession newSession(Store store, String id, TCMessage msg) {
        String name = id;
        String head = null;
        if (msg.getChatType() == CHAT_TYPE_SINGLE) {
            TCUser user = store.users.get(id);
            if (user != null) {
                name = user.getName();
                head = user.getHead();
            } else if (id.equals(msg.getFromId()) && !TextUtils.isEmpty(msg.getFromName())) {
                name = msg.getFromName();
            }
        } else {
            TCGroup group = store.groups.get(id);
            if (group != null) {
                name = group.getGroupName();
                head = group.getGroupLogoLarge();
            }
        }
        TCSession session = new TCSession(id, msg.getChatType(), name, head);
        applySettings(store, session);
        return session;
    }

    /**
     * A message reaches user: it is stored, its session is created or updated and, unless user
     * sent it, counted unread.
     */
    private static void deliver(String user, Store store, TCMessage msg) {
        boolean mine = msg.getFromId() != null && msg.getFromId().equals(user);
        String id;
        if (msg.getChatType() == CHAT_TYPE_SINGLE) {
            id = mine ? msg.getToId() : msg.getFromId();
        } else {
            id = msg.getToId();
        }
        String key = key(id, msg.getChatType());
        TCSession session = store.sessions.get(key);
        if (session == null) {
            session = newSession(store, id, msg);
            store.sessions.put(key, session);
        }
        addMessage(store, session, msg);
        if (!mine) {
            session.setUnreadCount(session.getUnreadCount() + 1);
        }
    }

    private static void addMessage(Store store, TCSession session, TCMessage msg) {
        String key = key(session.getFromId(), session.getChatType());
        List<TCMessage> messages = store.messages.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            store.messages.put(key, messages);
        }
        messages.add(msg);
        session.setLastMessage(msg);
        session.setLastTime(msg.getSendTime());
    }

    private static void updateGroupSessions(Store store, TCGroup group) {
        for (TCSession session : store.sessions.values()) {
            if (session.getChatType() != CHAT_TYPE_SINGLE && group.getGroupID().equals(session.getFromId())) {
                session.setSessionName(group.getGroupName());
                session.setSessionHead(group.getGroupLogoLarge());
            }
        }
    }

    private TCNotifyVo findNotify(TCNotifyVo notify) {
        for (TCNotifyVo stored : store().notifies) {
            if (stored.getNotifyID().equals(notify.getNotifyID())) {
                return stored;
            }
        }
        return null;
    }
}
