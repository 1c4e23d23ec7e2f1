package com.drabero.artaiclass.shareboard;

import android.util.Base64;

/**
 * Decodes the Base64 images that H5 pages hand over for sharing.
 */
public class Base64Util {

    /** Accepts a "data:image/...;base64," prefix; malformed Base64 throws IllegalArgumentException. */
    public static byte[] decode(String base64) {
        return Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
    }
}
