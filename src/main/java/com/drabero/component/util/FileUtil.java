package com.drabero.component.util;

import android.content.Context;

import com.drabero.component.constants.Constans;

import java.io.File;

/**
 * The app's folders. Everything lives under the app's own files and cache directories, so no
 * storage permission is needed.
 */
public class FileUtil {

    private static String dir(Context context, String name) {
        File file = new File(context.getFilesDir() + Constans.FILE_SAVE_PATH, name);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /** No trailing separator: callers append "/logs". */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Voice recordings; callers append "/" and the file name. */
    public static String getAudioSavePath(Context context) {
        return dir(context, "audio");
    }

    /** Course zips and their unpacked folders; ends with a separator. */
    public static String getCourseSavePath(Context context) {
        return dir(context, "course") + File.separator;
    }

    /** The shared course resource pack; ends with a separator, file names are appended. */
    public static String getCourseResourcePath(Context context) {
        return dir(context, "resource") + File.separator;
    }

    /** A raw resource id appended to this gives a Uri that MediaPlayerManager plays. */
    public static String getRawPath(Context context) {
        return "android.resource://" + context.getPackageName() + "/";
    }

    public static String getPhotoSavePath(Context context) {
        return dir(context, "photo");
    }

    public static String getPictureSavePath(Context context) {
        return dir(context, "picture");
    }

    public static String getVideoPath(Context context) {
        return dir(context, Constans.VIDEO_SAVE_PATH.substring(1));
    }
}
