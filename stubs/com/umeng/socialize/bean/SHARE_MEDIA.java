// Stand-in for UMeng Share's bean.SHARE_MEDIA (com.umeng.socialize): the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** A WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
