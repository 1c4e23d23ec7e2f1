package com.drabero.component.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Course file checks, URL query parsing and random picks.
 */
public class CommonUtil {

    private static final String ZIP = ".zip";
    private static final Random RANDOM = new Random();

    /**
     * The query parameters of a URL, values left encoded as they stand in the URL (the bridge
     * decodes its "json" value itself). Null when the URL has no query.
     */
    public static Map<String, String> getParameterMap(String url) {
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** An index in [0, size). */
    public static int getRandomNum(int size) {
        return RANDOM.nextInt(size);
    }

    /** The last path segment, e.g. "xyz.zip" for "a/b/xyz.zip"; null for null. */
    public static String getCourseName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The unpacked folder of a course zip, ending with a separator, when it is on disk; "" when
     * the course still has to be downloaded.
     */
    public static String isClassNeedDownload(Context context, String zipName) {
        if (TextUtils.isEmpty(zipName)) {
            return "";
        }
        String savePath = FileUtil.getCourseSavePath(context);
        if (isFileFolderExit(savePath, zipName)) {
            return savePath + stripZip(zipName) + File.separator;
        }
        return "";
    }

    /** Whether the file dir/name exists, e.g. a partly downloaded zip. */
    public static boolean isFileExit(String dir, String name) {
        return !TextUtils.isEmpty(name) && new File(dir, name).isFile();
    }

    /** Whether the folder that the zip "name" unpacks to exists in dir. */
    public static boolean isFileFolderExit(String dir, String name) {
        return !TextUtils.isEmpty(name) && new File(dir, stripZip(name)).isDirectory();
    }

    private static String stripZip(String name) {
        return name.endsWith(ZIP) ? name.substring(0, name.length() - ZIP.length()) : name;
    }
}
