/*
 * Share item for WeChat friend chats: shows the WeChat icon and label, and on click shares the
 * ShareInfo payload selected by its type through Umeng's ShareAction on the WEIXIN platform. It
 * stops with a toast if WeChat is not installed or the data is null. Web links are shared with
 * title, description and an icon thumbnail; image URL and bitmap shares use the app logo when
 * their field is empty; a Base64 image is decoded, loaded by Glide and shared once the load
 * succeeds. Share results reach the umShareListener field.
 */
package com.drabero.artaiclass.shareboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 标准样式_微信好友
 */
public class WechatView extends ItemView {
    /**
     * type selects the branch in onViewClicked; a value matching no ShareType code leaves clicks
     * with no effect beyond the checks.
     */
    public WechatView(Context context, int type, ShareInfo shareInfo) {
        super(context, shareInfo);
        this.mType = type;
    }

    @Override
    public void setIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.shareboard_lb_wechat);
    }

    @Override
    public void setContent(TextView tvContent) {
        tvContent.setText("微信");
    }

    @Override
    public void onViewClicked(View view, ShareInfo shareInfo) {
        // Requires an Activity context; the same cast is used to build each ShareAction.
        if (!mShareAPI.isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(getContext(), "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        if (null == shareInfo) {
            Toast.makeText(getContext(), "分享数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (ShareType.WEB_URL == mType) {
            UMImage image;
            // Only a positive drawable id is used; the default 0 falls back to the app logo.
            if (shareInfo.shareIcon > 0) {
                image = new UMImage(getContext(), shareInfo.shareIcon);
            } else {
                image = new UMImage(getContext(), R.drawable.shareboard_app_logo);
            }

            // webUrl is passed through unchecked, so an empty link is still handed to the share.
            UMWeb web = new UMWeb(shareInfo.webUrl);
            web.setTitle(shareInfo.shareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareInfo.shareContent);//描述
            new ShareAction((Activity) getContext())
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(web)
                    .share();

        } else if (ShareType.IMAGE_URL == mType) {
            UMImage image;
            // Covers both a null and an empty URL.
            if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
                image = new UMImage(getContext(), shareInfo.imageUrl);
            } else {
                image = new UMImage(getContext(), R.drawable.shareboard_app_logo);
            }
            // Shares the image as its own thumbnail.
            image.setThumb(image);  //缩略图

            new ShareAction((Activity) getContext()).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(image)
                    .share();
        } else if (ShareType.IMAGE_BITMAP == mType) {

            UMImage image;
            // Reads the bitmap field, which the copy constructor of ShareInfo does not carry over.
            if (null != shareInfo.bitmap) {
                image = new UMImage(getContext(), shareInfo.bitmap);
            } else {
                image = new UMImage(getContext(), R.drawable.shareboard_app_logo);
            }
            image.setThumb(image);  //缩略图

            new ShareAction((Activity) getContext()).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(image)
                    .share();

        } else if (ShareType.BASE64IMAGE == mType) {
            // With no Base64 text the click is silently ignored.
            if (!TextUtils.isEmpty(shareInfo.imageUndecodeBytes)) {
                Glide.with(getContext()).load(Base64Util.decode(shareInfo.imageUndecodeBytes)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Load failures are left to Glide; no share starts and no toast appears.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Works only when the loaded drawable is a BitmapDrawable, since its
                        // bitmap is taken directly.
                        UMImage image = new UMImage(getContext(), ((BitmapDrawable) resource).getBitmap());
                        image.setThumb(image);  //缩略图

                        new ShareAction((Activity) getContext()).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withMedia(image)
                                .share();

                        // false means the listener does not consume the result, so Glide still
                        // hands it to the target.
                        return false;
                    }
                }).submit();
            }
        }

    }

}
