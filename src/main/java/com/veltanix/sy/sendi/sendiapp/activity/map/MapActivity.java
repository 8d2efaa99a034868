/*
 * Map screen showing the car and the user on an AMap view, with both addresses, the distance
 * between them, a walking route and a find-vehicle command. A location fix reaches
 * locationSuccess, which reverse-geocodes the user's point as type 2. That address result triggers
 * seachCarLocation. The car position arrives as the reply with request code 52, which places the
 * car marker, sets carLatLng, geocodes the car as type 1 and recomputes the distance. carLatLng
 * and userLocation are the shared state: updateDistance and the route search act only when both
 * are set. The navigation dialog's yes path also opens a flash/honk dialog, whose choice is posted
 * with request code 36.
 */
package com.veltanix.sy.sendi.sendiapp.activity.map;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.map.track.GPSTrackActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultCarLocationBean;
import com.veltanix.sy.sendi.sendiapp.tool.dialog.TrustDialog;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.DrawLiner;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.AddressConversion;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.CameraHelper;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.route.RouteController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

public class MapActivity extends BaseActivity {

    @BindView(R.id.map_back_btn)
    ImageButton mapBackBtn;
    @BindView(R.id.map_car_location_btn)
    ImageView mapCarLocationBtn;
    @BindView(R.id.map_my_location_btn)
    ImageView mapMyLocationBtn;
    @BindView(R.id.map_choose_type_btn)
    ImageView mapChooseTypeBtn;
    @BindView(R.id.map_distance_tv)
    TextView mapDistanceTv;
    @BindView(R.id.map_car_address_tv)
    TextView mapCarAddressTv;
    @BindView(R.id.map_my_address_tv)
    TextView mapMyAddressTv;
    @BindView(R.id.map_navigation_btn)
    LinearLayout mapNavigationBtn;
    @BindView(R.id.map_my_tracking_btn)
    ImageView mapMyTrackingBtn;

    /**
     * Built in initView around baseAmap, so it is null before initView runs.
     */
    private RouteController routePlan;
    /**
     * True while the satellite layer is shown. The map-type button flips it and the layer
     * together.
     */
    private boolean isMapType = false;
    private AddressConversion conversionLocation;
    private String carAddress;
    /**
     * The car position after coordinateTransformation. It stays null until a code 52 reply with a
     * nonzero latitude arrives, and while it is null the route search and distance are skipped.
     */
    private LatLng carLatLng;

