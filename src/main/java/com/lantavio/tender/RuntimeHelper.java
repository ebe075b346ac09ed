package com.lantavio.tender;

/**
 * What the location client last reported (App fills it). locationProvinceCityData holds the
 * province name at [0] and the city at [1]; both stay null until a fix arrives, and HomeFragment
 * then falls back to 北京市. locationProvinceAdCode is the province's code, e.g. "110000".
 */
public class RuntimeHelper {
    public static String[] locationProvinceCityData = new String[2];
    public static String locationProvinceAdCode;
}
