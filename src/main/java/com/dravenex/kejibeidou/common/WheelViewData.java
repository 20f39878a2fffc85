package com.dravenex.kejibeidou.common;

/**
 * The choices of the wheel pickers.
 */
public class WheelViewData {

    /** Sexes; the server's sex code is the index + 1 (1 = 男, 2 = 女). */
    public static final String[] sexArray = {"男", "女"};
}
