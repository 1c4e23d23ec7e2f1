/*
 * Launches the picture library in one of two modes: gallery selection with request code 188 or
 * direct camera capture with request code 909. Both apply Glide loading, the app's own style
 * subclasses, slide animations, a circular freestyle crop and compression. The chosen image comes
 * back through the calling Activity's result callback, and the two request codes tell the sources
 * apart. The Context passed in is cast to Activity, so an Application or Service context throws
 * ClassCastException.
 */
package com.drabero.artaiclass.picturelib;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.style.PictureWindowAnimationStyle;
import com.drabero.artaiclass.R;

public class MyPictureSelector {

    /**
     * 从相册中获取裁剪的图片
     * @param context
     */
    public void openAlbum(Context context) {
        // Picks one image from the gallery with no camera tile (maxSelectNum 1), then opens the
        // crop screen. The crop shows no frame or grid, only a circular dimmed layer with a
        // 5-pixel border in the app color. Crop output uses quality 90, and files under 100 KB
        // skip compression.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(new PictureParameterStyle(context))
                .setPictureCropStyle(new PictureCropParameterStyle(context))
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle(R.anim.public_activity_left_in, R.anim.public_activity_right_out))
                .isCamera(false)
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .isDragFrame(true)
                .scaleEnabled(true)	// 裁剪是否可放大缩小图片
                .showCropFrame(false) 	// 是否显示裁剪边框
                .showCropGrid(false) 	// 是否显示裁剪边框网格
                .cutOutQuality(90)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .setCircleDimmedBorderColor(ContextCompat.getColor(context, R.color.public_app_color))
                .setCircleStrokeWidth(5)
                .forResult(188);
    }

    /**
     * 从相机中获取裁剪的图片
     * @param context
     */
    public void openCamera(Context context) {
        // Uses the same crop, style and compression chain as openAlbum but starts from the camera.
        // No selection count or minimum compress size is set here, so the library defaults apply.
        // The result arrives under 909 rather than 188.
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(new PictureParameterStyle(context))
                .setPictureCropStyle(new PictureCropParameterStyle(context))
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle(R.anim.public_activity_left_in, R.anim.public_activity_right_out))
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .isDragFrame(true)
                .scaleEnabled(true)	// 裁剪是否可放大缩小图片
                .showCropFrame(false) 	// 是否显示裁剪边框
                .showCropGrid(false) 	// 是否显示裁剪边框网格
                .cutOutQuality(90)
                .setCircleDimmedBorderColor(ContextCompat.getColor(context, R.color.public_app_color))
                .setCircleStrokeWidth(5)
                .forResult(909);
    }

}
