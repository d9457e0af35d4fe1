// Stand-in for AMap location (com.amap.api.location): reports only the fixes the device's LocationManager is given, each with its place from the platform's geocoder (no AMap server).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(fix);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        // posted so that a listener set right after startLocation() is called
        handler.post(() -> {
            // AMap reports failures through onLocationChanged with a nonzero error code, but this
            // stub gives the listener nothing when there is no location service, no enabled
            // provider or no permission.
            if (manager == null) {
                return;
            }
            for (String provider : manager.getProviders(true)) {
                try {
                    deliver(manager.getLastKnownLocation(provider));
                    manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                } catch (SecurityException e) {
                    // no location permission: no fix
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (started && fix != null && listener != null) {
            // the place is looked up off the main thread, as AMap does
            new Thread(() -> {
                Address place = placeOf(fix);
                handler.post(() -> {
                    if (started && listener != null) {
                        listener.onLocationChanged(new AMapLocation(fix, place));
                    }
                });
            }).start();
        }
    }

    private Address placeOf(Location fix) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    return found.get(0);
                }
            } catch (IOException e) {
                // no place for this fix
            }
        }
        return null;
    }
}
