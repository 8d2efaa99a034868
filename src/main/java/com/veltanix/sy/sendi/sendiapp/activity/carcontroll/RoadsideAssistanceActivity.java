/*
 * Shows roadside-assistance outlets for the user's city on a map and opens a return-car dialog for
 * a selected outlet. The city name comes either from AmapTool's location callback or from
 * locationSuccess, which waits one second before requesting. requestOutlets sends the name under
 * tag 53, and successCallBeack passes the reply to handleOutletsResult. Outlet lists are cached
 * per city name in ConfigBean.STR_TREE_MAP, which decides whether a location or a reply is drawn
 * from the cache or rebuilt. The refresh button removes the city's entry to force a rebuild.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.OutletsLatLong;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ConfigBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultOutletsBean;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.AmapTool;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 道路救援服务
 *
 */

public class RoadsideAssistanceActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.refresh_btn)
    ImageView refreshBtn;


    private AmapTool amapTool;
    /**
     * Rebuilt from scratch for each uncached reply and then handed to amapTool.saveOutlets.
     */
    private List<OutletsLatLong> outletsLatLngList = new ArrayList<>();
    /**
     * Last location from locationSuccess. It is null until then, and in that case the return-car
     * dialog uses a fixed coordinate.
     */
    private Location mLiocaton;
    /**
     * City key shared by the request, the cache lookups and the refresh button. Both location
     * paths set it.
     */
    private String locationName;

    private void requestOutlets() {
        // A missing or empty city stops here with a toast, so no request goes out before a
        // location is known.
        if (locationName == null || locationName.equals("")) {
            showToast("定位失败!");
            return;
        }

        Map<String, Object> params = new WeakHashMap<>();
        params.put("regionName", locationName);

        TrustLog.log("TAG_URL_OUTLETS:53");
        requestCallBeack(Config.regionPathPrefix,
                params,
                53,
                trustRequest.GET_NO_PARAMETER_Name,
                Config.token);
    }

    private void handleOutletsResult(String result) {
        ResultOutletsBean outletsBean = TrustAnalysis.resultTrustBean(result, ResultOutletsBean.class);
        if (getResultStatus(outletsBean.getStatus(), result, backBtn)) {
            // If the cache already holds this city, the reply content is not used and the cached
            // list is drawn instead.
            if (ConfigBean.STR_TREE_MAP.get(locationName) != null) {
                showCachedOutlets();
            } else {
                outletsLatLngList.clear();
                if (outletsBean.getContent() != null) {
                    if (outletsBean.getContent().size() != 0) {
                        for (int i = 0; i < outletsBean.getContent().size(); i++) {
                            ResultOutletsBean.ContentBean contentBean = outletsBean.getContent().get(i);
                            // Each outlet's latitude and longitude from the server passes through
                            // coordinateTransformation before it is stored.
                            outletsLatLngList.add(new OutletsLatLong(
                                    coordinateTransformation.transform(new LatLng(contentBean.getLat(), contentBean.getLng())),
                                    contentBean.getUid(),
                                    contentBean.getName(),
                                    contentBean.getWebsiteNodeId(),
                                    contentBean.getParkSpaceNum(),
                                    contentBean.getAddress(),
                                    contentBean.getVehicleNum(),
                                    contentBean.getContactPerson(),
                                    contentBean.getTelephone()));
                        }
                        // Null or empty content leaves the map unchanged, because nothing is saved
                        // or drawn. showCachedOutlets reads STR_TREE_MAP, so drawing here depends
                        // on saveOutlets having filled the entry for locationName.
                        amapTool.saveOutlets(locationName, outletsLatLngList);
                        showCachedOutlets();
                    }
                }
            }
        }
    }

    private void showCachedOutlets() {
        // Draws the list cached for the current city, then binds the tool to the base map.
        amapTool.drawOutlets(ConfigBean.STR_TREE_MAP.get(locationName));
        amapTool.bindMap(baseAmap);
    }

    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.refresh_btn:
                // Only null is caught here. An empty name passes on, and requestOutlets then
                // rejects it.
                if (locationName == null){
                    showToast("获取地址失败,请稍后重试!");
                    return;
                }
                // Dropping the cached entry makes the next reply take the rebuild branch in
                // handleOutletsResult instead of redrawing the old list.
                if (ConfigBean.STR_TREE_MAP.get(locationName) != null) {
                    ConfigBean.STR_TREE_MAP.remove(locationName);
                }
                requestOutlets();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roadside_assistance;
    }

    @Override
    protected void initDate() {
        amapTool = new AmapTool();
        // The tool is created and initialised with the map before either callback is attached to
        // it.
        amapTool.init(activity, baseAmap);

        //回车功能
        amapTool.setReturnCarCallback(baseAmap, new AmapTool.ReturnCarCallback() {
            @Override
            public void onReturnCar(String returnCarParam) {
                LatLng latLng = null;

                // Without a known location, the dialog falls back to the fixed coordinate below.
                if (mLiocaton != null) {
                    latLng = new LatLng(mLiocaton.getLatitude(), mLiocaton.getLongitude());
                }else{
                    latLng = new LatLng(31.1451, 121.121);
                }

                // The outlet comes from AmapTool's static selection, which is cleared whenever the
                // dialog is dismissed.
                trustDialog.showReturnCarDialog(activity, AmapTool.selectedOutlet, latLng)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                amapTool.clearSelection();
                            }
                        });

            }
        });

        //设置定位回调事件
        amapTool.setLocationCallback(new AmapTool.LocationCallback() {
            @Override
            public void onLocation(boolean isSuccess, String locationName) {
                if (isSuccess) {
                    // The parameter shadows the field, so the field is set through the outer
                    // instance.
                    RoadsideAssistanceActivity.this.locationName = locationName;

                    if (ConfigBean.STR_TREE_MAP.get(RoadsideAssistanceActivity.this.locationName) != null) {
                        showCachedOutlets();
                    } else {
                        TrustLog.log("缓存没有数据");
                        requestOutlets();
                    }
                } else {
                    showToast("获取地址信息失败!");
                }
            }

        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(backBtn);
        baseSetOnClick(refreshBtn);
        title.setText("道路救援");

        //地图配置
        baseMapView = (MapView) findViewById(R.id.base_map);
        // The map view is looked up directly and given savedInstanceState through onCreate, which
        // AMap's MapView needs before it is used.
        baseMapView.onCreate(savedInstanceState);
        initMapView();
        initMap();
    }

    private Disposable outletsRequest;

    @Override
    protected void locationSuccess(Location location) {
        mLiocaton = location;
        // The city name is read from the location's extras under the key "City".
        locationName = location.getExtras().getString("City");

        Observable.fromArray(100)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // After a one-second timer, requestOutlets runs on the main thread. The Disposable is kept
        // so onDestroy can cancel a request that has not fired yet.
        outletsRequest = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ObservableTransformer() {
                    @Override
                    public ObservableSource apply(Observable upstream) {
                        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) {
                        requestOutlets();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turning off the my-location layer and disposing the pending timer stop the outlet
        // request from firing into a destroyed activity.
        baseAmap.setMyLocationEnabled(false);
        if (outletsRequest != null) outletsRequest.dispose();
    }

    @Override
    public void successCallBeack(Object data, int tag) {
        // The base handler runs first, then replies with tag 53 go to handleOutletsResult. Other
        // tags are ignored here.
        super.successCallBeack(data,tag);
        String result = (String) data;
        switch (tag) {
            case 53:
                handleOutletsResult(result);
                break;
            default:
                break;
        }
    }
}
