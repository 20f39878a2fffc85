package com.dravenex.kejibeidou.base;

/**
 * The title-bar screen for layouts built on the design library (collapsing toolbar, tabs).
 */
public abstract class BaseAppCompatWithTitleActivity extends BaseWithTitleActivity {
}
