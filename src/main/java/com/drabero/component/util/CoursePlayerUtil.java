/*
 * Holds one static save-file path that any caller can set and read; it is null until set.
 */
package com.drabero.component.util;

public class CoursePlayerUtil {
    private static String mSaveFilePath;

    public static String getPath() {
        return mSaveFilePath;
    }

    public static void setPath(String path) {
        mSaveFilePath = path;
    }
}
