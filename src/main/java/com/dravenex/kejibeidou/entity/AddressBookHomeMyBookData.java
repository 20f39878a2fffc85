/*
 * Adds the list of the user's enterprises to the shared answer fields. The list is null when
 * nothing filled it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The user's own enterprises (address books).
 */
public class AddressBookHomeMyBookData extends MessagesEntity {
    private List<AddressBookHomeMyBookEntity> groupBaseList;

    public List<AddressBookHomeMyBookEntity> getGroupBaseList() {
        return groupBaseList;
    }
}
