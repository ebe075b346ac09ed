/*
 * Holds the fixed server, download and H5 page addresses that the network layer joins with
 * endpoint paths; the two non-final address fields can be replaced at runtime.
 */
package com.lantavio.tender.network;

public class Api {

    public static boolean stepTest = false;

    public static final String BASE_URL = "http://www.bidding-portal.example/dlgj/";
    public static  String BASE_SHARE_H5 = "http://www.bidding-portal.example/wxgzh/dist/index.html";

    public static final String BASE_DOWN_URL = "http://cdn.bidding-files.example/";

    public static final String BASE_FILINGPHOTO_URL = BASE_URL + "file/download/";  //备案登记照片动态查询

    public static final String H5_BASE_URL = "http://www.bidding-portal.example/wxgzh/dists/index.html#/";

    /**
     * The value ends at mobile=, so appending a phone number completes the query string.
     */
    public static  String GUARANTEE_H5 = "http://mobile.guarantee-service.example/#/apploginorder?appKey=YOUR_APP_KEY&appSecret=YOUR_APP_SECRET&mobile=";

}
