package com.lantavio.tender.utils;

import com.lantavio.tender.App;

public class PhoneUtil {
    /**
     * This package's versionName (sent to the upgrade check); "1.0" when it cannot be read.
     */
    public static String getAppVersion() {
        try {
            String name = App.instance.getPackageManager()
                    .getPackageInfo(App.instance.getPackageName(), 0).versionName;
            return StringUtils.isNotNull(name) ? name : "1.0";
        } catch (Exception e) {
            return "1.0";
        }
    }
}
