package com.drabero.component.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64 text to image.
 */
public class Base64Object {

    /**
     * Returns null when the bytes are not an image; malformed Base64 throws IllegalArgumentException.
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
