package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Enterprise (group) detail answer. Some endpoints put the detail under "enterprise", others under
 * "group"; the other key stays null.
 */
public class AddressBookGroupDetailData extends MessagesEntity {
    private AddressBookGroupDetailEntity enterprise;
    private AddressBookGroupDetailEntity group;

    public AddressBookGroupDetailEntity getEnterprise() {
        return enterprise;
    }

    public AddressBookGroupDetailEntity getGroup() {
        return group;
    }
}
