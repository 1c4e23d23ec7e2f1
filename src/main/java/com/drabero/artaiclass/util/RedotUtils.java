/*
 * Keeps red-dot visibility flags as booleans in MMKV storage, keyed by activity class name or a
 * fixed key, through one lazily created shared instance. Unset keys read as true, so a dot shows
 * until a false flag is stored.
 */
package com.drabero.artaiclass.util;

import com.drabero.component.rx.RxBus;
import com.drabero.component.util.MMKVUtil;

/*
 * Describe:红点小工具
 */
public class RedotUtils {

    //单例模式
    private RedotUtils() {
    }

    private static final class RedotUtilsHolder {
        private final static RedotUtils INSTANCE = new RedotUtils();
    }

    public static RedotUtils getInstance() {
        return RedotUtilsHolder.INSTANCE;
    }

    /**
     * 首次显示页面时，红点可见
     *
     * @param clazzName activity的全类名
     */
    public boolean redotFirstVisibility(String clazzName) {
        return MMKVUtil.getInstance().getBoolean(clazzName,true);
    }

    /**
     * 注入红点
     *
     * @param key         key的activity的全类名，value则不用
     * @param isAddRedDot 是否添加红点
     */
    public void injectRedot(String key, boolean isAddRedDot) {
        // Posting after the write lets updataRedot subscribers read the new value when they
        // refresh.
        MMKVUtil.getInstance().putBoolean(key,isAddRedDot);
        RxBus.getDefault().post("updataRedot", true);
    }


    /**
     * 更新底部红点状态
     *
     * @return 判断邀请页是否添加红点
     */
    public boolean updateBottomRedot() {
        return MMKVUtil.getInstance().getBoolean("inviteRedot",true);
    }

}
