package com.drabero.component.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps from views, files and QR codes, and saving them as JPEG files.
 */
public class BitmapUtil {

    /** Lays the view out at width x height and draws it; null for an empty size. */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A black-on-white QR code of the text; null if the text cannot be encoded. */
    public static Bitmap createBarcode(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap fileToBitmap(Context context, File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Writes the bitmap to file as JPEG of at most maxKb: the quality goes down first, then the
     * size. False if there is no bitmap or the file cannot be written.
     */
    public static boolean mixCompress(Bitmap bitmap, File file, int maxKb) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        while (out.size() / 1024 > maxKb && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (OutputStream fileOut = new FileOutputStream(file)) {
            out.writeTo(fileOut);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves into the app's picture folder; the file's path, or null. */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        return saveBitmap2Album(context, bitmap, FileUtil.getPictureSavePath(context));
    }

    /** Saves into the folder dir under a time-stamped name; the file's path, or null. */
    public static String saveBitmap2Album(Context context, Bitmap bitmap, String dir) {
        File file = save(bitmap, dir);
        return file == null ? null : file.getAbsolutePath();
    }

    /** As above, the saved file as a Uri for the cropper; null if it was not saved. */
    public static Uri saveBitmap2Album(Activity activity, Bitmap bitmap, String dir) {
        File file = save(bitmap, dir);
        return file == null ? null : Uri.fromFile(file);
    }

    private static File save(Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
