package com.drabero.component.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a course's local content.json.
 */
public class JsonUtil {

    /**
     * The file's text as UTF-8, or null when it cannot be read.
     */
    public static String getJson(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LoggerUtil.e("getJson failed: " + filePath);
            return null;
        }
    }
}
