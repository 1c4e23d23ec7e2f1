/*
 * Static navigation helpers that open app screens, the customer-service chat, the dialer, an AR
 * screen and an external messaging app. Routes tied to an account first check UserManager's login
 * state and send logged-out users to LoginActivity instead. The dialer and AR routes request a
 * runtime permission through RxPermissions and start their target only in the grant callback,
 * showing a toast on refusal; both require the context to be a FragmentActivity, since it is cast
 * to one.
 */
package com.drabero.artaiclass.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.shop.activity.BearCoinDetaillActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.user.UserManager;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatAvatarDisplayMode;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.unity3d.player.MyUnityPlayerActivity;

/*
 * Describe:路由小工具
 */
public class RouterUtil {

    //客服系统跳转页面
    public static void skipOnlineServices(Context context) {
        if (UserManager.getInstance().isLogin()) {//跳转到客户系统需要判断登录，未登录情况下引导到登录页
            // The chat profile uses the user's avatar, falling back to a fixed default image
            // address when none is set, plus the account name and id so the chat can identify the
            // user.
            Information information = new Information();
            String userHeadIcon = UserManager.getInstance().getUserHeadIcon();
            information.setFace(TextUtils.isEmpty(userHeadIcon) ? "https://www.baidu.com/img/bd_logo1.png" : userHeadIcon);
            // App Key
            information.setApp_key("YOUR_SOBOT_APP_KEY");
            information.setUser_name(UserManager.getInstance().getUserEntity().getUsername());
            information.setPartnerid(UserManager.getInstance().getUserEntity().getId());
            // Title and avatar modes are set before startSobotChat so the chat screen opens with
            // them applied.
            SobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.Default, "", true);

            SobotApi.setChatAvatarDisplayMode(context, SobotChatAvatarDisplayMode.Default, "", false);
            // 启动客服并传入Information
            SobotApi.startSobotChat(context, information);
        } else {
            skipLoginActivity(context);
        }
    }

    public static void skipLoginActivity(Context context) {
        context.startActivity(LoginActivity.buildIntent(context));
    }

    /**
     * 跳转到熊币记录
     *
     * @param context
     */
    public static void skipBearBiDetaillActivity(Context context) {
        if (UserManager.getInstance().isLogin()) {//跳转前需要判断登录状态
            context.startActivity(new Intent(context, BearCoinDetaillActivity.class));
        } else {
            //未登录后引导到登录界面
            skipLoginActivity(context);
        }
    }

    /**
     * 跳转到任务中心
     *
     * @param context
     */
    public static void skipTaskCenterActivity(Context context) {
        if (UserManager.getInstance().isLogin()) {//跳转前需要判断登录状态
            context.startActivity(new Intent(context, TaskCenterActivity.class));
        } else {
            //未登录后引导到登录界面
            skipLoginActivity(context);
        }
    }


    /**
     * 跳转到拨打电话界面
     *
     * @param context
     */
    public static void skipCallPhone(Context context, String phone) {
        // requestEachCombined emits one result for the listed permissions, granted only if all
        // were granted; the callback runs later, so this method returns before the dialer opens.
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        new RxPermissions((FragmentActivity) context)
                .requestEachCombined(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent mIntent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        mIntent.setData(data);
                        context.startActivity(mIntent);
                    } else {
                        MyToast.getInstance().showShortToast(context, context.getString(R.string.no_callphone_permission));
                    }

                });
    }

    /**
     * 跳转到AR页面
     *
     * @param context
     */
    public static void skipUnityPage(Context context) {
        // Same permission flow as skipCallPhone, but for the camera before opening the Unity
        // player activity.
        new RxPermissions((FragmentActivity) context)
                .requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent mIntent = new Intent(context, MyUnityPlayerActivity.class);
                        context.startActivity(mIntent);

                    } else {
                        MyToast.getInstance().showShortToast(context, context.getString(R.string.no_camera_permission));
                    }

                });

    }


    /**
     * 跳转微信
     */
    public static void getWechatApi(Context context) {

        try {
            // Launches the app's launcher activity by explicit component; NEW_TASK lets this run
            // from a non-activity context. When the app is not installed, startActivity throws
            // ActivityNotFoundException, which becomes a toast.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            MyToast.getInstance().showShortToast(context, context.getString(R.string.no_instal_weixin));
        }
    }


}
