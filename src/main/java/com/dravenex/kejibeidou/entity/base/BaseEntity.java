package com.dravenex.kejibeidou.entity.base;

import java.io.Serializable;

/**
 * Base of the domain records: they travel through Intents and Bundles.
 */
public class BaseEntity implements Serializable {
}
