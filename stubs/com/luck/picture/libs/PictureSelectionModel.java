// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.libs): the settings of one pick, then forResult starts it.
package com.luck.picture.libs;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.libs.engine.ImageEngine;
import com.luck.picture.libs.style.PictureCropParameterStyle;
import com.luck.picture.libs.style.PictureParameterStyle;
import com.luck.picture.libs.style.PictureWindowAnimationStyle;

/**
 * The pick goes through the system gallery or camera and the crop through a plain free-form
 * rectangle, so the settings for the stand-in's missing gallery grid and crop looks (camera
 * tile, selection count and mode, crop frame, circle, rotate and scale) are accepted and not
 * used.
 */
public class PictureSelectionModel {

    final Activity activity;
    final boolean camera;
    ImageEngine engine;
    PictureParameterStyle style;
    PictureWindowAnimationStyle windowAnimationStyle;
    boolean previewImage;
    boolean enableCrop;
    boolean compress;
    boolean showCropGrid;
    int cutOutQuality = 90;
    int minimumCompressSize;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** Loads the picked image on the preview screen. */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    /** Colours of the preview screen. */
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        this.style = style;
        return this;
    }

    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) {
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        this.windowAnimationStyle = style;
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCameraTile) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    /** Shows the picked image for a last confirm before returning it. */
    public PictureSelectionModel previewImage(boolean preview) {
        this.previewImage = preview;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        this.enableCrop = enable;
        return this;
    }

    /** Also returns a compressed copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    /** Lines at the thirds of the crop window. */
    public PictureSelectionModel showCropGrid(boolean show) {
        this.showCropGrid = show;
        return this;
    }

    /** JPEG quality of the cropped image. */
    public PictureSelectionModel cutOutQuality(int quality) {
        this.cutOutQuality = quality;
        return this;
    }

    /** Images up to this many KB are not compressed; the compressed path is then the image itself. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel setCircleDimmedBorderColor(int color) {
        return this;
    }

    public PictureSelectionModel setCircleStrokeWidth(int width) {
        return this;
    }

    /** Starts the pick; the result comes to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        PictureSelectorActivity.sModel = this;
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), requestCode);
        if (windowAnimationStyle != null) {
            activity.overridePendingTransition(windowAnimationStyle.enterAnimation, 0);
        }
    }
}
