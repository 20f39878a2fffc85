/*
 * Adds four channel lists for the channel settings screen to the shared answer fields. Each list
 * has only a getter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The channel lists of the channel settings screen.
 */
public class ChannelPrivateData extends MessagesEntity {
    /**
     * The fixed, selected, unselected and jonChannelUnSel lists are separate. Nothing here stops a
     * channel from appearing in more than one, and any list left unfilled is null.
     */
    private List<ChannelEntity> fixChannelList;
    private List<ChannelEntity> selChannelList;
    private List<ChannelEntity> unSelChannelList;
    private List<ChannelEntity> jonChannelUnSelList;

    public List<ChannelEntity> getFixChannelList() {
        return fixChannelList;
    }

    public List<ChannelEntity> getSelChannelList() {
        return selChannelList;
    }

    public List<ChannelEntity> getUnSelChannelList() {
        return unSelChannelList;
    }

    public List<ChannelEntity> getJonChannelUnSelList() {
        return jonChannelUnSelList;
    }
}
