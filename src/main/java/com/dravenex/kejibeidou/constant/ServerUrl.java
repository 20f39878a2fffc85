/*
 * Holds the client's server addresses as string constants, each built by joining the private ROOT
 * with a path, either directly or through one of the second-level roots (ACTIVITY_API_ROOT,
 * UCENTER_API_ROOT, DEMAND_API_ROOT, CHANGEDIG_API_ROOT). The class has no methods and no mutable
 * state, so callers only read its public fields. Every field is a static final String set from a
 * constant expression, which means Java copies the finished value into each class that uses it
 * when that class is compiled. After any change here, especially to ROOT, every caller must be
 * rebuilt or it keeps the old text. The share-page constants end in "code=", "code=" after a type
 * number, or a trailing slash, so that callers can append an identifier. Path casing differs
 * between constants, for example activityinfo/list and ActivityInfo/Operation, and changing the
 * case changes the path that is built.
 */
package com.dravenex.kejibeidou.constant;

/**
 * 服务器所有接口地址管理
 *
 * 写法规范 :以ROOT结尾的属于第一级路径;以ROOT开头,以ROOT结尾的属于第二级路径;
 */
public class ServerUrl {

    //公共的根路径
    private static final String ROOT = "https://www.app-server.example/";

    //微学习地址
    /***************************************
     * 微学习的Api根路径
     ***************************************/
    public static final String ACTIVITY_API_ROOT = ROOT + "activity/";

    /**
     * 用户中心的Api根路径
     */
    public static final String UCENTER_API_ROOT = ROOT + "ucenter/";

    /**
     * 需求中心接口信息
     */
    public static final String DEMAND_API_ROOT = ROOT + "demand/";

    //登录注册

    /**
     * 密码登录
     */
    public static final String USER_LOGIN = ROOT + "ucenter/sys/login";
    //单点登录
    public static final String USER_LOGIN_TGT = ROOT + "ucenter/sys/loginByTgt";
    /**
     * 登录退出
     */
    public static final String USER_LOGIN_OUT = ROOT + "ucenter/sys/logout";
    /**
     * 获取邮件验证码和手机验证码
     */
    public static final String GET_IMG_CODE = ROOT + "ucenter/sys/getEmailValidCode";
    /**
     * 检测用户名是否存在
     */
    public static final String CHECK_USER_EXISTED = ROOT + "ucenter/sys/checkUserName";
    /**
     * 注册
     */
    public static final String USER_REGISTER = ROOT + "ucenter/sys/register";
    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = ROOT + "ucenter/sys/resetPwd";
    /**
     * 更新密码
     */
    public static final String UPDATE_PASSWORD = ROOT + "ucenter/user/modifyPwd";
    /**
     * 更新绑定手机号码
     */
    public static final String UPDATE_PHONE_NUM = ROOT + "ucenter/sys/bindMobile";
    /**
     * 获取注册的手机验证码
     */
    public static final String GET_PHONE_CODE = ROOT + "ucenter/sys/getRegDynamicValidCode";
    /**
     * 修改密码的手机验证码
     */
    public static final String GET_FORGET_PASSWORD_VALIDCODE = ROOT + "ucenter/sys/getDynamicValidCode";
    /**
     * 上传图像
     */
    public static final String UPLOAD_USER_GRAPHICS = ROOT + "ucenter/user/uploadImage";
    /**
     * 反馈记录
     */
    public static final String POST_FEEDBACK = ROOT + "ucenter/sys/feedback";
    /**
     * Spelled out as ROOT plus "changedig/" rather than through CHANGEDIG_API_ROOT. That root is
     * declared further down, and naming a later static field by its simple name inside an
     * initializer is a compile-time error in Java, even when the field is a constant. The value is
     * the same as CHANGEDIG_API_ROOT + "file/uploadFile" would give. If this field is moved below
     * that root, it can switch to the shorter form without changing its value.
     */
    public static final String	UPLOAD_IMAGE	=	ROOT+"changedig/file/uploadFile";

    //活动接口

    /**
     * 获取用户所有活动列表
     */
    public static final String ACTIVITY_LIST = ACTIVITY_API_ROOT + "activityinfo/list";

    /**
     * 关注与取消关注活动
     */
    public static final String USER_OPERATION = ACTIVITY_API_ROOT + "ActivityInfo/Operation";

    /**
     * 获取我报名的活动列表
     */
    public static final String MY_JOIN_LIST = ACTIVITY_API_ROOT + "signup/mylist";

    /**
     * 取消报名活动
     */
    public static final String DELETE_SIGN_UP = ACTIVITY_API_ROOT + "signup/delete";

    /**
     * 获取我主持的活动
     */
    public static final String ORGANISERS_ACTIVITION_LIST = ACTIVITY_API_ROOT + "ActivityInfo/Manage";

    /**
     * 报名活动
     */
    public static final String SIGN_UP = ACTIVITY_API_ROOT + "Signup/Create";

    /**
     * 创建活动
     */
    public static final String PUBLISH_ACTIVITY = ACTIVITY_API_ROOT + "activityinfo/create";

    /**
     * 获取企业名称列表
     */
    public static final String GET_ENTERPRISE_LIST = ACTIVITY_API_ROOT + "product/GetEnterpriseList";

    /**
     * 获取活动专家列表
     */
    public static final String GET_EXPERT_LIST = ACTIVITY_API_ROOT + "Expert/Create";

    /**
     * 获取用户关注的自行创建的专家列表
     */
    public static final String GET_GROUP_ENTERPRISE_USERS = ACTIVITY_API_ROOT + "Expert/EnterpriseCreate";

