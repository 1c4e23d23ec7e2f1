// Stand-in for UMeng Share's UMShareAPI (com.umeng.socialize): sharing goes to Android's share sheet, so a platform counts as installed when an app on the device takes shared content.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .resolveActivity(activity.getPackageManager()) != null;
    }
}
