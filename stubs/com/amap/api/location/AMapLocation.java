// Stand-in for AMap location (com.amap.api.location): a fix from the device's location service.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location fix) {
        super(fix);
    }

    // only real fixes are delivered, so no fix carries an error
    public int getErrorCode() {
        return 0;
    }
}
