/*
 * Static helpers that each build a share-board view for the given ShareInfo and at once pass the
 * clicked view and the same info to its onViewClicked. Each helper covers one action: WeChat
 * moments, a WeChat friend, or saving the image.
 */
package com.drabero.component.util;

import android.content.Context;
import android.view.View;

import com.drabero.artaiclass.shareboard.SavePicView;
import com.drabero.artaiclass.shareboard.ShareInfo;
import com.drabero.artaiclass.shareboard.WechatCircleView;
import com.drabero.artaiclass.shareboard.WechatView;

public class ShareReportUtil {
    //分享朋友圈
    public static void shareWechatCircle(Context context,ShareInfo info,View view){
        WechatCircleView wechatCircleView = new WechatCircleView(context, 3,info);
        wechatCircleView.onViewClicked(view,info);
    }
    //好友
    public static void shareWechat(Context context,ShareInfo info,View view){
        WechatView wechatView = new WechatView(context, 3,info);
        wechatView.onViewClicked(view,info);
    }

    /**
     * Unlike the two WeChat helpers, SavePicView is built without the extra int argument.
     */
    public static void saveImage(Context context,ShareInfo info,View view){
        SavePicView savePicView=new SavePicView(context,info);
        savePicView.onViewClicked(view,info);
    }
}
