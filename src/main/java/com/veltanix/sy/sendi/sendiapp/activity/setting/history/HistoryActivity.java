package com.veltanix.sy.sendi.sendiapp.activity.setting.history;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.setting.history.trajectory.TrajectoryActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultTripBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 历史行程: asks for the car's trips (tripsPath, request 47) when it opens and on pull to
 * refresh, lists them, and opens TrajectoryActivity with the tapped trip as the `tripBean` extra.
 */
public class HistoryActivity extends BaseActivity {

    ImageButton backBtn;
    TextView title;
    RelativeLayout baseLayoutBg;
    SwipeRefreshLayout historyRefresh;
    RecyclerView historyRecyclerView;

    private HistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        title = (TextView) findViewById(R.id.title);
        baseLayoutBg = (RelativeLayout) findViewById(R.id.base_layout_bg);
        historyRefresh = (SwipeRefreshLayout) findViewById(R.id.history_refresh);
        historyRecyclerView = (RecyclerView) findViewById(R.id.history_recycler_view);

        baseLayoutBg.setBackgroundColor(Color.BLACK);
        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(backBtn);
        title.setText("历史行程");

        historyAdapter = new HistoryAdapter(context);
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object model) {
                Intent intent = new Intent(context, TrajectoryActivity.class);
                // The cast holds because HistoryAdapter holds ResultTripBean.ContentBean;
                // TrajectoryActivity must read the same key.
                intent.putExtra("tripBean", (ResultTripBean.ContentBean) model);
                startActivity(intent);
            }
        });
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        historyRecyclerView.setAdapter(historyAdapter);

        historyRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the wait dialog covers the request.
                historyRefresh.setRefreshing(false);
                requestTrips();
            }
        });
    }

    @Override
    protected void initDate() {
        // First load when the screen opens; pull to refresh repeats the same request.
        requestTrips();
    }

    private void requestTrips() {
        Map<String, Object> map = new WeakHashMap<>(2);
        // Trips are looked up by the logged-in phone, so login must have set Config.account and
        // Config.token.
        map.put("cellPhone", Config.account);
        // 47 is the request id that successCallBeack switches on.
        requestCallBeack(Config.tripsPath, map, 47, trustRequest.GET, Config.token);
    }

    @Override
    public void baseClickResult(View v) {
        // Back is the only click handled.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void successCallBeack(Object body, int requestId) {
        String result = (String) body;
        switch (requestId) {
            case 47:
                ResultTripBean resultTripBean = TrustAnalysis.resultTrustBean(result, ResultTripBean.class);
                // A refused reply shows the server's message on the list and keeps the rows
                // already shown.
                if (getResultStatus(resultTripBean.getStatus(), result, historyRecyclerView)) {
                    // A missing content becomes an empty list, so earlier rows are cleared.
                    List<ResultTripBean.ContentBean> trips = resultTripBean.getContent() != null
                            ? resultTripBean.getContent() : new ArrayList<ResultTripBean.ContentBean>();
                    historyAdapter.setItems(trips);
                    if (trips.size() == 0) {
                        // An empty reply is no error; only this hint shows.
                        showSnackbar(historyRecyclerView, "暂无历史行程!", Color.YELLOW, Color.RED);
                    }
                }
                break;
        }
    }
}
