// Stand-in for AMap location (com.amap.api.location): a fix from the device's location service, with the place the platform's geocoder found for it.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final Address place;

    public AMapLocation(Location fix, Address place) {
        super(fix);
        this.place = place;
    }

    // only real fixes are delivered, so no fix carries an error
    public int getErrorCode() {
        return 0;
    }

    public String getProvince() {
        return place == null ? "" : text(place.getAdminArea());
    }

    public String getCity() {
        return place == null ? "" : text(place.getLocality());
    }

    public String getDistrict() {
        return place == null ? "" : text(place.getSubLocality());
    }

    public String getStreet() {
        return place == null ? "" : text(place.getThoroughfare());
    }

    public String getStreetNum() {
        return place == null ? "" : text(place.getSubThoroughfare());
    }

    public String getAddress() {
        return place == null || place.getMaxAddressLineIndex() < 0 ? "" : text(place.getAddressLine(0));
    }

    // a part the place lacks reads as empty
    private static String text(String part) {
        return part == null ? "" : part;
    }
}
