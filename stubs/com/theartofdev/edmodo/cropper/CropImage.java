// Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper): starts the crop screen and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "cropper.source";
    static final String EXTRA_GUIDELINES = "cropper.guidelines";
    static final String EXTRA_PADDING_RATIO = "cropper.paddingRatio";
    static final String EXTRA_QUALITY = "cropper.quality";
    static final String EXTRA_RESULT_URI = "cropper.resultUri";
    static final String EXTRA_CROP_RECT = "cropper.cropRect";
    static final String EXTRA_ERROR = "cropper.error";

    private CropImage() {
    }

    /**
     * @param source the image to crop, read through the content resolver
     */
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * The crop screen's result, or null when there is no result intent (cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Rect) data.getParcelableExtra(EXTRA_CROP_RECT),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Intent mIntent = new Intent();

        private ActivityBuilder(Uri source) {
            mIntent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mIntent.putExtra(EXTRA_GUIDELINES, guidelines);
            return this;
        }

        /**
         * How far the first crop window stays inside the image, as a share of its width and
         * height on each side: 0 starts with the whole image.
         */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            mIntent.putExtra(EXTRA_PADDING_RATIO, ratio);
            return this;
        }

        /** JPEG quality of the cropped image, 0 to 100. */
        public ActivityBuilder setOutputCompressQuality(int quality) {
            mIntent.putExtra(EXTRA_QUALITY, quality);
            return this;
        }

        /** The result comes back to the activity under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            mIntent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(mIntent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;
        private final Rect mCropRect;
        private final Exception mError;

        ActivityResult(Uri uri, Rect cropRect, Exception error) {
            mUri = uri;
            mCropRect = cropRect;
            mError = error;
        }

        /** The file of the cropped image. */
        public Uri getUri() {
            return mUri;
        }

        /** The cropped part, in pixels of the source image. */
        public Rect getCropRect() {
            return mCropRect;
        }

        public Exception getError() {
            return mError;
        }
    }
}
