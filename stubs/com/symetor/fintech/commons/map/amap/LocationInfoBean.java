// Stand-in for the maker's map module (com.symetor.fintech.commons.map.amap): a located place.
package com.symetor.fintech.commons.map.amap;

public class LocationInfoBean {
    private final String province;
    private final String locationInfo;

    public LocationInfoBean(String province, String locationInfo) {
        this.province = province;
        this.locationInfo = locationInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getLocationInfo() {
        return locationInfo;
    }
}
