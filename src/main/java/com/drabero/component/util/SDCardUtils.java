package com.drabero.component.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Storage helpers: free space, deleting, and unpacking course zips.
 */
public class SDCardUtils {

    private static final SDCardUtils INSTANCE = new SDCardUtils();

    public interface IProgress {
        /** Percent of the uncompressed bytes written, 0-100, reported when it changes. */
        void onProgress(int percent);

        void onError(String msg);

        void onDone();
    }

    private SDCardUtils() {
    }

    public static SDCardUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Free space in MB on the storage that holds the app's files (the course folders).
     */
    public long getFreeDisk() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes() / (1024 * 1024);
    }

    public void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Deletes the folder with everything in it. */
    public void deleteDirectory(String path) {
        delete(new File(path));
    }

    private void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Unpacks zipPath into outDir, keeping the zip's folders. Runs on the calling thread, and so
     * do the callbacks: onProgress as it goes, then onDone, or onError once if the zip cannot
     * be read or written out.
     */
    public void unZip(String zipPath, String outDir, IProgress progress) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            long total = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                total += Math.max(0, e.nextElement().getSize());
            }
            long written = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File target = new File(outDir, entry.getName());
                String baseDir = new File(outDir).getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(baseDir) && !targetPath.startsWith(baseDir + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new FileOutputStream(target)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        written += len;
                        int percent = total > 0 ? (int) Math.min(100, written * 100 / total) : 100;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress.onProgress(percent);
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            progress.onError(e.toString());
            return;
        }
        progress.onDone();
    }
}
