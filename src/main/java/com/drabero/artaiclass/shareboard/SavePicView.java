/*
 * Share-board entry that saves the shared picture to the device. On click it reports the start to
 * the callback, then saves an in-memory bitmap and downloads and copies a remote image, each on
 * its own new thread; when the share data has both, both are saved.
 */
package com.drabero.artaiclass.shareboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.drabero.commonlib.widget.MyToast;

import java.io.File;

/**
 * 保存图片到本地
 */
public class SavePicView extends ItemView {

    public SavePicView(Context context, ShareInfo shareInfo) {
        super(context, shareInfo);
    }

    public void setIcon(ImageView iv_icon) {
        iv_icon.setImageResource(R.drawable.shareboard_lb_download);
    }

    public void setContent(TextView view) {
        view.setText("保存图片");
    }

    @Override
    public void onViewClicked(View view, final ShareInfo data) {
        // Missing share data stops here with a toast, before the callback hears a start.
        if (data == null) {
            MyToast.getInstance().showShortToast(getContext(), "分享数据错误");
            return;
        }
        // Only the start is reported from this class; no success callback is made here.
        if (mCallback != null) {
            mCallback.onStartShare();
        }
        if (data.bitmap != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Utils.saveBitmap(getContext(), data.bitmap);
                }
            }).start();
        }

        if (!TextUtils.isEmpty(data.imageUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = null;
                    try {
                        // Glide's get() blocks until the file is downloaded at original size,
                        // which is why this runs off the main thread.
                        file = Glide.with(getContext())
                                .load(data.imageUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL,
                                        Target.SIZE_ORIGINAL)
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Utils.copyFile(getContext(), file);
                }
            }).start();
        }
    }
}
