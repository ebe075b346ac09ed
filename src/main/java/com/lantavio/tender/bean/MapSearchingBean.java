/*
 * Pairs a mapType string with an isInstall flag, both set together by the single constructor.
 */
package com.lantavio.tender.bean;

public class MapSearchingBean {
    @Override
    public String toString() {
        return "MapSearchingBean{" +
                "mapType='" + mapType + '\'' +
                ", isInstall=" + isInstall +
                '}';
    }

    public String mapType;
    public boolean isInstall;

    public MapSearchingBean(String mapType, boolean isInstall) {
        this.mapType = mapType;
        this.isInstall = isInstall;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public boolean isInstall() {
        return isInstall;
    }

    /**
     * Only the field carries the is prefix; the getter isInstall() returns it.
     */
    public void setInstall(boolean install) {
        isInstall = install;
    }
}
