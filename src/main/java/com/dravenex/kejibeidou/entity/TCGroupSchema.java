package com.dravenex.kejibeidou.entity;

/**
 * A group the chat keeps in the local database.
 */
public class TCGroupSchema {
}
