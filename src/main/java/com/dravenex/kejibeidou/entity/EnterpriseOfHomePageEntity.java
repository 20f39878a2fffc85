package com.dravenex.kejibeidou.entity;

/**
 * A count entry of an enterprise homepage.
 */
public class EnterpriseOfHomePageEntity {
}
