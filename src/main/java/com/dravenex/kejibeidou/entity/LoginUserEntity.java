/*
 * Holds the signed-in user's identity, session and profile. The chat fields uid, nickname,
 * headlarge and headsmall only have setters, so they are written here but never read back through
 * this class.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * The signed-in user, with the profile fields the chat login copies from it.
 */
public class LoginUserEntity implements Serializable {
    /**
     * code and loginName have getters only, so they keep whatever values the object was filled
     * with.
     */
    private String code;
    private String loginName;
    private String name;
    private String graphicUrl;
    /**
     * sessionId and mToken are read-only here, and they stay null unless they were supplied with
     * the login answer.
     */
    private String sessionId;
    private String cityName;
    private String mToken;
    private String uid;
    private String nickname;
    private String headlarge;
    private String headsmall;

    public String getCode() {
        return code;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    /**
     * name and graphicUrl are the only fields with both a getter and a setter, so they can be read
     * and also replaced after loading.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public void setGraphicUrl(String graphicUrl) {
        this.graphicUrl = graphicUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getmToken() {
        return mToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadlarge(String headlarge) {
        this.headlarge = headlarge;
    }

    public void setHeadsmall(String headsmall) {
        this.headsmall = headsmall;
    }
}
