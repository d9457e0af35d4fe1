package com.symetor.fintech.app.commons.location.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * 定位结果（EventBus 事件），from 为发起定位的页面类名
 */
public class LocationInfo {
    private String from = "";
    private boolean success;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String adCode = "";
    private String address = "";
    private double latitude;
    private double longitude;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 定位结果的 JSON（不含 from）
     */
    public String getLocationJson() {
        JSONObject json = new JSONObject();
        json.put("success", success);
        json.put("province", province);
        json.put("city", city);
        json.put("district", district);
        json.put("street", street);
        json.put("streetNum", streetNum);
        json.put("adCode", adCode);
        json.put("address", address);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        return json.toJSONString();
    }
}
