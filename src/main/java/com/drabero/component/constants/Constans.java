/*
 * Gathers shared string keys and codes: save-path names, short keys such as courseId, path and
 * bean for passing values by name, upgrade flags, and upper-case status and type codes. Most are
 * final. NETCONNECTED, orderId and groupId are static but not final, so any code can reassign them
 * and every later read sees the newest value.
 */
package com.drabero.component.constants;

public class Constans {
    //存储在MMKV中的token的标识
    public static final String MMKV_TOKEN_KEY = "TOKEN_KEY";
    //保存视频的路径
    public static final String VIDEO_SAVE_PATH = "/video";
    /**
     * Both save paths start with a slash, so they are appended to a directory path that has no
     * trailing slash.
     */
    public static final String FILE_SAVE_PATH = "/aiartclass";

    /**
     * Not final, unlike the constants around it, so its value can change at run time.
     */
    public static String NETCONNECTED = "netconnected";

    public static final String PICTURE = "picture";

    public static final String ITEM_DATA = "item_data";

    public static final String IMAGEHEIGHT = "imageHeight";

    public static final String IMAGEWIDTH = "imageWidth";

    public static final String VIDEO = "video";

    public static final String DATA = "data";

    public static final String ISLIKE = "isLike";

    public static final String TEACHERCOMMENT = "comment";

    public static final String BEAN = "bean";

    /**
     * The upgrade flags are the strings "1" and "0", so an upgrade value must be compared as text,
     * not as a number.
     */
    public static final String FORCE_UPGRADING = "1";//强制升级

    public static final String NORMAL_UPGRADING = "0";//普通升级

    public static final String COURSEID = "courseId";

    public static final String CURRENTCHAPTERID = "currentChapterId";

    public static final String NEXTCHAPTERID = "nextChapterId";

    public static final String DATE = "date";

    public static final String PATH = "path";

    public static final String CLASS_TAG = "Class_tag";

    public static final String BEARBI = "bearbi";

    public static final String CHECK_INDEX = "check_index";

    public static final String CONTENTJSON = "content.json";

    public static final String TYPE = "type";

    public static final String UNINFORMED = "UNINFORMED";

    /**
     * These upper-case type codes each equal their own name, so they match text that carries the
     * same words exactly, case included.
     */
    public static final String INVITE = "INVITE";//邀请

    public static final String RECOMMEND = "RECOMMEND";//推荐

    public static final String UPGRADE = "UPGRADE";//升级

    public static final String DEFAULT = "DEFAULT";//默认

    public static final String FORMAL = "FORMAL";//正式课报告

    public static final String EXPERIENCE = "EXPERIENCE";//体验课报告

    public static final String RENEW = "RENEW";//续费

    public static final String LEARNED = "learned";


    public static final String MYIDEA = "myIdea";//点赞详情
    public static final String STUDENTID = "studentId";//点赞详情
    public static final String TASKID = "taskId";//点赞详情


    public static final String LEARNEDDATA = "learnedData";//学习完成状态

    public static final String ACTIVATED = "ACTIVATED";//已开通

    public static final String CLOSED = "CLOSED";//已结束


    public static final String FIRST_ORDER = "FIRST_ORDER";//是否第一次消费
    public static final String URl = "url";

    /**
     * orderId and groupId start empty and are not final; they act as shared values that any code
     * can overwrite and read back later.
     */
    public static String orderId = "";

    public static final String CLICKED = "CLICKED";

    public static String groupId = "";

    public static final String COUPON = "COUPON";//用户领取的优惠券

    public static final String FILE_PATH = "file_path";

    public static final String ALBUMPHOTO = "albumPhoto";

    /**
     * The stored key is STAR_COUNT, not the constant's name, so search by that value when tracing
     * where it is used.
     */
    public static final String COURSE_STAR_COUNT = "STAR_COUNT";

}
