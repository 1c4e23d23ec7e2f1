/*
 * Collects the backend request paths as string constants, one per operation, grouped by feature
 * under banner comments. Every path is relative, with no host and no leading slash. Its first
 * segment (u, home, m, ts, a, p, o, f or s) groups it with related paths. Because these are
 * compile-time constants, any change to a value takes effect wherever the constant is named.
 */
package com.drabero.component.constants;

public class ApiConstants {
    public static final String LOGIN = "u/v1/user/login";//登录
    /**
     * APP_HOME, APP_MY_COURSE, SERVICE_GETBEARBI and SERVICE_HOME point at home1Init through
     * home4Init under one config prefix; the number in the path, not the constant name, picks the
     * endpoint.
     */
    public static final String APP_HOME = "home/v1/config/home1Init";
    public static final String APP_INIT = "home/v1/config/appInit";//接口
    public static final String APP_USER_DETAIL = "u/v1/user/getUserDetail";//用户详情
    public static final String APP_UPDATE_PROFILE = "u/v1/user/updateProfile";//额外信息用户完善信息接口
    public static final String APP_MY_COURSE = "home/v1/config/home2Init";//获取课程列表接口
    public static final String MY_COURSE_LIST = "";

    public static final String SEND_CODE = "m/v1/sms/sendCode";//发送验证码


    /*----------------------------------------------------
     * 获取服务接口
     *----------------------------------------------------
     */
    public static final String SERVICE_HOME = "home/v1/config/home4Init";//首页
    public static final String SERVICE_GETBEARBI = "home/v1/config/home3Init";//小熊币



    /*----------------------------------------------------
     * 层级管理接口
     *----------------------------------------------------
     */
    public static final String OPEN_COURSE = "ts/v1/teaching/student/course/open";//开课

    /**
     * COURSE_LIST is the COURSE_SUP path plus level/unitList, so a change to the shared part must
     * be made in both strings.
     */
    public static final String COURSE_LIST = "ts/v1/teaching/student/course/sup/level/unitList";//更换教材获取课程列表

    public static final String COURSE_SUP = "ts/v1/teaching/student/course/sup";//更换教材

    /*----------------------------------------------------
     * 课程信息接口
     *----------------------------------------------------
     */
    public static final String GETCOURSEDETAIL = "ts/v1/teaching/student/course/getCourseDetail";//课程详情接口

    public static final String UP_LOAD_TEACHER_COMMENT = "ts/v1/teaching/student/play/task/comment";//赞老师,不赞老师

    public static final String POSTSTAR = "ts/v1/teaching/student/paragraph/star";//课程点赞



    /*----------------------------------------------------
     * 学习报告相关接口
     *----------------------------------------------------
     */
    public static final String CHECK_LAST_STUDY_REPORT = "ts/v1/teaching/student/course/last/report";

    /**
     * The path asks whether a URL is on a server-side blacklist, and it sits under the home config
     * prefix rather than the teaching prefix used around it.
     */
    public static final String CHECK_OTHER_URL = "home/v1/config/getUrlInBlackList";

    public static final String COURSE_ISLIKE = "ts/v1/teaching/student/course/feedback/isLike";//获取用户是否喜欢这个课程的判断

    public static final String COURSE_LIKEMORE = "ts/v1/teaching/student/course/feedback/likeMore";//更多课程推荐

    public static final String UPLOAD_REPORT = "ts/v1/teaching/student/course/update/report/image";//更新报告图片

    public static final String SHARE_REPORT = "ts/v1/teaching/student/course/task/share";//分享报告



    /*----------------------------------------------------
     * 我的作品相关接口
     *----------------------------------------------------
     */
    public static final String UPLOADD_WORKS = "ts/v1/teaching/course/task";//我的作品上传草稿箱

    /*----------------------------------------------------
     * OSS相关接口
     *----------------------------------------------------
     */
    public static final String OSS_PUB_WRITETOKEN = "home/v1/ossconfig/getStsPubWriteToken";//获取公开读写token

    /**
     * Both OSS token paths share the home/v1/ossconfig prefix, so a move of that prefix means
     * editing both.
     */
    public static final String OSS_STS_PRIVATE_TOKEN = "home/v1/ossconfig/getOSSPrivateRead";//获取访问私有Token

    /*----------------------------------------------------
     * 账户与任务接口
     *----------------------------------------------------
     */
    public static final String GETACCOUNT = "a/v1/account/getAccount";

    /**
     * The statement path ends in Page, which points to a paged listing, and it shares the
     * a/v1/account prefix with GETACCOUNT.
     */
    public static final String GETACCOUNTSTATEMENT = "a/v1/account/getAccountStatementPage";

    /**
     * GETUSERTASKS, CLAIMTASK, COMPLETESIGN and COMPLETETASK all sit under a/v1/task.
     */
    public static final String GETUSERTASKS = "a/v1/task/getUserTasks";

    public static final String CLAIMTASK = "a/v1/task/claimTask";

    public static final String COMPLETESIGN = "a/v1/task/completeSign";

    public static final String TOPIC_PRODUCT_LIST = "p/v1/product/getTopicProductList";//主题商品列表接口

    public static final String CHECK_ORDER_ID = "o/v1/order/detail";//订单详情

    public static final String CREATE_QR_CODE = "f/v1/ercode/createErcode";//生成二维码

    public static final String WECHAT_APP_PAY = "o/v1/pay/weixinAppPay";//微信支付拉取支付接口

    public static final String UPDATE_COUPON = "s/v1/popup/sendUpdatePopupStatus";//消息——更新优惠券弹窗状态

    public static final String CREATE_COUPON = "s/v1/popup/createCouponPopupInfo";//消息——获取弹窗优惠券信息

    public static final String COMPLETETASK = "a/v1/task/completeTask";//完成任务接口

    public static final String WORKS_WALL_URL = "ts/v1/teaching/course/task/wall";//作品墙

    /**
     * SHARE_REPORT is this same path with /share added.
     */
    public static final String WORKS_WALL_DETAIL_URL = "ts/v1/teaching/student/course/task";//课程任务详情

    /**
     * The cancel path is this like path with /cancel added.
     */
    public static final String WORKS_WALL_COMMENT_URL = "ts/v1/teaching/student/like/task";//点赞

    public static final String WORKS_WALL_COMMENT_CANCEL_URL = "ts/v1/teaching/student/like/task/cancel";//取消点赞

    public static final String APP_MY_COURSE_NEXT_PAGE = "ts/v1/teaching/student/history/course/list";//获取历史课程

    public static final String PARAGRAPH_LEARNED = "ts/v1/teaching/student/course/chapter/paragraph/learned";


    /**
     * completedChapter, openChapter and completedCourse use camel-case names, unlike the
     * upper-case constants around them, so references need that exact spelling.
     */
    public static final String completedChapter = "ts/v1/teaching/student/chapter/completed";//完成章节
    public static final String openChapter = "ts/v1/teaching/student/course/chapter/open";//开启章节

    public static final String completedCourse = "ts/v1/teaching/student/course/completed";//完成课程

    /**
     * SEND_STUDY_REPORT holds the same path as WORKS_WALL_URL, so the two constants reach one
     * endpoint until either value is changed.
     */
    public static final String SEND_STUDY_REPORT = "ts/v1/teaching/course/task/wall";//课程报告

    public static final String LESSON_SYSTEM_MANAGE_URL = "ts/v1/teaching/student/system/admin";//课程系统管理

    public static final String GET_SHARE_INFO_TYPE = "home/v1/config/getShareInfoByType";//根据分享类型查询分享信息

}
