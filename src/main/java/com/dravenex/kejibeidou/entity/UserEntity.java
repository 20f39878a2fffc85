/*
 * Flat record of one user's profile as the server sends it. Every field is read-only except
 * focusState, which has the only setter so a screen can change it locally after parsing.
 */
package com.dravenex.kejibeidou.entity;

/**
 * A user. province and city are region codes, address the region text.
 */
public class UserEntity {
    private String code;
    private String name;
    /**
     * userImg and graphicUrl are two separate picture fields; nothing here derives one from the
     * other.
     */
    private String userImg;
    private String graphicUrl;
    private String introduction;
    private int focusState;
    private String sex;
    private String birthday;
    /**
     * province and city stay raw strings as received; nothing here looks them up or checks them
     * against address.
     */
    private String province;
    private String city;
    private String address;
    private String mobile;
    /**
     * openMobile and openEmail are plain strings beside mobile and email; no values for them are
     * fixed in this class.
     */
    private String openMobile;
    private String email;
    private String openEmail;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenMobile() {
        return openMobile;
    }

    public String getEmail() {
        return email;
    }

    public String getOpenEmail() {
        return openEmail;
    }
}
