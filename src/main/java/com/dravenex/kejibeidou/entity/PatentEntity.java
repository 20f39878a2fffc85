/*
 * Describes one patent listing: the patent's own data (name, type, state, tags, content, image,
 * classification), who published it under which enterprise and publication range, the review
 * result, and flags and counters for likes, focus, reads, comments, forwards and collection. It
 * extends BaseEntity and is a flat bean: every field is set and read on its own through its
 * accessor, with no validation, no derived values and no defaults beyond Java's nulls and zeros.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

public class PatentEntity extends BaseEntity {
    /**
     * A String, unlike the int state fields below; it starts as null rather than 0.
     */
    private String enterpriseState;// 企业验证状态
    /**
     * No range check is done, and checkRemark is neither cleared nor required when this changes;
     * the two are set separately.
     */
    private int checkState;//审核状态
    private String checkRemark;//失败原因
    private int collectState;//收藏状态
    private String userImg;// 用户头像地址
    private String userName;// 用户名称

    private String enterpriseCode;// 企业编号
    private String enterpriseName;// 企业名称
    /**
     * pubRange and pubRangeName are stored separately; setting one does not update the other.
     */
    private String pubRange;// 发布范围
    private String pubRangeName;// 发布范围名称
    private int pubRole;// 用户角色

    private int likeState;// 点赞状态
    /**
     * Counters are long so large totals fit, while the like, focus and read states beside them are
     * int flags; all start at 0.
     */
    private long likeCount;// 点赞数
    private int focusState;// 关注状态
    private long readCount;// 阅读数
    private long commentCount;// 评论数
    private long recomOutCount;// 转发数
    private int readState;// 阅读状态

    private String name;// 专利名称
    private int type;//专利类型
    private int patentState;//专利状态
    /**
     * Held as one String; this class does not split it into separate tags.
     */
    private String tags;//标签
    private String content;// 内容

    /**
     * The patent's code, distinct from userCode and enterpriseCode, which identify the publisher
     * and its enterprise.
     */
    private String code;// 专利编号
    private String imgUrl;// 专利图片地址
    private int addType;// 发布方式
    private String userCode;// 用户编号
    /**
     * Enterprise display data carried on the patent alongside enterpriseName; nothing here ties
     * these values to enterpriseCode.
     */
    private String enterpriseHead;
    private String enterpriseDescription;
    /**
     * Null until set; the setter keeps the caller's list, and classifyCode is stored
     * independently, so the class does not check that the code appears in this list.
     */
    private List<ProjectClassify> classifyList;//分类列表
    private String classifyCode;//分类Code
    /**
     * Preformatted time text; the class holds no numeric timestamp to derive it from.
     */
    private String timeFormat;//时间

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Placed ahead of the other getters while its setter, setPubRangeName, comes after getImgUrl;
     * both read and write the same pubRangeName field.
     */
    public String getPubRangeName() {
        return pubRangeName;
    }

    public String getEnterpriseState() {
        return enterpriseState;
    }

    public void setEnterpriseState(String enterpriseState) {
        this.enterpriseState = enterpriseState;
    }

    public int getAddType() {
        return addType;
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

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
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

    public List<ProjectClassify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<ProjectClassify> classifyList) {
        this.classifyList = classifyList;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPatentState() {
        return patentState;
    }

    public void setPatentState(int patentState) {
        this.patentState = patentState;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setPubRangeName(String pubRangeName) {
        this.pubRangeName = pubRangeName;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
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

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Like the other counters it is only stored here and never incremented by this class.
     */
    public long getRecomOutCount() {
        return recomOutCount;
    }

    public void setRecomOutCount(long recomOutCount) {
        this.recomOutCount = recomOutCount;
    }

    public String getEnterpriseHead() {
        return enterpriseHead;
    }

    public void setEnterpriseHead(String enterpriseHead) {
        this.enterpriseHead = enterpriseHead;
    }

    public String getEnterpriseDescription() {
        return enterpriseDescription;
    }

    public void setEnterpriseDescription(String enterpriseDescription) {
        this.enterpriseDescription = enterpriseDescription;
    }
}
