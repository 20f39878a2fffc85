/*
 * Carries group-member results on top of the message fields inherited from MessagesEntity: two
 * plain lists of BookGroupUserEntity and one Page of them, each set and read on its own with no
 * checks between them.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

import java.util.List;

public class BookGroupUserData extends MessagesEntity {
    /**
     * Null until setGroupUserList is called; the setter keeps the caller's list reference, so
     * later changes to that list show through the getter.
     */
    private List<BookGroupUserEntity> groupUserList;

    private List<BookGroupUserEntity> userList;

    private Page<BookGroupUserEntity> page;

    public List<BookGroupUserEntity> getGroupUserList() {
        return groupUserList;
    }

    public void setGroupUserList(List<BookGroupUserEntity> groupUserList) {
        this.groupUserList = groupUserList;
    }

    public List<BookGroupUserEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<BookGroupUserEntity> userList) {
        this.userList = userList;
    }

    public Page<BookGroupUserEntity> getPage() {
        return page;
    }

    public void setPage(Page<BookGroupUserEntity> page) {
        this.page = page;
    }
}