    /**
     * 上传课件
     */
    public static final String CHECK_COURSEWARE = ACTIVITY_API_ROOT + "expertattach/edit";

    /**
     * 获取专家列表
     */
    public static final String ORGANISERS_GUEST_LIST = ACTIVITY_API_ROOT + "Expert/Manage";

    /**
     * 获取已上传的课件列表
     */
    public static final String ORGANISERS_COURSEWARE_LIST = ACTIVITY_API_ROOT + "ExpertAttach/Manage";

    /**
     * 课件明细
     */
    public static final String ORGANISERS_COURSEWARE_DETAILS = ACTIVITY_API_ROOT + "ExpertAttach/Detail";

    /**
     * 获取个人的课件列表
     */
    public static final String PERSONAL_COURSEWARE_LIST = ACTIVITY_API_ROOT + "ExpertAttach/MyList";

    /**
     * 获取报名页面配置
     */
    public static final String SIGN_UP_CONFIG = ACTIVITY_API_ROOT + "Signup/GetConfig";

    /**
     * 获取Excel表格
     */
    public static final String SIGN_UP_TOEXCEL = ACTIVITY_API_ROOT + "Signup/ToExcel";

    /**
     * 主持人结束活动
     */
    public static final String ACTIVITY_ADVANCED_OVER = ACTIVITY_API_ROOT + "activityinfo/setend";

    /**
     * 活动详情
     */
    public static final String ACTIVITY_DETAIL = ACTIVITY_API_ROOT + "activityInfo/detail";
    /**
     * 删除活动
     */
    public static final String ACTIVITY_DELETE = ACTIVITY_API_ROOT + "activityInfo/delete";

    /**
     * 活动编辑
     */
    public static final String ACTIVITY_EDIT = ACTIVITY_API_ROOT + "activityinfo/edit";
    /**
     * 编辑获取报名信息
     */
    public static final String ACTIVITY_EDIT_DETAIL = ACTIVITY_API_ROOT + "activityinfo/editdetail";
    /**
     * 活动详情嘉宾信息
     */
    public static final String ACTIVITY_DETAIL_GUEST = ACTIVITY_API_ROOT + "expert/list";

    /**
     * 活动产品
     */
    public static final String ACTIVITY_DETAIL_PRODUCT = ACTIVITY_API_ROOT + "product/list";

    /**
     * 活动参加人
     */
    public static final String ACTIVITY_DETAIL_JOIN = ACTIVITY_API_ROOT + "signup/list";

    /**
     * 获取个人主页中的微学习相关数量数量(报名的活动,参与的活动,发起的活动)
     */
    public static final String MY_HOME_PAGE_ACTIVITY_LIST = ACTIVITY_API_ROOT + "expert/HomeExpertList";
    /**
     * 企业主页中的微学习相关数量数量(报名的活动,参与的活动,发起的活动)
     */
    public static final String ENTERPRISE_HOMEPAGE_ACTIVITY_LIST = ACTIVITY_API_ROOT + "activityinfo/publishlist";

    //  商品模块
    /**
     * 创建产品
     */
    public static final String PRODUCT_CREATE = ACTIVITY_API_ROOT + "product/create";

    /**
     * 编辑产品
     */
    public static final String PRODUCT_EDIT = ACTIVITY_API_ROOT + "product/edit";

    /**
     * 产品管理列表
     */
    public static final String PRODUCT_MANAGE = ACTIVITY_API_ROOT + "product/manage";

    /**
     * 审核产品
     */
    public static final String CHECK_PRODUCT = ACTIVITY_API_ROOT + "product/check";

    /**
     * 删除产品
     */
    public static final String DELETE_PRODUCT = ACTIVITY_API_ROOT + "product/delete";

    /**
     * 产品详情
     */
    public static final String PRODUCT_DETAIL = ACTIVITY_API_ROOT + "product/detail";

    /**
     * 我的报告列表
     */
    public static final String USER_REPORT_LIST = ACTIVITY_API_ROOT + "report/myList";

    /**
     * 上传报告
     */
    public static final String	UPLOAD_REPORT		=	ACTIVITY_API_ROOT+"report/create";

    /**
     * 修改报告
     */
    public static final String EDIT_REPORT = ACTIVITY_API_ROOT + "report/edit";
    /**
     * 删除报告
     */
    public static final String DELETE_REPORT = ACTIVITY_API_ROOT + "report/delete";

    /**
     * 报告列表
     */
    public static final String REPORT_LIST = ACTIVITY_API_ROOT + "report/list";

    /**
     * 报告管理列表
     */
    public static final String MANAGE_REPORT_LIST = ACTIVITY_API_ROOT + "report/manage";

    /**
     * 查询报告
     */
    public static final String REPORT_DETAIL = ACTIVITY_API_ROOT + "report/detail";

    /**
     * 管理页面删除,审核
     */
    public static final String CHECK_REPORT =  ACTIVITY_API_ROOT + "report/check";
    /**
     * 邀请嘉宾
     */
    public static final String INVITE_GUEST = ACTIVITY_API_ROOT + "expert/create";
    /**
     * 获取嘉宾是否主持的结果
     */
    public static final String IS_ACTIVITY_GUEST = ACTIVITY_API_ROOT + "expert/edit";

    /**
     * 查询专家检索列表
     */
    public static final String QUERY_EXPERT = UCENTER_API_ROOT + "expert/queryExpert";
    /**
     * 活动搜索
     */
    public static final String GET_ACTIVITY_INFO_SEARCH = ACTIVITY_API_ROOT + "ActivityInfo/Search";
    /**
     * 在邀请的嘉宾中获取系统专家的列表
     */
    public static final String INVITE_EXPERT_LIST = UCENTER_API_ROOT + "expert/getSystemExpert";
    /**
     * 获取我的活动列表
     */
    public static final String MY_GUEST_LIST = ACTIVITY_API_ROOT + "expert/myInvited";

