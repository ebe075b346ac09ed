/*
 * Measures and empties the app's cache folders. Both public methods start at the internal cache
 * dir, and at the external one only while storage reports mounted. getTotalCacheSize adds up file
 * lengths recursively and formats the total in 1024-based units. clearAllCache deletes everything
 * below each root but keeps the root folders.
 */
package com.lantavio.tender.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches: its internal cache dir (image cache included) and its
 * external one when mounted.
 */
public class CacheUtil {
    /**
     * The size as shown in 我的: "0 M" when empty, else e.g. "12.50 K", "3.20 M", "1.02 G".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null, and a null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a folder cannot be read, so such a folder adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty folder. A
                // failed delete is ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        if (size <= 0) {
            return "0 M";
        }
        // Example: 13107 bytes is 12.80 K, and 3355443 bytes is 3276.8 K, so it goes on to 3.20 M.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2f K", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2f M", mb);
        }
        return String.format(Locale.US, "%.2f G", mb / 1024);
    }
}
