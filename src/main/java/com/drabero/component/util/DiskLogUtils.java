/*
 * Appends timestamped entries to log files grouped in one folder per day under the app cache
 * directory, with the work done on the IO thread. A static initializer turns writing off when
 * external storage is not mounted. Otherwise it sets the root path and schedules removal of day
 * folders older than seven days. Folder names follow TimeManager time, while each entry's header
 * line uses the device clock.
 */
package com.drabero.component.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.drabero.component.SDKProvider;
import com.welravel.base.utils.TimeManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 写日志
 */
public class DiskLogUtils {
    private static final String TAG = "DISK_LOGS";
    private static String mPath;
    /**
     * Cleared only in the static initializer; while false, every write call returns at once.
     */
    private static boolean isWrite = true;

    static {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            isWrite = false;
        } else {
            mPath = FileUtil.getCacheDir(SDKProvider.getSDKContext()) + "/logs";
            deleteCache();
        }
    }

    /**
     * Each msg string becomes one line in "<fileName>.log" inside today's folder, below a header
     * line; a null or empty fileName writes nothing.
     */
    public static void writeLogByFileName(String fileName, String... msg) {
        if (!isWrite || TextUtils.isEmpty(fileName)) return;
        ThreadUtils.doOnIOThread(() -> {
            // The folder follows TimeManager time and the header follows the system clock, so near
            // midnight the two can name different days.
            long time = TimeManager.getCurrentTime();
            long currentTime = System.currentTimeMillis();
            // 初始化文件路径，若有新的日期文件产生，建立新文件夹
            File file = new File(mPath);
            // mkdir creates only one level, so the root is made before the day folder.
            if (!file.exists()) {
                file.mkdir();
            }
            file = new File(mPath + folderName(time));
            if (!file.exists()) {
                file.mkdir();
            }
            String fName = "/" + fileName + ".log";
            writeToFile(currentTime, mPath + folderName(time) + fName, msg);
        });
    }

    /**
     * The parameter mPath shadows the field and holds the full file path. An existing file is
     * opened in append mode, so repeated calls add entries to it. Each line is also passed to
     * LoggerUtil.i.
     */
    private static void writeToFile(long time, String mPath, String[] msg) {
        BufferedWriter bw = null;
        FileWriter fw = null;
        File file = new File(mPath);
        try {
            if (file.exists()) {
                fw = new FileWriter(file, true);
            } else {
                file.createNewFile();
                fw = new FileWriter(file);
            }
            bw = new BufferedWriter(fw);
            bw.write("__________" + long2String(time, null) + "__________" + "\r\n");
            for (String str : msg) {
                bw.write(str + "\r\n");
                LoggerUtil.i(str);
            }
            bw.flush();
            fw.flush();
        } catch (IOException e) {
            Log.e(TAG, "write logs failed");
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    Log.e(TAG, "write close failed");
                    e.printStackTrace();
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    Log.e(TAG, "write close failed!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null pattern selects the default year_month_day-hour:minute:second format used for entry
     * headers.
     */
    private static String long2String(long timeInMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(
                pattern == null ? "yyyy_MM_dd-HH:mm:ss" : pattern);
        return format.format(timeInMillis);
    }

    /**
     * The leading slash lets the result be appended directly to mPath.
     */
    private static String folderName(long time) {
        SimpleDateFormat format = new SimpleDateFormat("/yyyy_MM_dd");
        return format.format(time);
    }

    private static String fileName(long time) {
        SimpleDateFormat format = new SimpleDateFormat("/HH_mm");
        return format.format(time) + ".log";
    }

    /**
     * Deletes recursively: a directory's children are deleted first, because File.delete fails on
     * a non-empty directory. An entry whose list() is null is deleted as a file.
     */
    private static void delete(File file) {

        if (!file.exists()) {
            return;
        }

        if (file.isFile() || file.list() == null) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            for (File innerFile : files) {
                delete(innerFile);
            }
            file.delete();
        }
    }

    private static void deleteCache() {
        ThreadUtils.doOnIOThread(() -> {
            Date currentDate = new Date(TimeManager.getCurrentTime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
            // listFiles returns null when the root folder does not exist yet, so nothing is
            // deleted on that run.
            File[] files = new File(mPath).listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (checkFolderDate(file, currentDate, format)) {
                        delete(file);
                    }
                }
            }
        });
    }

    /**
     * Parses the last path segment as yyyy_MM_dd, and any name that fails to parse is kept.
     * Example: if today is the tenth, the cutoff is the third at the current time of day. A folder
     * for the third parses to midnight, which is before the cutoff, so it is deleted; a folder for
     * the fourth is kept.
     */
    private static boolean checkFolderDate(File inner, Date currentDate, SimpleDateFormat formatter) {
        try {
            String filePath = inner.getAbsolutePath();
            Date targetDate = formatter.parse(filePath.substring(filePath.lastIndexOf("/") + 1));
            return targetDate.before(getPastDate(-7, currentDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前日期几天前的日期
     *
     * @param past 偏移量
     */
    private static Date getPastDate(int past, Date currentDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // Calendar is lenient by default, so a day-of-year out of range rolls into the next or
        // previous year; -7 early in January lands in the previous December.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        return calendar.getTime();
    }

    /**
     * Today's folder by TimeManager time, the same folder writeLogByFileName writes to.
     */
    public static String getFolder() {
        return mPath + folderName(TimeManager.getCurrentTime());
    }
}