    /**
     * 获取活动收藏列表
     */
    public static final String GET_ACTIVITY_COLLECTION_LIST = ACTIVITY_API_ROOT + "Collection/Applist";

    /**
     * 获取系统的专家列表
     */
    public static final String GET_SYSTEM_EXPERT = UCENTER_API_ROOT + "expert/getSystemExpert";
    /**
     * 编辑报名信息
     */
    public static final String EDIT_SIGN_UP_DETAIL = ACTIVITY_API_ROOT +"signup/edit";
    /**
     * 报名人确认参加
     */
    public static final String SIGN_UP_CHECK = ACTIVITY_API_ROOT + "signup/check";
    /**
     * 报名人信息详情
     */
    public static final String SIGN_UP_DETAIL = ACTIVITY_API_ROOT + "signup/detail";
    /**
     * 报名人管理
     */
    public static final String SIGN_UP_MANAGE = ACTIVITY_API_ROOT + "signup/manage";
    //科技北斗模块
    public static final String CHANGEDIG_API_ROOT = ROOT + "changedig/";
    /**
     * 进行企业产品分享的分享类型接口
     */
    public static final String ENTERPRISE_PRODUCT_DETAIL = CHANGEDIG_API_ROOT + "enterprise/product/queryDetailApp";
    /**
     * 企业主页的接口
     */
    public static final String ENTERPRISE_HOME = CHANGEDIG_API_ROOT + "portal/enterpriseHome";
    /**
     * 科技北斗首页接口
     */
    public static final String KJBD_HOME = CHANGEDIG_API_ROOT + "portal/home";
    //关注列表
    /**
     * 关注项目列表
     */
    public static final String GET_FOCUS_PROJECT = CHANGEDIG_API_ROOT +  "user/focus/focusProjectList";

    /**
     * 关注用户列表
     */
    public static final String GET_FOCUS_USER = CHANGEDIG_API_ROOT +  "user/focus/focusUserList";

    /**
     * 关注企业列表
     */
    public static final String GET_FOCUS_ENTERPRISE = CHANGEDIG_API_ROOT + "user/focus/focusEnterpriseList";
    /**
     * 获取个人主页用户信息
     */
    public static final String GET_USERINFO = UCENTER_API_ROOT + "user/getUserDetail";

    /**
     * 添加用户教育经历
     */
    public static final String INSERT_USER_EDUCATION = UCENTER_API_ROOT + "education/saveUserEducation";

    /**
     * 删除用户教育经历
     */
    public static final String DELETE_USER_EDUCATION = UCENTER_API_ROOT + "education/delUserEducation";

    /**
     * 获取用户教育经历列表
     */
    public static final String GET_USER_EDUCATION_LIST = UCENTER_API_ROOT + "education/getUserEducations";

    /**
     * 添加/编辑用户工作经历
     */
    public static final String INSERT_USER_EXPERIENCE = UCENTER_API_ROOT + "experience/saveUserExperience";

    /**
     * 删除用户工作经历
     */
    public static final String DELETE_USER_EXPERIENCE = UCENTER_API_ROOT + "experience/deleteUserExperience";

    /**
     * 获取用户工作经历列表
     */
    public static final String GET_USER_EXPERIENCE_LIST = UCENTER_API_ROOT + "experience/getUserExperienceList";

    /**
     * 删除用户获奖经历
     */
    public static final String DELETE_USER_AWARD = UCENTER_API_ROOT + "award/deleteUserAward";

    /**
     * 获取用户获奖经历列表
     */
    public static final String GET_USER_AWARD_LIST = UCENTER_API_ROOT + "award/getAwardList";

    /**
     * 添加/编辑用户获奖经历
     */
    public static final String SAVE_USER_AWARD = UCENTER_API_ROOT + "award/saveUserAward";

    /**
     * 获取个人主页信息
     */
    public static final String PERSONAL_HOMEPAGE = CHANGEDIG_API_ROOT + "homePage/user";
    /**
     * 获取条件搜索,专家,技术,政策
     */
    public static final String SEARCH_LIST = CHANGEDIG_API_ROOT + "search/searchList";

    //获取数据

    /**
     * 首页新闻模块
     */
    public static final String GET_CHANNEL_NEWS_APP = CHANGEDIG_API_ROOT + "news/home/channelNewsApp";

    /**
     * 首页推荐
     */
    public static final String GET_RECOMD_NEWS_APP = CHANGEDIG_API_ROOT + "news/home/recomdNewsApp";

    /**
     * 群组首页推荐
     */
    public static final String GET_GROUP_RECOMD_NEWS_APP = CHANGEDIG_API_ROOT + "news/home/groupRecomdNewsApp";

    /**
     * 首页轮播
     */
    public static final String GET_BANNERLIST = CHANGEDIG_API_ROOT + "news/banner/bannerList";

    /**
     * 个人首页获取信息列表
     */
    public static final String HOMEPAGE_NEWS_LIST = CHANGEDIG_API_ROOT + "homePage/newsApp";

    /**
     * 企业首页接口
     */
    public static final String ENTERPRISE_HOMEPAGE = CHANGEDIG_API_ROOT + "homePage/enterprise";

