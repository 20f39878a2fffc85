/*
 * Server answer that carries a group's members as chat-library user objects, beside the success
 * flag and message it inherits.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.xizue.thinkchatsdk.entity.TCUser;

import java.util.List;

/**
 * The members of a chat group.
 */
public class TCUserMemberData extends MessagesEntity {
    private List<TCUser> data;

    public List<TCUser> getData() {
        return data;
    }
}
