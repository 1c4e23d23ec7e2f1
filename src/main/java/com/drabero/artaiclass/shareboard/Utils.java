/*
 * Writes images into the DCIM folder at the root of external storage and then broadcasts a
 * media-scan request so the gallery picks them up. savePicToGallery writes raw bytes under a
 * caller-given name, copyFile copies an existing file, and saveBitmap JPEG-encodes a bitmap; the
 * last two name the file by the current time in milliseconds. Each one first checks that storage
 * is mounted and reports the result by toast. copyFile and saveBitmap post their toasts through
 * runOnUiThread, so their context must be an Activity, while savePicToGallery shows toasts on the
 * calling thread.
 */
package com.drabero.artaiclass.shareboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.drabero.commonlib.widget.MyToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    // 图库文件夹
    public static final String GALLERY_PATH = "DCIM";

    /**
     * 图片字节保存到系统相册
     */
    public static void savePicToGallery(Context context, String imageName, byte[] bytes) {
        // Any state other than MEDIA_MOUNTED, such as read-only or removed, goes straight to the
        // permission toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + GALLERY_PATH;
            File dirDir = new File(dirPath);

            // The mkdirs result is not checked; if the folder cannot be created, opening the
            // stream throws IOException and the failure toast is shown.
            if (!dirDir.exists()) {
                dirDir.mkdirs();
            }

            // An existing file with the same name in DCIM is overwritten.
            File file = new File(dirPath, imageName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);

                fos.write(bytes);
                // Closing here and again in finally is harmless, since a second close on a
                // FileOutputStream does nothing.
                fos.close();
                // 图片保存到SD成功后，发送一条广播到系统媒体库，可尽快让系统媒体库扫描到该图片
                Uri uri = Uri.fromFile(file);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                MyToast.getInstance().showShortToast(context, "保存失败");
                // Returning skips the success toast; the finally block still runs first.
                return;
            } finally {
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            MyToast.getInstance().showShortToast(context, "图片已保存到相册");
        } else {
            MyToast.getInstance().showShortToast(context, "保存失败，请查看SD卡读写权限");
        }
    }

    /**
     * 将本地文件保存的系统相册
     */
    public static void copyFile(final Context context, File file) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + GALLERY_PATH;
            File dirDir = new File(dirPath);

            if (!dirDir.exists()) {
                dirDir.mkdirs();
            }

            // Two saves in the same millisecond get the same name, and the second overwrites the
            // first.
            File destFile = new File(dirPath, System.currentTimeMillis() + ".jpg");
            InputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(file);
                fos = new FileOutputStream(destFile);

                // Copies in 8 KB chunks; read returns -1 at end of file, and len limits each write
                // to the bytes read, so a short last chunk is not padded.
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }

                // 图片保存到SD成功后，发送一条广播到系统媒体库，可尽快让系统媒体库扫描到该图片
                Uri uri = Uri.fromFile(destFile);
                // FileOutputStream is unbuffered, so the bytes are already in the file when the
                // scan is requested, even though the streams close only in finally.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.getInstance().showShortToast(context, "保存失败");
                    }
                });
                // Stops before the success toast below; both streams are still closed in finally.
                return;
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.getInstance().showShortToast(context, "图片已保存到相册");
                }
            });
        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.getInstance().showShortToast(context, "保存失败，请查看SD卡读写权限");
                }
            });
        }
    }

    /**
     * 将bitmap以图片形式保存到本地
     */
    public static void saveBitmap(final Context context, Bitmap bitmap) {
        // A null bitmap returns silently, with no file and no toast.
        if (null == bitmap) {
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + GALLERY_PATH;
            File dirDir = new File(dirPath);

            if (!dirDir.exists()) {
                dirDir.mkdirs();
            }

            final File file = new File(dirPath, System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality; the boolean result of compress is
                // ignored, so a failed encode still reaches the success path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 图片保存到SD成功后，发送一条广播到系统媒体库，可尽快让系统媒体库扫描到该图片
                        Uri uri = Uri.fromFile(file);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        MyToast.getInstance().showShortToast(context, "图片已保存到相册");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.getInstance().showShortToast(context, "保存失败");
                    }
                });
            } finally {
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.getInstance().showShortToast(context, "保存失败，请查看SD卡读写权限");
                }
            });
        }

    }
}
