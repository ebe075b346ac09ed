package com.lantavio.tender.utils;

/**
 * APP_ROOT_PATH: the app's own storage folder, set by App.onCreate to the app's external files
 * dir (its internal files dir when there is no external storage); App also creates its "image"
 * folder, where compressed photos go (APP_ROOT_PATH + "/image/").
 */
public class ConstantCode {
    public static String APP_ROOT_PATH;
}
