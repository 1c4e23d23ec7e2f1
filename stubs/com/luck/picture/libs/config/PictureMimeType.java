// Stand-in for PictureSelector's config.PictureMimeType (com.luck.picture.libs): the kinds of media the picker offers.
package com.luck.picture.libs.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
