package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位: wraps an AMapLocationClient that takes one fix of the phone, with its address, and
 * reports it to a PositioningListener.
 */
public class GpsPositioning {

    /**
     * Holds the latest client only; each call replaces it.
     */
    private AMapLocationClient locationClient;

    /**
     * Starts a single location; the listener hears once, success or failure.
     */
    public void startLocation(Context context, final PositioningListener listener) {
        // A client from an earlier call is let go before the new one starts.
        if (locationClient != null) locationClient.onDestroy();
        // The application context keeps the client from holding on to the calling screen.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode stops the client after one result, so the listener hears exactly once per
        // call.
        option.setOnceLocation(true);
        // Without this the result carries no address fields.
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Any error code other than LOCATION_SUCCESS goes to onLocationFailure.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    listener.onLocationSuccess(aMapLocation);
                } else {
                    listener.onLocationFailure(aMapLocation);
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * 定位结果监听
     */
    public interface PositioningListener {
        void onLocationSuccess(AMapLocation aMapLocation);

        /**
         * aMapLocation.getErrorCode() tells why.
         */
        void onLocationFailure(AMapLocation aMapLocation);
    }
}
