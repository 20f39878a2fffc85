package com.dravenex.kejibeidou.entity;

/**
 * Content of a system notice, parsed from the notice's JSON text. Its fields are read directly, so
 * they are public. extend holds further JSON text whose shape depends on msgType.
 */
public class SysNotifyContent {
    public String msgType;
    public String title;
    public String userName;
    public String commentType;
    public String linkCode;
    public String extend;
}
