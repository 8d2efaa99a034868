/*
 * Shows a vehicle's latest position on a map and refreshes it by polling. initView prepares the
 * map and header, initDate sends the first location request, and each response with request code
 * 52 redraws a single car marker and schedules the next request ten seconds later. The isWork and
 * pollingEnded flags, shared by the lifecycle methods and the timer callback, stop requests while
 * the screen is paused and restart the chain on resume.
 */
package com.veltanix.sy.sendi.sendiapp.activity.map.track;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultCarLocationBean;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.CameraHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 实时定位
 */

public class GPSTrackActivity extends BaseActivity {

  @BindView(R.id.back_btn)
  ImageButton backBtn;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.base_layout_bg)
  RelativeLayout baseLayoutBg;

  /**
   * True from the start and again in onResume, false in onPause and onDestroy. A polling tick
   * sends a request only while this is true.
   */
  private boolean isWork = true;  //保证不隐藏时候才能请求
  /**
   * Set when a tick found the screen paused and ended the chain; onResume then starts it again.
   */
  private boolean pollingEnded = false;

  @Override protected int getLayoutId() {
    return R.layout.activity_gpstrack;
  }

  @Override protected void initDate() {
    seachCarLocation();
  }

  @Override public void baseClickResult(View v) {
    switch (v.getId()) {
      case R.id.back_btn:
        finish();
        break;
      default:
        break;
    }
  }

  @Override protected void initView(Bundle savedInstanceState) {
    baseMapView = (MapView) findViewById(R.id.base_map);
    // The map view must receive onCreate with the saved state before initMapView runs.
    baseMapView.onCreate(savedInstanceState);
    initMapView();
    baseLayoutBg.setBackgroundColor(Color.BLACK);
    title.setText("实时追踪");
    backBtn.setVisibility(View.VISIBLE);
    baseSetOnClick(backBtn);
  }

  @Override public void successCallBeack(Object result, int innerRequestCode) {
    String resultString = (String) result;
    super.successCallBeack(result, innerRequestCode);
    switch (innerRequestCode) {
      // Every code-52 response ends by scheduling the next tick, even when the status check fails
      // or the content is empty or unusable, so a bad response does not stop the polling.
      case 52:
        ResultCarLocationBean carLocationBean = TrustAnalysis.resultTrustBean(resultString,
            ResultCarLocationBean.class);
        if (getResultStatus(carLocationBean.getStatus(), resultString)) {
          if (carLocationBean.getContent() != null) {
            // A latitude of exactly 0 is treated as an invalid fix and only a toast is shown, so
            // the previous marker stays on the map.
            if (carLocationBean.getContent().getLat() != 0) {
              // Clearing first keeps only the newest car marker on the map.
              clearAmap(baseAmap);
              // The reported coordinates go through coordinateTransformation before the marker is
              // placed; the marker title is the current system time and its snippet shows speed
              // and remaining charge.
              LatLng latLng = coordinateTransformation.transform(new LatLng(carLocationBean.getContent().getLat(),
                  carLocationBean.getContent().getLng()));
              CameraHelper.addMarker(baseAmap, latLng, TrustTools.getSystemTimeString(),
                  "当前速度:" + carLocationBean.getContent().getGpsSpeed() + "km/h \n剩余电量:" + carLocationBean.getContent().getSurplusElectricity() + "%",
                  R.mipmap.map_car);
            } else {
              showToast("车辆坐标有误!");
            }
          } else {
            showToast("车辆目前没有上传坐标!");
          }
        }
        //请求成功后,重新走一边请求
        startPolling();
        break;
      default:
        break;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    isWork = true;
    // Restarts polling only if a tick ended the chain while paused; if the pending tick has not
    // fired yet, it sees isWork true and continues by itself, so no second chain starts.
    if (pollingEnded) {
      pollingEnded = false;
      seachCarLocation();
    }
  }

  @Override protected void onPause() {
    isWork = false;
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // A tick still pending after destroy then ends the chain rather than sending a request.
    isWork = false;
  }

  /**
   * Schedules one tick 10000 ms after the last response, not a fixed-rate loop. If isWork is false
   * at the tick, the chain ends until onResume starts it again.
   */
  private void startPolling() {
    Observable.fromArray(100)
        .subscribeOn(Schedulers.io());
    // The timer emits once and completes; the composed subscribeOn/observeOn moves delivery to the
    // main thread, where accept reads the flags and sends the next request.
    Observable.timer(10000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(new ObservableTransformer<Long, Long>() {
          @Override public ObservableSource<Long> apply(Observable<Long> longObservable) {
            return longObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
          }
        })
        .subscribe(new Consumer<Object>() {
          @Override public void accept(@NonNull Object o) {
            if (isWork) {
              seachCarLocation();
            } else {
              pollingEnded = true;
            }
          }
        });
  }
}
