/*
 * Replays one trip's GPS track on a map. The trip arrives as a parcelable extra. initDate sends a
 * GET for its points under request id 48, and the refresh button resends the same request.
 * successCallBeack matches that id, checks the status and passes the points to drawTrajectory.
 * drawTrajectory converts them off the main thread, then draws the line with start and end labels
 * back on it.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting.history.trajectory;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultTripBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.TrajectoryBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TrajectoryActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.base_layout_bg)
    RelativeLayout baseLayoutBg;
    @BindView(R.id.trajectory_refresh_btn)
    ImageView trajectoryRefreshBtn;


    /**
     * Trip chosen on the previous screen. It stays null when the intent has no "tripBean" extra;
     * then loadTrajectory sends nothing and the map stays empty.
     */
    private ResultTripBean.ContentBean contentBean;
    /**
     * Wait dialog for the current drawing pass, dismissed once the line is drawn. Each call to
     * drawTrajectory replaces it.
     */
    Dialog dialog;

    @Override
    public void baseClickResult(View view) {
        switch (view.getId()) {
            case R.id.trajectory_refresh_btn:
                loadTrajectory();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trajectory;
    }

    @Override
    protected void initDate() {

//从附加值获取 trip bean
        contentBean = getIntent().getParcelableExtra("tripBean");
        loadTrajectory();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        baseLayoutBg.setBackgroundColor(Color.BLACK);
        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(backBtn);
        baseSetOnClick(trajectoryRefreshBtn);

        title.setText("轨迹回放");

        // The map view gets onCreate with the saved state before initMapView configures it.
        baseMapView = (MapView) findViewById(R.id.base_map);
        baseMapView.onCreate(savedInstanceState);
        initMapView();
    }

    private void loadTrajectory() {
        if (contentBean != null) {
            // The query covers the trip window. The fire-on and fire-off times pass through Date
            // and are sent as millisecond timestamps with the account phone number. 48 is the id
            // that successCallBeack switches on.
            Map<String, Object> map = new WeakHashMap<>(4);
            map.put("cellPhone", Config.account);
            map.put("startTime", new Date(contentBean.getFireOnTime()).getTime());
            map.put("endTime", new Date(contentBean.getFireOffTime()).getTime());
            requestCallBeack(Config.gpsPath, map, 48, trustRequest.GET, Config.token);
        }
    }


    private void drawTrajectory(final List<TrajectoryBean.ContentBean> trajectories) {
        dialog = trustDialog.showWaitDialog(activity);
        TrustLog.log("GPS num :" + trajectories.size());
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                List<LatLng> latLngs = new ArrayList<>();
                for (TrajectoryBean.ContentBean contentBean : trajectories) {
                    // Points with latitude exactly 0 are dropped before conversion. For example,
                    // latitudes 0, 31.2 and 31.3 give two LatLngs, so the line can have fewer
                    // points than the logged GPS count.
                    if (contentBean.getLat() != 0) {
                        latLngs.add(coordinateTransformation.transform(new LatLng(contentBean.getLat(), contentBean.getLng())));
                    }
                }
                // The whole converted list is emitted as a single item, so onNext runs once per
                // draw.
                e.onNext(latLngs);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                List<LatLng> latLngs = (List<LatLng>) o;
                // This runs on the main thread after observeOn, and the dialog is closed only
                // after the line is drawn.
                drawLiner.draw(baseAmap, latLngs, "起点", "终点");
                trustDialog.dissDialog(dialog);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void successCallBeack(Object body, int requestId) {
        String result = (String) body;
        switch (requestId) {
            case 48:
                TrajectoryBean trajectoryBean = TrustAnalysis.resultTrustBean(result, TrajectoryBean.class);
                if (getResultStatus(trajectoryBean.getStatus(), result, trajectoryRefreshBtn)) {
                    // A null or empty list shows a snackbar instead, so drawTrajectory always gets
                    // a non-empty list.
                    if (trajectoryBean.getContent() != null && trajectoryBean.getContent().size() != 0) {
                        drawTrajectory(trajectoryBean.getContent());
                    } else {
                        showSnackbar(trajectoryRefreshBtn, "本次行程GPS数据为空!", Color.YELLOW, Color.RED);
                    }
                }
                break;
        }
    }
}
