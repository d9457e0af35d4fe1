// Stand-in for the maker's map module (com.symetor.fintech.commons.map.amap.utils): locates once from the device's last fix and its address (android.location.Geocoder); no fix or no address gives null.
package com.symetor.fintech.commons.map.amap.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.symetor.fintech.commons.map.amap.LocationInfoBean;

import java.util.List;

public class PositioningUtils {
    private final Context context;

    public interface OnListener {
        void positioningResult(LocationInfoBean bean);
    }

    public PositioningUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(OnListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Location fix = lastFix();
        new Thread(() -> {
            LocationInfoBean bean = null;
            if (fix != null && Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        bean = new LocationInfoBean(a.getAdminArea(), a.getAddressLine(0));
                    }
                } catch (Exception e) {
                    // no address for this fix
                }
            }
            LocationInfoBean result = bean;
            main.post(() -> listener.positioningResult(result));
        }).start();
    }

    private Location lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException e) {
                // no location permission: no fix
            }
        }
        return best;
    }
}
