/*
 * Measures, formats and clears the app's cached data: Glide's image disk and memory caches, the
 * external image cache folder, and four greenDAO tables reached through GreenDaoManager.
 * getCacheSize walks the folder tree with getFolderSize and turns the byte total into text with
 * getFormatSize. clearAllCache runs the table deletes and then the image clears, with Glide's disk
 * clear and one table delete pushed to an IO thread, so it returns before those finish.
 */
package com.drabero.artaiclass.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.drabero.component.util.ThreadUtils;

import java.io.File;
import java.math.BigDecimal;

/*
 * Describe:缓存数据清理类
 */
public class CacheUtil {

    /**
     * 获取缓存大小
     */
    public String getCacheSize(Context context) {
        // image_manager_disk_cache is Glide's default disk cache folder name, so this reports only
        // the internal image cache, not the whole cache directory.
        try {
            File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
            String cacheSize = getFormatSize(getFolderSize(file));
            return cacheSize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the lookup above throws; a missing folder instead comes back from
        // getFolderSize as 0 and formats as 0.0Byte.
        return "0.0MB";
    }

    /**
     * 清除图片所有缓存
     */
    public void clearImageAllCache(Context context) {
        // The disk clear is queued on an IO thread while the memory clear runs here, so this must
        // be called from the main thread, which Glide requires for clearMemory; the disk clear may
        // still be running when this returns.
        clearImageDiskCache(context);
        clearImageMemory(context);
        String ImageExternalCatchDir = context.getExternalCacheDir() + "/image_manager_disk_cache";
        deleteFolderFile(ImageExternalCatchDir, true);
    }

    /**
     * 清理用户表的缓存
     */
    @SuppressLint("CheckResult")
    public void clearUserCache() {

        GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getSystemLessonManageBeanDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().deleteAll();

    }

    /**
     * 清理所有缓存
     */
    @SuppressLint("CheckResult")
    public void clearAllCache(Context context) {
        //清理用户表
        clearUserCache();
        //清理图片缓存
        clearImageAllCache(context);


        ThreadUtils.doOnIOThread(() -> {
            GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().deleteAll();
        });
    }

    /**
     * 清除Glide图片硬盘缓存
     */
    @SuppressLint("CheckResult")
    private void clearImageDiskCache(Context context) {
        ThreadUtils.doOnIOThread(() -> {
            Glide.get(context).clearDiskCache();
        });
    }

    /**
     * 清理Glide内存缓存
     */
    private void clearImageMemory(Context context) {
        Glide.get(context).clearMemory();
    }


    /*********************************
     * 获取文件大小
     *********************************/

    //获取指定文件大小
    private long getFolderSize(File file) {
        // Sums file lengths depth first; if a folder cannot be listed, listFiles returns null, the
        // loop throws, and the catch returns what was summed so far, which is 0 at the top level.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    //根据路径删除指定的目录或文件，无论存在与否
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // Children go first so each folder is empty before its own delete; a folder is removed
        // only if listFiles then reports it empty, so a child that failed to delete keeps its
        // parent in place.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 如果下面还有文件
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    //单例模式
    private CacheUtil() {
    }

    private static class CacheUtilHolder {
        private final static CacheUtil INSTANCE = new CacheUtil();
    }

    public static CacheUtil getInstance() {
        return CacheUtilHolder.INSTANCE;
    }


    //格式化单位
    private static String getFormatSize(double size) {
        // Divides by 1024 per step and stops at the first unit below 1; 1536 bytes gives kiloByte
        // 1.5 and returns 1.50KB, while 512 bytes returns 512.0Byte unrounded. Other results round
        // half up to two decimals.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
