package com.dravenex.kejibeidou.entity;

/**
 * A user the chat keeps in the local database.
 */
public class TCUserSchema {
}
