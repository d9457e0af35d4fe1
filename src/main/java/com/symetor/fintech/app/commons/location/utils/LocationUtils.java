package com.symetor.fintech.app.commons.location.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 单次定位：取得位置后以 LocationInfo 事件发出（from 标明发起方）
 */
public class LocationUtils {

    public static void location(final String from, Context context) {
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.stopLocation();
                client.onDestroy();
                LocationInfo info = new LocationInfo();
                info.setFrom(from);
                info.setSuccess(location != null && location.getErrorCode() == 0);
                if (location != null) {
                    info.setLatitude(location.getLatitude());
                    info.setLongitude(location.getLongitude());
                    info.setProvince(location.getProvince());
                    info.setCity(location.getCity());
                    info.setDistrict(location.getDistrict());
                    info.setStreet(location.getStreet());
                    info.setStreetNum(location.getStreetNum());
                    info.setAddress(location.getAddress());
                }
                EventBus.getDefault().post(info);
            }
        });
        client.startLocation();
    }
}
