/*
 * Maps action names sent from H5 pages to native handlers. A static map is filled once when the
 * class loads, keyed by the name of each WebViewPage constant, and getOperataion finds a handler
 * by exact string match. The caller then invokes operation with the hosting activity and the
 * page's string arguments. Handlers that read a json argument percent-decode it and parse it as a
 * JSON object. Some cast the activity to WebViewActivity, while others only start screens or route
 * through RouterUtil. The map is private and no method adds to it, so the handler set is fixed
 * after class loading.
 */
package com.drabero.artaiclass.h5callnative;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import com.drabero.artaiclass.model.enums.WebViewPage;
import com.drabero.artaiclass.shareboard.ShareInfo;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.util.StringUtil;
import com.drabero.artaiclass.webview.BaseWebActivity;
import com.drabero.artaiclass.webview.WebViewActivity;
import com.drabero.component.constants.Constans;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.AppUtils;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * descript: H5回调原生工厂
 */
public class WebOperatorFactory {

    /**
     * Shared by every caller and written only in the static block below, so lookups see exactly
     * these eight entries.
     */
    private static ArrayMap<String, IOperation> operationMap = new ArrayMap<>();

    static {
        // Keys are the name strings of the enum constants; if two constants shared a name, the
        // later put would replace the earlier handler.
        operationMap.put(WebViewPage.showShareButton.name, new ShowShareMethod());
        operationMap.put(WebViewPage.showSharePoste.name, new ShowSharePosterMethod());
        operationMap.put(WebViewPage.login.name, new JumpLoginMethod());
        operationMap.put(WebViewPage.customerClick.name, new JumpOnlineServicesMethod());
        operationMap.put(WebViewPage.otherpay.name, new OtherPayMethod());
        operationMap.put(WebViewPage.openWechat.name, new OpenWechatMethod());
        operationMap.put(WebViewPage.storelist.name, new StoreListMethod());
        operationMap.put(WebViewPage.tasklist.name, new TaskListMethod());
    }

    @SuppressLint("NewApi")
    public static IOperation getOperataion(String webViewPage) {
       // Returns null for a name with no handler, so the caller must check before calling
       // operation.
       return operationMap.get(webViewPage);
    }

    /**
     * @method: showShareButton
     * param:{"isShow":"1"}
     * isShow显示隐藏1 显示 0隐藏
     * 显示右上角分享按钮
     * param:{"isShow":"1","json":"js对象encodeURIComponent后的结果"}
     * isShow显示隐藏1 显示 0隐藏
     * 中，json：js对象encodeURIComponent后的结果
     * 包含title（分享的主题）、desc（分享的描述）、link（分享的链接）、grouponId、sendId、type（类型）
     */
    private static class ShowShareMethod implements IOperation {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws JSONException {
            // Null when the page omits isShow; the "1".equals test below then treats it as hide.
            String isShow = args.get("isShow");
            // Throws ClassCastException if the hosting activity is not a WebViewActivity.
            WebViewActivity webActivity = (WebViewActivity) activity;
            // Passed on even when there is no json argument, in which case its fields stay unset
            // and type stays null.
            ShareInfo shareInfo = new ShareInfo();
            String type = null;
            if (args.containsKey("json")) {
                // Uri.decode undoes the percent-encoding; malformed JSON makes the JSONObject
                // constructor throw JSONException out of operation.
                String json = Uri.decode(args.get("json"));
                JSONObject jsonObject = new JSONObject(json);
                // optString gives "" for a missing key, so with json present type is never null,
                // only possibly empty.
                type = jsonObject.optString("type");
                shareInfo.shareTitle = jsonObject.optString("title");
                shareInfo.shareContent = jsonObject.optString("desc");
                // The shared link is rebuilt from link plus the grouponId and sendId values, each
                // "" if absent.
                shareInfo.webUrl = StringUtil.resetWebUrl(jsonObject.optString("link"),jsonObject.optString("grouponId"),jsonObject.optString("sendId"));
            }
            webActivity.controlMenu("1".equals(isShow), shareInfo, type);
        }
    }