    /**
     * 获取资讯详情
     */
    public static final String INFORMATION_DETAILS = CHANGEDIG_API_ROOT + "news/queryDetailApp";
    /**
     * 获取企业商品列表
     */
    public static final String ENTERPRISE_PRODUCT_LIST = CHANGEDIG_API_ROOT + "enterprise/product/shareList";
    /**
     * 获取发现页大家都在做
     */
    public static final String HOT_CREATION = CHANGEDIG_API_ROOT + "project/hotList";
    /**
     * 最新动态接口
     */
    public static final String GET_RENCEN_LIST = CHANGEDIG_API_ROOT + "project/rencentList";
    /**
     * 获取发现页项目推荐
     */
    public static final String PROJECT_RECOMD = CHANGEDIG_API_ROOT + "project/projectRecomd";

    /**
     * 获取发现页推荐项目
     */
    public static final String GET_FINDRECOMMENDS = CHANGEDIG_API_ROOT + "project/findRecommends";

    /**
     * 获取项目列表
     */
    public static final String	GET_SHARE_LIST	=	CHANGEDIG_API_ROOT+"project/story/shareList";
    /**
     * 获取首页故事线列表
     */
    public static final String	GET_HOME_LIST	=	CHANGEDIG_API_ROOT+"project/story/homeList";
    /**
     * 获取个人主页的故事线列表
     */
    public static final String GET_USERHOME_SHARE_LIST	=	CHANGEDIG_API_ROOT+"/project/story/userHomePageList";
    /**
     * 获取项目情况(我参与,我收藏)
     */
    public static final String	GET_STATE	=	CHANGEDIG_API_ROOT+"project/getState";
    /**
     * 获取故事线详情接口
     */
    public static final String STORY_DETAIL = CHANGEDIG_API_ROOT + "project/story/queryDetailApp";

    /**
     * 获取项目详情接口
     */
    public static final String PROJECT_DETAIL = CHANGEDIG_API_ROOT + "project/queryDetailApp";
    /**
     * 查询企业简介
     */
    public static final String GET_ALL_ENTERPRISE_BYPAGE = UCENTER_API_ROOT + "ent/getPageEnts";

    /**
     * 故事线推荐接口
     */
    public static final String PROJECT_DETAIL_STORY = CHANGEDIG_API_ROOT + "project/story/storyList";

    //首页跳转的H5或APP


    /**
     * 发明专利的H5
     */
    public static final String SHARE_PATENT_H5 = ROOT + "mShare/appPatentDetails.html?code=";
    /**
     * 论文专利的H5
     */
    public static final String SHARE_PAPER_H5 = ROOT + "mShare/appPaperDetails.html?code=";
    /**
     * 对首页跳出的个人主页中的的内容进行分享
     */
    public static final String SHARE_PERSONAL_HOMEPAGE_H5 = ROOT +"mShare/appPersonPage.html?code=";
    /**
     * 对首页跳出的企业主页中的的内容进行分享
     */
    public static final String SHARE_ENTERPRISE_HOMEPAGE_H5 = ROOT +"mShare/appEnterprisePage.html?code=";
    /**
     * 对资讯详情的内容进行分享
     */
    public static final String SHARE_INFORMATION_H5 = ROOT +"mShare/appDetails.html?code=";
    /**
     * 对企业商品的具体信息进行分享
     */
    public static final String SHARE_PRODUCT_DETAILS_H5 = ROOT +"mShare/appProductDetails.html?code=";

    /**
     * 对项目的的内容进行分享
     */
    public static final String SHARE_PROJECT_H5 = ROOT +"mShare/appProjectDetails.html?code=";

    /**
     * 对故事线的的内容进行分享
     */
    public static final String SHARE_STORY_H5 = ROOT +"mShare/appStoryDetails.html?code=";

    /**
     * 活动分享的H5
     */
    public static final String SHARE_ACTIVITION_H5 = ACTIVITY_API_ROOT +"Share/Index?type=1&code=";
    /**
     * 报告分享的H5
     */
    public static final String SHARE_REPORT_H5 = ACTIVITY_API_ROOT +"Share/Index?type=2&code=";
    /**
     * 产品分享的H5
     */
    public static final String SHARE_PRODUCT_H5 = ACTIVITY_API_ROOT +"Share/Index?type=3&code=";

    /**
     * 我的信息(我赞过的,我收藏的)
     */
    public static final String GET_USER_COLLECTION_LIST	=	CHANGEDIG_API_ROOT + "user/collect/collectList";

    /**
     * 我的关注(前20条),我的粉丝(前20条),我的参与(前20条),移动端专用
     */
    public static final String GET_USER_COLLECTION_NEWS	=	CHANGEDIG_API_ROOT + "user/collect/collectNewsList";
    /**
     * 添加论文专利
     */
    public static final String ADD_PATENT		=	CHANGEDIG_API_ROOT+"patent/addPatent";

    /**
     * 添加论文
     */
    public static final String ADD_PAPER		=	CHANGEDIG_API_ROOT+"paper/addPaper";

    /**
     * 查询专利详情接口
     */
    public static final String PATENT_DETAIL	=	CHANGEDIG_API_ROOT+"patent/queryDetailApp";

    /**
     * 查询论文详情接口
     */
    public static final String PAPER_DETAIL		=	CHANGEDIG_API_ROOT+"paper/queryDetailApp";
    /**
     * 搜索标签
     */
    public static final String	SEARCH_TAGS	=	CHANGEDIG_API_ROOT+"search/tags";

    /**
     * 查询所有搜索列表
     */
    public static final String	SEARCH_ALL_LIST	=	CHANGEDIG_API_ROOT+"search/searchAllList";
    /**
     * 搜索企业人员
     */
    public static final String	SEARCH_ENTER_USER_LIST	=	CHANGEDIG_API_ROOT+"search/searchEnterUserList";
    /**
     * 搜索项目列表
     */
    public static final String	GET_PROJECT_SEARCH	=	CHANGEDIG_API_ROOT+"project/search";
    /**
     * 搜索专家
     */
    public static final String	SEARCH_EXPERT_LIST	=	CHANGEDIG_API_ROOT+"search/searchExpertList";
    /**
     * 搜索资讯
     */
    public static final String	GET_NEWS_SEARCH	=	CHANGEDIG_API_ROOT+"news/search/searchApp";

