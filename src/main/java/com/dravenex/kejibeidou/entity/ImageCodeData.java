package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Answer of the image-code request: the code, AES-encrypted, under "findKey".
 */
public class ImageCodeData extends MessagesEntity {
    private String findKey;

    public String getFindKey() {
        return findKey;
    }
}
