package com.drabero.component.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Upright images for upload.
 */
public class ImageUtils {

    /**
     * Whether the picker's compressor wrote this file: its results carry "compress" in their
     * path and are already upright.
     */
    public static boolean isCompressImage(String path) {
        return path != null && path.toLowerCase().contains("compress");
    }

    /** The rotation in degrees that the EXIF orientation asks for; 0 for none or no EXIF. */
    public static int getExifOrientation(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as JPEG to path; false if it cannot be written. */
    public static boolean createNewFile(String path, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
