// Device stand-in: the position fix of the Baidu location API (com.baidu.location.BDLocation),
// reduced to the administrative area the app uses.
package com.baidu.location;

public class BDLocation {
    private final String province;
    private final String city;
    private final String adCode;

    public BDLocation(String province, String city, String adCode) {
        this.province = province;
        this.city = city;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
