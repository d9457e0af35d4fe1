/*
 * Robolectric shadow for Geocoder that reports itself present and answers reverse lookups from a
 * static list set by answer. The list outlives a test until answer is called again.
 */
package llbt.ccb.dxga;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;

/** 测试用的地理编码（robolectric.properties 里登记）：本机位置查到测试定下的地点；Robolectric 自带的只回空 */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    private static List<Address> places = Arrays.asList();

    /** 此后每次查到的地点；不给即查不到 */
    public static void answer(Address... found) {
        places = Arrays.asList(found);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Caps the reply at maxResults: with 3 places and maxResults 1, only the first is
        // returned.
        return places.subList(0, Math.min(maxResults, places.size()));
    }
}
