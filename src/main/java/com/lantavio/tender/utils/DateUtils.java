package com.lantavio.tender.utils;

import java.util.Date;

public class DateUtils {
    /**
     * True when the date is already past (e.g. a VIP end time that has expired).
     */
    public static boolean dateBeforNow(Date date) {
        return date.before(new Date());
    }
}