    /**
     * The dialog from the last vehicle-control action, kept so a successful code 36 reply can
     * dismiss it.
     */
    private Dialog mDialog;

    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.map_back_btn:
                finish();
                break;
            case R.id.map_car_location_btn:
                seachCarLocation();
                break;
            case R.id.map_my_location_btn:
                if (userLocation != null) {
                    // A latitude of exactly 0 is treated like a missing fix. Both cases show the
                    // same GPS snackbar.
                    if (userLocation.getLatitude() != 0) {
                        clearAmap(baseAmap);
                        CameraHelper.moveCamera(baseAmap, userLocation.getLatitude(), userLocation.getLongitude());
                    } else {
                        showSnackbar(mapCarLocationBtn, "定位失败,请确定GPS是否打开!");
                    }
                } else {
                    showSnackbar(mapCarLocationBtn, "定位失败,请确定GPS是否打开!");
                }
                break;
            case R.id.map_my_tracking_btn:
                startActivity(new Intent(context, GPSTrackActivity.class));
                break;
            case R.id.map_choose_type_btn:
                if (!isMapType) {
                    isMapType = true;
                    baseAmap.setMapType(AMap.MAP_TYPE_SATELLITE);
                } else {
                    isMapType = false;
                    baseAmap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.map_navigation_btn:
                showInfoDialog(context, "提示", "是否使用路径规划?", "是", "否", false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void infoDialogOnclickYes(boolean finish) {
        // The vehicle control dialog opens even when the route search below is skipped for lack of
        // the phone's or the car's position.
        trustDialog.showMapControllCarDialog(activity, controllCarDialogListener);
        if (userLocation == null) {
            showSnackbar(mapCarLocationBtn, "定位失败,请确定GPS是否打开!");
        } else if (carLatLng != null) {
            // Walking mode from the user's point to the car. The result lands in
            // routePlanListener.onWalkResult.
            routePlan.searchRoute(routePlan.walkMode, new LatLonPoint(userLocation.getLatitude(), userLocation.getLongitude()), new LatLonPoint(carLatLng.latitude, carLatLng.longitude), true);

        } else {
            showSnackbar(getWindow().getDecorView(), "车辆位置有误,请查询车辆位置!", Color.YELLOW, Color.RED);
        }
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        baseMapView = (MapView) findViewById(R.id.base_map);
        // The MapView receives onCreate with the saved state before initMapView and initMap work
        // on the map.
        baseMapView.onCreate(savedInstanceState);

        initMapView();
        initMap();
        baseSetOnClick(mapBackBtn);
        baseSetOnClick(mapCarLocationBtn);
        baseSetOnClick(mapMyLocationBtn);
        baseSetOnClick(mapChooseTypeBtn);
        baseSetOnClick(mapNavigationBtn);
        baseSetOnClick(mapMyTrackingBtn);

        conversionLocation = new AddressConversion();
        conversionLocation.setConversionListener(conversionLocationAddressListener);
        // RouteController is given baseAmap as it stands after initMapView and initMap.
        routePlan = new RouteController(baseAmap, context);
        routePlan.setResultListener(routePlanListener);


    }

    private AddressConversion.AddressConversionListener conversionLocationAddressListener = new AddressConversion.AddressConversionListener() {
        @Override
        public void onConversionResult(boolean success, String address, int type) {
            // A failed conversion is dropped with no message, and the address text keeps its old
            // value.
            if (success) {
                // type 1 is the car's address, otherwise the user's own
                if (type == 1) {
                    carAddress = address;
                    mapCarAddressTv.setText(carAddress);
                } else {
                    mapMyAddressTv.setText(address);

                    // Every resolved user address starts a fresh car lookup, so the car position
                    // refreshes each time the user's address comes back.
                    seachCarLocation();
                }

            }
        }
    };

    @Override
    protected void locationSuccess(Location locationData) {
        conversionLocation.searchAddress(new LatLonPoint(locationData.getLatitude(), locationData.getLongitude()), 2);
        // The address lookup answers later through the listener. updateDistance does not wait for
        // it.
        updateDistance();
    }

    private void updateDistance() {
        // Does nothing until both positions are known.
        if (userLocation != null && carLatLng != null) {
            LatLng userLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
            float distanceMeters = DrawLiner.getDistance(userLatLng, carLatLng);
            // Float division, for example 2350 m gives 2.35 km before conversionType formats it.
            float distanceKm = distanceMeters / 1000;
            mapDistanceTv.setText(trustTools.conversionType(distanceKm));
        }
    }

    @Override
    public void successCallBeack(Object successData, int requestCode) {
        String resultJson = (String) successData;
        switch (requestCode) {
            case 36:
                // On success the server's info text is shown and the stored control dialog is
                // dismissed. A rejected reply leaves the dialog open.
                ResultBean resultBean = TrustAnalysis.resultTrustBean(resultJson, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), resultJson, mapCarLocationBtn)) {
                    showSnackbar(mapCarLocationBtn, resultBean.getInfo());
                    trustDialog.dissDialog(mDialog);
                }
                break;
            case 52:
                ResultCarLocationBean locationBean = TrustAnalysis.resultTrustBean(resultJson, ResultCarLocationBean.class);
                if (getResultStatus(locationBean.getStatus(), resultJson, getWindow().getDecorView())) {
                    if (locationBean.getContent() != null) {
                        // A latitude of 0 is read as a bad position, not as a real point.
                        if (locationBean.getContent().getLat() != 0) {
                            // 坐标转换
                            carLatLng = coordinateTransformation.transform(new LatLng(locationBean.getContent().getLat(), locationBean.getContent().getLng()));
                            // Old markers are removed so only the latest car marker stays on the
                            // map.
                            CameraHelper.clearMarkers(baseAmap);
                            // gpsTime is taken as seconds: 60 becomes 60000 ms. The 1000L literal
                            // makes the product a long, so it cannot overflow int.
                            CameraHelper.addMarker(baseAmap, carLatLng, "定位时间:", formatTime(locationBean.getContent().getGpsTime() * 1000L) + "", R.mipmap.map_car);


                            conversionLocation.searchAddress(new LatLonPoint(carLatLng.latitude, carLatLng.longitude), 1);

                            updateDistance();
                        } else {
                            showSnackbar(getWindow().getDecorView(), "车辆坐标有误!", Color.YELLOW, Color.RED);
                        }
                    } else {
                        showSnackbar(getWindow().getDecorView(), "车辆目前没有上传坐标!", Color.YELLOW, Color.RED);

                    }
                }
                break;
        }
    }

    private String formatTime(long millseconds) {
        // A new formatter is built on each call and uses the device's default time zone and
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(millseconds));
    }

    private TrustDialog.MapControlListener controllCarDialogListener = new TrustDialog.MapControlListener() {
        @Override
        public void onMapControlAction(Dialog dialog, boolean flash, boolean honk) {
            // Stored so the code 36 reply handler can close this dialog.
            mDialog = dialog;
            Map<String, Object> stringObjectMap = new WeakHashMap<>(4);
            stringObjectMap.put("cellPhone", Config.account);
            // Each switch is sent as 1 when on and 0 when off.
            stringObjectMap.put("flashMode", flash ? 1 : 0);
            stringObjectMap.put("honkMode", honk ? 1 : 0);
            stringObjectMap.put("time", TrustTools.getSystemTimeData());
            requestCallBeack(Config.findVehiclePath, stringObjectMap, 36, trustRequest.POST, Config.token);
        }
    };

    private RouteController.RouteResultListener routePlanListener = new RouteController.RouteResultListener() {
        @Override
        public void onWalkResult(boolean success, String errorMsg) {
            if (success) {
                // On success clearAmap runs. On failure the route error text is shown in a
                // snackbar with the given colours.
                clearAmap(baseAmap);
            } else {
                showSnackbar(getWindow().getDecorView(), errorMsg, Color.YELLOW, Color.RED);
            }
        }

        @Override
        public void onTaxiCost(Object taxiCostObjc) {

        }
    };


}
