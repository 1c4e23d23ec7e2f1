/*
 * Works out the app's channel code once and caches it at three levels: the static field, then MMKV
 * storage, then the channel PackerNg reads from the installed package. When that read is empty,
 * "10001" is used instead. The method is synchronized, so a second concurrent first call waits and
 * then returns the cached field.
 */
package com.drabero.component.util;

import android.content.Context;
import android.text.TextUtils;

import com.mcxiaoke.packer.helper.PackerNg;

public class ChannelUtil {
    private static final String KEY_CHANNEL_VALUE = "channelValueKeys";
    private static final String DEFAULT_CHANNEL = "10001";
    private static String mCurrentChannel;

    public static synchronized String getChannel(Context context) {
        if (!TextUtils.isEmpty(mCurrentChannel)) {
            return mCurrentChannel;
        }

        // A stored value takes priority over the package, so later launches reuse it even if the
        // package's channel differs.
        if (MMKVUtil.getInstance().containKey(KEY_CHANNEL_VALUE)) {
            mCurrentChannel = MMKVUtil.getInstance().getString(KEY_CHANNEL_VALUE, DEFAULT_CHANNEL);
        } else {
            mCurrentChannel = PackerNg.getChannel(context);
            if (TextUtils.isEmpty(mCurrentChannel)) {
                mCurrentChannel = DEFAULT_CHANNEL;
            }
            MMKVUtil.getInstance().putString(KEY_CHANNEL_VALUE, mCurrentChannel);
        }
        return mCurrentChannel;
    }
}
