// Stand-in for PictureSelector (com.luck.picture.libs): takes a photo or picks an image through Android's own intents and returns it as LocalMedia.
package com.luck.picture.libs;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.libs.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT = "picture.selectResult";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    /** The result goes back to this activity's onActivityResult. */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the images on the device. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    /** Takes a new photo with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    /** The images in a picker result; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result != null ? result : new ArrayList<>();
    }
}