    /**
     * 专利修改
     */
    public static final String	PATENT_UPDATE_DETAIL		=	CHANGEDIG_API_ROOT+"patent/queryPatent";
    /**
     * 删除发明专利
     */
    public static final String DELETE_PATENT = CHANGEDIG_API_ROOT+"patent/delPatent";
    /**
     * 更新发明专利
     */
    public static final String	UPDATE_PATENT	=	CHANGEDIG_API_ROOT+"patent/updatePatent";
    /**
     * 删除论文
     */
    public static final String DELETE_PAPER = CHANGEDIG_API_ROOT+"paper/delPaper";
    /**
     * 更新论文
     */
    public static final String	UPDATE_PAPER	=	CHANGEDIG_API_ROOT+"paper/updatePaper";
    /**
     * 论文编辑详情
     */
    public static final String	PAPER_UPDATE_DETAIL	=	CHANGEDIG_API_ROOT+"paper/queryPaper";
    /**
     * 获取论文分享列表
     */

    public static final String	GET_PAPER_SHARE_LIST	=	CHANGEDIG_API_ROOT+"paper/shareList";
    /**
     * 获取个人专利列表
     */
    public static final String GET_PATENT_SHARE_LIST = CHANGEDIG_API_ROOT + "patent/shareList";
    /**
     * 获取项目分享列表
     */
    public static final String GET_PROJECT_SHARE_LIST = CHANGEDIG_API_ROOT + "project/shareList";
    /**
     * 项目编辑详情
     */
    public static final String	PROJECT_UPDATE_DETAIL	=	CHANGEDIG_API_ROOT+"project/queryProject";
    /**
     * 更新项目
     */
    public static final String	UPDATE_PROJECT	=	CHANGEDIG_API_ROOT+"project/updateProject";

    /**
     * 添加项目
     */
    public static final String ADD_PROJECT = CHANGEDIG_API_ROOT + "project/addProject";
    /**
     * 获取草稿详情
     */
    public static final String	GET_DRAFT_DETAIL	=	DEMAND_API_ROOT+"app/draftDetail";

    /**
     * 更新草稿需求
     */
    public static final String	UPDATE_DEMAND	=	DEMAND_API_ROOT+"app/edit/submit";

    /**
     * 添加草稿的项目
     */
    public static final String	ADD_DRAFT_PROJECT	=	CHANGEDIG_API_ROOT+"project/addDraftProject";

    /**
     * 更新草稿项目
     */
    public static final String	UPDATE_DRAFT_PROJECT	=	CHANGEDIG_API_ROOT+"project/updateDraftProject";

    /**
     * 添加草稿专利
     */
    public static final String	ADD_DRAFT_PATENT		=	CHANGEDIG_API_ROOT+"patent/addDraftPatent";

    /**
     * 更新草稿专利
     */
    public static final String	UPDATE_DRAFT_PATENT		=	CHANGEDIG_API_ROOT+"patent/updateDraftPatent";

    /**
     * 添加草稿论文
     */
    public static final String	ADD_DRAFT_PAPER		=	CHANGEDIG_API_ROOT+"paper/addDraftPaper";

    /**
     * 更新草稿论文
     */
    public static final String	UPDATE_DRAFT_PAPER		=	CHANGEDIG_API_ROOT+"paper/updateDraftPaper";

    //更新App
    /**
     * 主流程中版本更新的地址
     */
    public static final String APP_VERSION_UPDATE = CHANGEDIG_API_ROOT + "version/lastVersion";

    /**
     * 获取项目分类列表
     */
    public static final String	GET_CLASSIFY_LIST	=	CHANGEDIG_API_ROOT+"project/classify/listByParent";
    /**
     * 删除项目下的故事线
     */
    public static final String DEL_STORY = CHANGEDIG_API_ROOT + "project/story/delStory";

    /**
     * 添加故事线
     */
    public static final String	ADD_SORY	=	CHANGEDIG_API_ROOT+"project/story/addStory";
    /**
     * 删除项目
     */
    public static final String	DELETE_PROJECT_BY_ID	=	CHANGEDIG_API_ROOT+"project/delGroupById";
    /**
     * 删除草稿项目
     */
    public static final String	DELETE_PROJECT	=	CHANGEDIG_API_ROOT+"project/delProject";

    /**
     * 创建项目团队
     */
    public static final String CREATE_PROJECT_GROUP = CHANGEDIG_API_ROOT + "project/addGroupByProjectCode";

    /**
     * 企业接入北斗首页
     */
    public static final String ENTERPRISE_APP = UCENTER_API_ROOT + "app/customApps";

    /**
     * 搜索用户
     */
    public static final String SEARCH_USER = UCENTER_API_ROOT + "user/api/search";

    /**
     * 获取企业,好友,我的群组,常用联系人的列表
     */
    public static final String GET_GROUP_FRIEND_LIST = UCENTER_API_ROOT + "common/api/groupAndFriend";

    /**
     * 获取好友消息免打扰状态
     */
    public static final String FRIEND_MSG_AVOID_NOISE = UCENTER_API_ROOT + "user/api/setGetMsg";

    /**
     * 获取群组消息免打扰状态
     */
    public static final String GROUP_MSG_AVOID_NOISE = ROOT + "tj_sdk/index.php/group/api/getmsg";

    /**
     * 设置好友是否置顶
     */
    public static final String FRIEND_MSG_ONTOP = UCENTER_API_ROOT + "user/api/setOnTop";

