/*
 * Models a project for both reading and editing. Getters expose values the server fills, such as
 * checkState, the counters and the enterprise details. Setters cover the editable fields and the
 * like and focus state a screen can toggle. It is Serializable with a fixed version, so it can
 * also pass through Java serialization.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A project: read from the detail answer and sent whole as the body of add/edit requests.
 */
public class ProjectEntity implements Serializable {
    /**
     * Serialized forms stay compatible while this stays 1, and changing it makes older copies fail
     * to load.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String tags;
    private String content;
    private String imgUrl;
    /**
     * setClassifyList keeps the given list reference rather than a copy, so edits to that list
     * after the call show up here.
     */
    private List<ProjectClassify> classifyList;
    private List<AttachEntity> attachList;
    private String pubRange;
    /**
     * pubRange is text and pubRole is an int that defaults to 0; both can be changed before
     * sending.
     */
    private int pubRole;
    /**
     * isCreateGroup is a String, not a boolean, and it has only a setter, so its value is passed
     * on exactly as given.
     */
    private String isCreateGroup;
    private int checkState;
    private long readCount;
    /**
     * likeCount and likeState each have a setter, so a like toggle can update both without a
     * reload. Nothing here keeps the two consistent.
     */
    private long likeCount;
    private int likeState;
    /**
     * focusState is an int that defaults to 0, and it has a setter, so the focus flag can change
     * in place.
     */
    private int focusState;
    private String timeFormat;
    /**
     * addType has only a setter, so it is written before a request and never read back through
     * this class.
     */
    private int addType;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * Of the enterprise fields, only enterpriseCode can be set; the others are read-only.
     */
    private String enterpriseCode;
    private String enterpriseDescription;
    private String enterpriseHead;
    private String enterpriseName;
    private String enterpriseState;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<ProjectClassify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<ProjectClassify> classifyList) {
        this.classifyList = classifyList;
    }

    public List<AttachEntity> getAttachList() {
        return attachList;
    }

    public String getPubRange() {
        return pubRange;
    }

    public void setPubRange(String pubRange) {
        this.pubRange = pubRange;
    }

    public int getPubRole() {
        return pubRole;
    }

    public void setPubRole(int pubRole) {
        this.pubRole = pubRole;
    }

    public void setIsCreateGroup(String isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }

    public int getCheckState() {
        return checkState;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterpriseDescription() {
        return enterpriseDescription;
    }

    public String getEnterpriseHead() {
        return enterpriseHead;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseState() {
        return enterpriseState;
    }
}
