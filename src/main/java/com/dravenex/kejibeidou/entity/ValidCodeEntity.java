package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Answer of a request that sends an SMS code.
 */
public class ValidCodeEntity extends MessagesEntity {
}