    /**
     * 设置群组是否置顶
     */
    public static final String GROUP_MSG_ONTOP = ROOT + "tj_sdk/index.php/group/api/ontop";

    /**
     * 获取上传的图片,群组图片返回地址
     */
    public static final String UPLOAD_PIC_ROOT = ROOT + "tj_sdk";

    /**
     * 获取某用户非黑名单群组列表信息
     */
    public static final String GET_GROUP_LIST = UCENTER_API_ROOT + "group/api/groupUserList";

    /**
     * 创建群组
     */
    public static final String CREATE_GROUP = UCENTER_API_ROOT + "ent/create";

    /**
     * 解散群组
     */
    public static final String DISSOLVE_GROUP = UCENTER_API_ROOT + "ent/dissolve";

    /**
     * 删除好友
     */
    public static final String DELETE_FRIEND = UCENTER_API_ROOT + "user/api/deleteFriend";

    /**
     * 获取代办信息
     */
    public static final String GET_GROUP_LATESTNEWS = UCENTER_API_ROOT + "user/api/getLatestNews";

    /**
     * 发送好友添加申请
     */
    public static final String APPLY_FRIEND = UCENTER_API_ROOT + "user/api/applyAddFriend";

    /**
     * 拒绝加好友
     */
    public static final String REFUSE_ADD_FRIEND = UCENTER_API_ROOT + "user/api/refuseAddFriend";

    /**
     * 同意加好友
     */
    public static final String AGREE_ADD_FRIEND = UCENTER_API_ROOT + "user/api/agreeAddFriend";

    /**
     * 获取群组详情
     */
    public static final String GET_GROUP_DETAIL_NEW = UCENTER_API_ROOT + "group/api/groupDetail";

    /**
     * 获取群组详情
     */
    public static final String GET_GROUP_DETAIL = UCENTER_API_ROOT + "exgroup/getEntDetail";


    /**
     * 获取好友列表
     */
    public static final String GET_FRIEND_LIST = UCENTER_API_ROOT + "user/api/friendList";
    /**
     * 获取留言列表(项目)
     */

    public static final String DETAIL_COMMENT_LIST = CHANGEDIG_API_ROOT + "comment/commentList";
    /**
     * Sits beside DETAIL_COMMENT_LIST and differs only in its last segment: commentList returns
     * the top-level comments and replyList the replies. Both hang under the changedig comment
     * path. REPLY_LIST_BJ further down ends in the same segment but sits under a different root
     * path, so picking the wrong one of the pair sends the request to another service path.
     */
    public static final String DETAIL_REPLY_LIST = CHANGEDIG_API_ROOT + "comment/replyList";
    //粉丝列表
    /**
     * 获取粉丝列表
     */
    public static final String GET_FANS_LIST = CHANGEDIG_API_ROOT + "fans/fansList";

    /**
     * 增加留言
     */

    public static final String ADD_COMMENT	=	CHANGEDIG_API_ROOT+"comment/addComment";
    /**
     * Uses the same final segment as ADD_COMMENT above it, but it is built straight from ROOT
     * under "Communicate/Communicate/" instead of CHANGEDIG_API_ROOT. The two strings therefore
     * differ in everything after ROOT except the last segment. Each caller must choose one member
     * of the pair.
     */
    public static final String ADD_COMMENT_BJ	=	ROOT+"Communicate/Communicate/addComment";

    /**
     * 删除留言
     */


    public static final String DEL_COMMENT	=	CHANGEDIG_API_ROOT+"comment/delComment";
    /**
     * Counterpart of DEL_COMMENT under the Communicate/Communicate path from ROOT. It follows the
     * same pattern as ADD_COMMENT_BJ: same last segment, different prefix. Both members of the
     * add/delete pair should come from the same prefix family so that a comment is removed through
     * the path that created it.
     */
    public static final String DEL_COMMENT_BJ	=	ROOT+"Communicate/Communicate/delComment";

    /**
     * Reply-list address under the Communicate/Communicate path, matching DETAIL_REPLY_LIST by its
     * last segment. It keeps the same prefix as the other _BJ constants, so all six of them change
     * together if that shared path ever moves.
     */
    public static final String REPLY_LIST_BJ	=	ROOT+"Communicate/Communicate/replyList";
    /**
     * Comment-list address under the Communicate/Communicate path, paired by last segment with
     * DETAIL_COMMENT_LIST. It pairs with REPLY_LIST_BJ in the same way that the changedig comment
     * and reply lists pair with each other.
     */
    public static final String COMMENT_LIST_BJ	=	ROOT+"Communicate/Communicate/commentList";
    /**
     * Ends in the same "addBehva" segment as ADD_BEHVA below, but ADD_BEHVA lives under
     * CHANGEDIG_API_ROOT + "behav/" while this one lives under ROOT + "Communicate/Communicate/".
     * That means the middle path differs as well as the root, not only the prefix: behav here
     * versus Communicate there.
     */
    public static final String ADD_BEHVA_BJ	=	ROOT+"Communicate/Communicate/addBehva";
    /**
     * Undo counterpart of ADD_BEHVA_BJ under the same Communicate/Communicate path. It mirrors
     * DEL_BEHVA, whose path instead runs through CHANGEDIG_API_ROOT and "behav/". The string is
     * written with the same segment spelling as the other constants, and changing that spelling
     * changes the path that is built.
     */
    public static final String DEL_BEHVA_BJ	=	ROOT+"Communicate/Communicate/delBehva";
    /**
     * 增加留言点赞
     */

    public static final String ADD_BEHVA	=	CHANGEDIG_API_ROOT+"behav/addBehva";

