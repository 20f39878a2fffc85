package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Enterprise (group) detail answer: the detail under "enterprise".
 */
public class AddressBookGroupDetailData extends MessagesEntity {
    private AddressBookGroupDetailEntity enterprise;

    public AddressBookGroupDetailEntity getEnterprise() {
        return enterprise;
    }
}
