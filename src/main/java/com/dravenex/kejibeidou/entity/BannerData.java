/*
 * Adds the banner images and the time between banners to the shared answer fields.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * Banner list with its cycle time.
 */
public class BannerData extends MessagesEntity {
    private List<BannerEntity> bannerList;
    /**
     * A plain int that defaults to 0 when the answer leaves it out.
     */
    private int cycletime;

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public int getCycletime() {
        return cycletime;
    }
}