    /**
     * 减少留言点赞
     */

    public static final String DEL_BEHVA	=	CHANGEDIG_API_ROOT+"behav/delBehva";

    /**
     * 搜索用户
     */
    public static final String SEARCH_GROUP_USERS = UCENTER_API_ROOT + "exuser/searchGroupUsers";
    /**
     * 修改备注
     */
    public static final String SET_USER_REMARK = UCENTER_API_ROOT + "exuser/setUserRemark";
    /**
     * 获取群组成员
     */
    public static final String GET_GROUP_USERS = UCENTER_API_ROOT + "exuser/getGroupUsers";
    /**
     * 添加企业群用户
     */
    public static final String ADD_ENTERPRISE_GROUP = UCENTER_API_ROOT + "exuser/addEnterPriseGroup";

    /**
     * 添加企业群组用户通过手机号码
     */
    public static final String ADD_GROUP_USER_BY_MOBILE = UCENTER_API_ROOT + "exuser/addGroupUserByMobile";

    /**
     * 创建一般群组
     */
    public static final String ADD_SIMPLE_GROUP = UCENTER_API_ROOT + "exuser/addSimpleGroup";

    /**
     * 更新群组的图标接口
     */
    public static final String UPDATE_GROUP_LOGO = UCENTER_API_ROOT + "exgroup/updateGroupLogo";

    /**
     * 更新群组的描述
     */
    public static final String UPDATE_GROUP_DESC = UCENTER_API_ROOT + "exgroup/updateGroupDesc";

    /**
     * 更新群组的网址
     */
    public static final String UPDATE_GROUP_URL = UCENTER_API_ROOT + "exgroup/updateGroupUrl";

    /**
     * 群组管理员添加群主
     */
    public static final String ADD_GROUP_ADMIN = UCENTER_API_ROOT + "exgroup/addGroupAdmin";

    /**
     * 群组管理员删除群主
     */
    public static final String DELETE_GROUP_ADMIN = UCENTER_API_ROOT + "exgroup/deleteGroupAdmin";

    /**
     * 获取用户信息(手机号码,邮箱)
     */
    public static final String GET_MOBILE_USER_STATE = UCENTER_API_ROOT + "exuser/getMoileUserState";


    /**
     * 申请入群 
     */
    public static final String ADD_GROUP_APPLY = UCENTER_API_ROOT + "groupApply/addGroupApply";
    
    /**
     * 获取某用户下所有企业列表
     */
    public static final String GET_USER_ENTERPRISE = UCENTER_API_ROOT + "exgroup/getGroupsWithRootByUser";

    /**
     * 新建企业下的应用
     */
    public static final String ADD_ENTERPRISE_APP = UCENTER_API_ROOT + "app/addGroupApp";

    /**
     * 删除企业的应用
     */
    public static final String DELETE_ENTERPRISE_APP = UCENTER_API_ROOT + "app/deleteGroupApp";
    
    /**
     * 获取用户下所有群组列表
     */
    public static final String GET_GROUPS_BY_USER = UCENTER_API_ROOT + "exgroup/getAllGroupsByUser";

    /**
     * 退出群组
     */
    public static final String EXIT_GROUP = ROOT + "ucenter/exuser/exitGroup";

    /**
     * 扫码添加群组
     */
    public static final String ADD_GROUP_BY_SCAN_CODE = ROOT + "tj_sdk/index.php/group/api/addUserByQR";

    /**
     * 添加群成员
     */
    public static final String ADD_GROUP_USER_DIRECTLY = ROOT + "ucenter/exuser/addGroupUserDirectly";
    
    
    /**
     * 删除好友，通过群组编号
     */
    public static final String DEL_GROUP_BYID = ROOT + "ucenter/user/api/delGroupById";

    //版权和条款
    /**
     * 获取版权内容
     */
    public static final String GET_COPYRIGHT	=	ROOT+"mShare/appcopyright.html";

    /**
     * 获取协议内容
     */
    public static final String GET_AGREEMNET	=	ROOT+"mShare/appgreement.html";

    /**
     * 获取所有省份
     */
    public static final String GET_ALL_PROVINCE	=	ROOT+"ucenter/region/getAllProvince";

    /**
     * 根据省份ID, 查询下面的城市
     */
    public static final String GET_CITY_BY_PROVINCE_NO	=	ROOT+"ucenter/region/getCityByProvinceNo";

    /**
     * 保存用户的个人信息
     */
    public static final String SAVE_PERSONAL_INFO = UCENTER_API_ROOT + "user/savePersonalInfo";

    /**
     * 企业信息认证页面提交企业认证的
     */
    public static final String GROUP_AUTHENTICATION = UCENTER_API_ROOT + "ent/authentication/create";

    /**
     * 项目拓扑图的H5地址
     */
    public static final String PROJECT_MAP_H5 = ROOT +"singlePage.html#/projectTopo/";

    /**
     * 需求中心-个人发布的需求
     */
    public static final String GET_PUSHED_DEMAND_LIST = DEMAND_API_ROOT +"app/my";

    //发布需求及需求方案-需求分享
    /**
     * 首页接口请求
     */
    public static final String GET_DEMAND_HOME = DEMAND_API_ROOT +"app/index";

    /**
     * Written as ROOT + "demand/" rather than DEMAND_API_ROOT, but it yields the same text as
     * DEMAND_API_ROOT + "share.html?code=", because DEMAND_API_ROOT is ROOT + "demand/". Like the
     * mShare constants, it ends right after "code=", so the demand's code is appended as the query
     * value. The constant does no escaping of its own, so any encoding of that code is left to
     * whoever builds the full address.
     */
    public static final String SHARE_IDEMAND_H5 = ROOT + "demand/share.html?code=";

