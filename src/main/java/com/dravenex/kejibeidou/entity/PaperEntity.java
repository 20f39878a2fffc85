/*
 * Models a paper both ways: getters expose fields the server fills, such as checkState, the
 * counters and the author, while setters cover the fields an edit changes before the object is
 * sent back. It is Serializable with a fixed serialVersionUID, so it can be stored or passed
 * through Java serialization.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A paper: read from the detail answer and sent whole as the body of add/edit requests.
 */
public class PaperEntity implements Serializable {
    /**
     * Fixing the version at 1 keeps serialized copies readable after compatible field changes.
     * Changing the number makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String author;
    private String journalName;
    private String tags;
    private String content;
    /**
     * setClassifyList stores the caller's list itself, not a copy, so later changes to that list
     * show up here. attachList has no setter, so it keeps the attachments that were loaded.
     */
    private List<ProjectClassify> classifyList;
    private List<AttachEntity> attachList;
    private String pubRange;
    /**
     * pubRange is text and pubRole is an int that defaults to 0. Both can be changed before the
     * paper is sent.
     */
    private int pubRole;
    private int checkState;
    /**
     * readCount and recomOutCount are longs that default to 0 and have no setters, so nothing in
     * this class changes them after filling.
     */
    private long readCount;
    private long recomOutCount;
    private String timeFormat;
    /**
     * addType has only a setter, so it is written before a request and never read back through
     * this class.
     */
    private int addType;
    /**
     * userCode can be set as well as read, unlike userName and userImg, which are read-only.
     */
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * enterpriseCode has only a setter, so it can be stamped on the paper before sending.
     */
    private String enterpriseCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getJournalName() {
        return journalName;
    }

    public void setJournalName(String journalName) {
        this.journalName = journalName;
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

    public int getCheckState() {
        return checkState;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getRecomOutCount() {
        return recomOutCount;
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

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }
}
