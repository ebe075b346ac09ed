/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Each getter and
 * setter reads or writes a single key through prefs, which fetches the file from App.instance on
 * every call. Writes use apply, so they show in memory at once and reach disk in the background.
 */
package com.lantavio.tender.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantavio.tender.App;

/**
 * What the app keeps between runs, in SharedPreferences. Strings answer "" when never stored
 * (the token goes into request headers, which refuse null); getISfirst answers true until
 * putISfirst(false).
 */
public class UserConfig {
    private static final String PREFS = "user_config";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone";
    private static final String PROJECT_ID = "projectID";
    private static final String MAILBOX = "mailbox";
    private static final String IS_FIRST = "isFirst";
    private static UserConfig instance;

    private UserConfig() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized UserConfig getInstance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // App.instance must be set before the first read or write here.
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        // A null value is stored as "", the same answer as a key never stored, so getters cannot
        // tell the two apart.
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void putToken(String token) {
        put(TOKEN, token);
    }

    public String getPhone() {
        return get(PHONE);
    }

    public void putPhone(String phone) {
        put(PHONE, phone);
    }

    public String getProjectID() {
        return get(PROJECT_ID);
    }

    public void putProjectID(String projectID) {
        put(PROJECT_ID, projectID);
    }

    public String getMailbox() {
        return get(MAILBOX);
    }

    public void putMailbox(String mailbox) {
        put(MAILBOX, mailbox);
    }

    public boolean getISfirst() {
        return prefs().getBoolean(IS_FIRST, true);
    }

    public void putISfirst(boolean isFirst) {
        prefs().edit().putBoolean(IS_FIRST, isFirst).apply();
    }
}
