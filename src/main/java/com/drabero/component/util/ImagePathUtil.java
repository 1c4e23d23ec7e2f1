package com.drabero.component.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind an image Uri.
 */
public class ImagePathUtil {

    /** A file Uri gives its path, a media Uri the path the media store holds; else null. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LoggerUtil.e("getImageAbsolutePath failed: " + uri);
        }
        return null;
    }

    /** The same for a path or Uri given as text; a plain path comes back as it is. */
    public static String getImageAbsolutePath(Context context, String path) {
        return path == null ? null : getImageAbsolutePath(context, Uri.parse(path));
    }
}
