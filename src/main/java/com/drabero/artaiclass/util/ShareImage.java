/*
 * Builds a shareable invitation poster from layout views and shows a share board with two
 * chat-share actions and a save-to-album action. The caller sets the context, ShareInfo,
 * ShareInfoTypeBean and QR code string before calling shareImage, which loads the avatar, logo and
 * outer background with Glide. Once the background arrives it renders a preview bitmap for the
 * board and calls shareAfter, which renders a second layout with a QR code into mShareInfo.bitmap;
 * that field is what the share actions receive, and clicks do nothing until it is set.
 */
package com.drabero.artaiclass.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.shareboard.ItemView;
import com.drabero.artaiclass.shareboard.SavePicView;
import com.drabero.artaiclass.shareboard.ShareInfo;
import com.drabero.artaiclass.shareboard.Shareboard;
import com.drabero.artaiclass.shareboard.WechatCircleView;
import com.drabero.artaiclass.shareboard.WechatView;
import com.drabero.artaiclass.webview.WebViewActivity;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.bean.ShareInfoTypeBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.Base64Object;
import com.drabero.component.util.BitmapUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

/*
 *  生成图片分享
 */

public class ShareImage {

    /**
     * Either a Base64-encoded image or plain text for the barcode generator; shareAfter tries the
     * first and falls back to the second.
     */
    private String qrCodeUrl;
    /**
     * Shared with the share actions; shareAfter fills its bitmap field asynchronously, and
     * ShareListener reads it on each click.
     */
    private ShareInfo mShareInfo;
    private ShareInfoTypeBean mShareInfoTypeBean;
    private Context mContext;


    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void shareImage() {
        // Inflated with no parent, so the view is never placed on screen; it is only passed to
        // convertViewToBitmap once the background arrives.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_layout, null, false);
        ImageView shareImage = (ImageView) view.findViewById(R.id.iv_share_image);
        ImageView avatarImage = (ImageView) view.findViewById(R.id.iv_share_avatar);
        TextView shareTxt = (TextView) view.findViewById(R.id.tv_share_desc);
        ImageView artLogo = (ImageView) view.findViewById(R.id.iv_art_logo);

        // Dismissed only in the poster-background callbacks below.
        LoadingUtils.getInstance().showLoading(mContext, "生成海报中...");
        // Avatar and logo load on their own; only the background callback below drives the rest of
        // the flow.
        Glide.with(mContext)
                .load(UserManager.getInstance().getUserEntity().getHead())
                .placeholder(R.mipmap.public_icon_default_avatar)
                .dontAnimate()
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImage);
        Glide.with(mContext)
                .asBitmap()
                .load(mShareInfoTypeBean.getShareLogo())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Sizes the logo view to the bitmap's pixel dimensions so the poster keeps
                        // the logo at its natural size.
                        ViewGroup.LayoutParams layoutParams = artLogo.getLayoutParams();
                        layoutParams.height = resource.getHeight();
                        layoutParams.width = resource.getWidth();
                        artLogo.setLayoutParams(layoutParams);
                        artLogo.setImageBitmap(resource);
                    }
                });
        Glide.with(mContext)
                .load(mShareInfoTypeBean.getSharePicOut())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        LoadingUtils.getInstance().dissmiss();
                        shareTxt.setText(getShareTxt());
                        // getShareColour must be a string Color.parseColor accepts, such as
                        // #RRGGBB; anything else throws IllegalArgumentException inside this
                        // callback.
                        shareTxt.setTextColor(Color.parseColor(mShareInfoTypeBean.getShareColour()));
                        shareImage.setImageDrawable(resource);

                        // The background drawable's minimum width and height set the bitmap size,
                        // so the preview matches the background image's size.
                        Bitmap bitmap = BitmapUtil.convertViewToBitmap(view, resource.getMinimumWidth(), resource.getMinimumHeight());
                        // Started before the board opens; its own image load finishes later, so
                        // mShareInfo.bitmap may still be null when the user first taps an action.
                        shareAfter();

                        // 微信
                        WechatCircleView wechatCircleView = new WechatCircleView(mContext, 3, mShareInfo);
                        WechatView wechatView = new WechatView(mContext, 3, mShareInfo);
                        SavePicView savePicView = new SavePicView(mContext, mShareInfo);
                        // Each action gets a ShareListener wrapping its own view, and the board
                        // shows the preview bitmap from the outer layout, not the bitmap that gets
                        // shared.
                        new Shareboard(mContext)
                                .addActionView(wechatView, new ShareListener(wechatView))
                                .addActionView(wechatCircleView, new ShareListener(wechatCircleView))
                                .addActionView(savePicView, new ShareListener(savePicView))
                                .addBitmapPreviewImage(bitmap)
                                .show();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure no board opens; only the loading dialog is closed.
                        LoadingUtils.getInstance().dissmiss();
                    }
                });
    }

    private void shareAfter() {
        // Same setup as shareImage but with the inner background and a QR code; it shows no board
        // and produces only the bitmap for sharing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_after_layout, null, false);
        ImageView shareImage = (ImageView) view.findViewById(R.id.iv_share_image);
        ImageView avatarImage = (ImageView) view.findViewById(R.id.iv_share_avatar);
        TextView shareTxt = (TextView) view.findViewById(R.id.tv_share_desc);
        ImageView qrCode = (ImageView) view.findViewById(R.id.iv_qrcode);
        ImageView artLogo = (ImageView) view.findViewById(R.id.iv_art_logo_after);

        Glide.with(mContext)
                .load(UserManager.getInstance().getUserEntity().getHead())
                .placeholder(R.mipmap.public_icon_default_avatar)
                .dontAnimate()
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImage);
        Glide.with(mContext)
                .asBitmap()
                .load(mShareInfoTypeBean.getShareLogo())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams layoutParams = artLogo.getLayoutParams();
                        layoutParams.height = resource.getHeight();
                        layoutParams.width = resource.getWidth();
                        artLogo.setLayoutParams(layoutParams);
                        artLogo.setImageBitmap(resource);
                    }
                });
        Glide.with(mContext)
                .load(mShareInfoTypeBean.getSharePicIn())
                .into(new SimpleTarget<Drawable>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        shareTxt.setText(getShareTxt());
                        shareTxt.setTextColor(Color.parseColor(mShareInfoTypeBean.getShareColour()));
                        // Tries qrCodeUrl as a Base64 image first; a null result or an exception
                        // falls back to generating a 200 by 200 code from the same string.
                        try {
                            Bitmap bitmap = Base64Object.base64ToBitmap(qrCodeUrl);
                            if (bitmap == null) {
                                bitmap = BitmapUtil.createBarcode(qrCodeUrl, 200, 200);
                            }
                            qrCode.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            qrCode.setImageBitmap(BitmapUtil.createBarcode(qrCodeUrl, 200, 200));
                        }
                        shareImage.setBackground(resource);
                        // Setting this field is what enables the share actions in ShareListener.
                        mShareInfo.bitmap = BitmapUtil.convertViewToBitmap(view, resource.getMinimumWidth(), resource.getMinimumHeight());
                    }
                });
    }


    public void setContext(Context context) {
        mContext = context;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        mShareInfo = shareInfo;
    }

    public void setShareInfoTypeBean(ShareInfoTypeBean shareInfoTypeBean) {
        mShareInfoTypeBean = shareInfoTypeBean;
    }

    /**
     * Only this setter returns this for chaining; the other setters return nothing.
     */
    public ShareImage setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        return this;
    }

    /**
     * Logged-in users get their own name in the invitation line; otherwise a fixed inviter name is
     * used.
     */
    private String getShareTxt() {
        if (UserManager.getInstance().isLogin()) {
            return UserManager.getInstance().getUserEntity().getUsername() + "邀你一起学画画";
        }
        return "小熊邀你一起学画画";
    }

    /**
     * Wraps each board action so a click is ignored until shareAfter has produced
     * mShareInfo.bitmap.
     */
    private class ShareListener implements Shareboard.ActionListener {
        private ItemView mItemView;

        private ShareListener(ItemView itemView) {
            this.mItemView = itemView;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onViewClicked(View view) {
            if (mShareInfo.bitmap != null) {
                if (mItemView instanceof SavePicView) {
                    // Saving to the album first asks for storage write permission; the cast
                    // requires mContext to be a WebViewActivity, and on refusal a toast is shown
                    // instead.
                    new RxPermissions((WebViewActivity) mContext)
                            .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    mItemView.onViewClicked(view, mShareInfo);
                                } else {
                                    MyToast.getInstance().showShortToast(mContext, mContext.getString(R.string.no_album_permission));
                                }

                            });
                } else {
                    // Other actions receive the ShareInfo, carrying the rendered bitmap, straight
                    // away.
                    mItemView.onViewClicked(view, mShareInfo);
                }

            }
        }
    }
}