    /**
     * 删除需求
     */
    public static final String DELETE_PUSHED_DEMAND_ITEM = DEMAND_API_ROOT + "app/delete";

    /**
     * 相关需求
     */
    public static final String REL_DEMAND_LIST = DEMAND_API_ROOT + "app/relDemand";

    /**
     * 需求方案列表
     */
    public static final String GET_PUSHED_SCHEME_LIST = DEMAND_API_ROOT + "app/solution/my";

    /**
     * 需求方案详情
     */
    public static final String GET_SCHEME_DETAILS = DEMAND_API_ROOT + "app/solution/detail";

    /**
     * 发布需求方案
     */
    public static final String PUSH_SCHEME = DEMAND_API_ROOT + "app/solution/create";

    /**
     * 查询方案是否选中需求
     */
    public static final String SELECT_SCHEME = DEMAND_API_ROOT + "app/solution/choise";

    /**
     * 删除已推送的Item
     */
    public static final String DELETE_PUSHED_SCHEME_ITEM = DEMAND_API_ROOT + "app/solution/delete";

    /**
     * 删除收到的方案
     */
    public static final String DELETE_PULLED_SCHEME_ITEM = DEMAND_API_ROOT + "app/solution/recieve/delete";

    /**
     * 获取收到的方案列表
     */
    public static final String GET_PULLED_SCHEME_LIST = DEMAND_API_ROOT + "app/solution/recieve";

    /**
     * 修改需求方案
     */
    public static final String GET_SCHEME_EDIT_DETAIL = DEMAND_API_ROOT + "app/solution/edit/detail";

    /**
     * 选中方案后提交
     */
    public static final String PUSH_SELECT_SCHEME = DEMAND_API_ROOT + "app/solution/choise/submit";

    /**
     * Differs from the surrounding demand endpoints: its path starts with "manage/" and has "app"
     * as its last segment, where most of its neighbours start with "app/". It is built on
     * DEMAND_API_ROOT like them, so it gives ROOT + "demand/manage/recommend/submit/app". Moving
     * it to the "app/..." pattern would produce a different path.
     */
    public static final String MANAGE_RECOMMEND = DEMAND_API_ROOT + "manage/recommend/submit/app";

    /**
     * 删除相关需求
     */
    public static final String DELETE_REL_DEMAND = DEMAND_API_ROOT + "app/reldemand/delete";

    /**
     * 获取管理推荐过来的企业需求
     */
    public static final String GET_ENTERPRISE_PUSHED_DEMAND_LIST = DEMAND_API_ROOT + "api/getDemandListByOrg";

    /**
     * 获取管理推荐过来的用户需求
     */
    public static final String GET_USER_PUSHED_DEMAND_LIST = DEMAND_API_ROOT + "api/getDemandListByUser";

    /**
     * 发布需求
     */
    public static final String PUSH_DEMAND = DEMAND_API_ROOT + "app/create";

    /**
     * 保存草稿
     */
    public static final String SAVE_DEMAND_DRAFT = DEMAND_API_ROOT + "app/saveDraft";

    /**
     * 删除收藏
     */
    public static final String CANCEL_COLLECT = DEMAND_API_ROOT + "app/cancelCollect";

    /**
     * 添加收藏
     */
    public static final String ADD_COLLECT = DEMAND_API_ROOT + "app/addCollect";

    /**
     * 草稿箱删除
     */
    public static final String DELETE_DEMAND_DRAFT =	DEMAND_API_ROOT + "app/draft/delete";

    /**
     * 获取需求编辑详情
     */
    public static final String GET_DEMAND_EDIT_DETAIL =	DEMAND_API_ROOT + "app/edit";

    /**
     * 我的收藏
     */
    public static final String MY_COLLECT =  DEMAND_API_ROOT + "app/myCollect";

    /**
     * 查询需求的详情
     */
    public static final String GET_DEMAND_DETAILS = DEMAND_API_ROOT + "app/detail";

    /**
     * 创建企业须知的H5界面
     */
    public static final String	SHARE_APP_CREATE_ENTERPRISE_NOTES			=	ROOT+"mShare/appCreateEnterpriseNotes.html";

    /**
     * 添加故事线时获取项目列表
     */
    public static final String ADD_SORY_PROJECT_LIST	=	CHANGEDIG_API_ROOT+"project/story/projectListApp";

    //频道接口
    /**
     * 获取默认的自己选取的分类列表
     */
    public static final String GET_SELCHANNELS = CHANGEDIG_API_ROOT+"news/userChannel/selChannels";
    /**
     * 获取默认的企业自己选取的分类列表
     */
    public static final String GET_SELENTERPRISECHANNELS = CHANGEDIG_API_ROOT+"news/userChannel/selEnterpriseChannels";
    /**
     * 获取用户频道
     */
    public static final String GET_USER_CHANNELS = CHANGEDIG_API_ROOT+"news/userChannel/userChannels";

    /**
     * 获取用户未选中的频道
     */
    public static final String GET_UN_SEL_CHANNELS = CHANGEDIG_API_ROOT+"news/userChannel/unSelChannels";

    /**
     * 添加默认的我的频道
     */
    public static final String ADD_DEFAULT_SELCHANNELS = CHANGEDIG_API_ROOT+"news/groupChannel/addDefaultChannel ";

    /**
     * 添加自己的频道
     */
    public static final String ADD_CHANNEL = CHANGEDIG_API_ROOT+"news/userChannel/addChannel";

    /**
     * 删除用户的频道
     */
    public static final String DEL_CHANNEL = CHANGEDIG_API_ROOT+"news/userChannel/delChannel";


}
