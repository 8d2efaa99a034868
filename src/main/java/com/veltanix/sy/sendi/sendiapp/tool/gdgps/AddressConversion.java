package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;

/**
 * 逆地理编码: looks up the address of an AMap (GCJ-02) point with GeocodeSearch and reports it
 * to the listener together with the type the caller passed in.
 */
public class AddressConversion {

    // 搜索半径(米)
    private static final float SEARCH_RADIUS = 200;

    private AddressConversionListener conversionListener;

    /**
     * One listener for all lookups. Setting a new one also receives answers to searches already
     * started.
     */
    public void setConversionListener(AddressConversionListener conversionListener) {
        this.conversionListener = conversionListener;
    }

    /**
     * Starts an asynchronous lookup; the answer arrives on the main thread.
     *
     * @param point 高德坐标
     * @param type  handed back unchanged, so one listener can tell its lookups apart
     */
    public void searchAddress(LatLonPoint point, final int type) {
        // One search object per lookup, so each answer keeps the type of its own request.
        GeocodeSearch geocodeSearch = new GeocodeSearch(Config.appContext);
        // The listener is attached before the search starts, so no answer can arrive unheard.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                // Read when the answer comes; a listener cleared in the meantime drops it.
                if (conversionListener == null) return;
                String address = null;
                // A failure is an unsuccessful code, or a result without an address.
                if (resultCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null) {
                    address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                } else {
                    TrustLog.log("逆地理编码失败:" + resultCode);
                }
                // An empty address counts as none. On every miss the listener gets false and null,
                // with the type unchanged.
                if (address != null && !address.equals("")) {
                    conversionListener.onConversionResult(true, address, type);
                } else {
                    conversionListener.onConversionResult(false, null, type);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
            }
        });
        // GeocodeSearch.AMAP marks the point as already in AMap coordinates, so it is not
        // converted. The search reaches SEARCH_RADIUS = 200 m around it.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, SEARCH_RADIUS, GeocodeSearch.AMAP));
    }

    /**
     * 地址转换结果监听
     */
    public interface AddressConversionListener {
        /**
         * @param status        true when an address was found
         * @param addressString the address, null when none was found
         * @param type          the type given to searchAddress
         */
        void onConversionResult(boolean status, String addressString, int type);
    }
}