    /**
     * 原生回调：showSharePoste
     * param:为空
     * 无参数，显示截图分享。
     */
    private static class ShowSharePosterMethod implements IOperation {
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws Exception {
            // Needs the concrete WebViewActivity; any other BaseWebActivity subclass fails this
            // cast.
            WebViewActivity webActivity = (WebViewActivity) activity;
            webActivity.showPoster();
        }
    }

    /**
     * 原生回调:login
     * param:为空
     * 用来跳转到登录页
     */
    private static class JumpLoginMethod implements IOperation {
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws Exception {
            RouterUtil.skipLoginActivity(activity);
        }
    }
    /**
     * 原生回调:customerClick
     * param: 为空
     * 客服按钮，在线客服
     */
    private static class JumpOnlineServicesMethod implements IOperation {
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws Exception {
            RouterUtil.skipOnlineServices(activity);
        }
    }


    /**
     * 原生回调:otherpay
     * param:{"json":"js对象encodeUriComponent后的结果"}
     * json:js对象encodeURIComponent后的结果
     * 包含id(orderId 订单的id)、couponId、grouponId、radio（1：微信）
     * 用来支付
     */
    private static class OtherPayMethod implements IOperation {
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws Exception {
            // Unlike showShareButton there is no containsKey check, so the page must always send
            // json.
            String json = Uri.decode(args.get("json"));
            JSONObject jsonObject = new JSONObject(json);
            String id = jsonObject.optString("id");
            String couponId = jsonObject.optString("couponId");
            String grouponId = jsonObject.optString("grouponId");
            // Written to the global static field before the radio check, so the id is stored for
            // every radio value.
            Constans.orderId = id;
            // Only radio "1" goes on to request payment data; any other value ends here after
            // storing the id.
            if (Objects.equals("1", jsonObject.optString("radio"))) {//1是微信
                WebViewActivity webViewActivity = (WebViewActivity) activity;
                // The presenter asks for WeChat pay info with the current user's id followed by
                // the order, coupon and groupon ids.
                webViewActivity.initPresenter().getWechatPayInfo(UserManager.getInstance().getUserEntity().getId(),id,couponId,grouponId);
            }
        }
    }
    /**
     * 原生回调:openWechat
     * param: {"json":"js对象encodeURIComponent后的结果"}
     * json：js对象encodeURIComponent后的结果
     * 包含id（微信公众号ID），name（微信公众号名称），type（0：复制id，其他：复制name）。
     * 用来复制微信号（微信公众号）并跳转微信
     */
    private static class OpenWechatMethod implements IOperation {
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws Exception {
            String json = Uri.decode(args.get("json"));
            JSONObject jsonObject = new JSONObject(json);
            //复制到剪切板
            AppUtils.copyToClipboard(activity, jsonObject.optString(jsonObject.optInt("type") == 0?"id":"name"));
            // Copies before opening WeChat so the copied text is ready to paste there.
            RouterUtil.getWechatApi(activity);
        }
    }
    /**
     * 原生回调:storelist
     * param: 为空
     * 跳转到商城
     */
    private static class StoreListMethod implements IOperation {
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws Exception {
            // Opens the shop with no login check, unlike tasklist.
            activity.startActivity(new Intent(activity,ShopActivity.class));
        }
    }
    /**
     * 原生回调:tasklist
     * param: 为空
     * 跳转到任务中心，未登录时跳转到登录页
     */
    private static class TaskListMethod implements IOperation {
        @Override
        public void operation(BaseWebActivity activity,Map<String, String> args) throws Exception {
            // A logged-out user gets the login screen and the return skips the task center; the
            // task center is not opened afterwards.
            if (!UserManager.getInstance().isLogin()){
                activity.startActivity(LoginActivity.buildIntent(activity));
                return;
            }
           activity.startActivity(new Intent(activity,TaskCenterActivity.class));
        }
    }
}
