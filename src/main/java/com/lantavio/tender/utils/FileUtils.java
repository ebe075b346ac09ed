package com.lantavio.tender.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /**
     * The folder downloads go to: "download" in the app's external files dir (internal files dir
     * when there is no external storage); created when missing.
     */
    public static String getDownLoadRootPath(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The file name in a URL: what follows the last "/", without any "?query" or "#fragment".
     */
    public static String getFileUrl2Name(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
