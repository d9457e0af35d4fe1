// Stand-in for AMap location (com.amap.api.location): reports only the fixes the device's LocationManager is given (no AMap server).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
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
            listener.onLocationChanged(new AMapLocation(fix));
        }
    }
}
