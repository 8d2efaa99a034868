/*
 * Lists the alarms of one type, with paging, swipe refresh and per-item delete. The type comes
 * from the fragment arguments. Responses reach onDataLoaded by request code: 40 replaces the list,
 * 55 appends a page, and 57 removes the row whose position was stored when the delete was sent.
 * Unread counts and deletions are reported to an optional AlarmCallback.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.setting.alarm.AlarmAdapter2;
import com.veltanix.sy.sendi.sendiapp.base.BaseFragment;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultAlarmChangeBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultAlarmDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The lint check is suppressed because the fragment also takes constructor arguments. The alarm
 * type is kept in its arguments, so a fragment that the system recreates through the no-argument
 * constructor lists the same type; the callback is not kept.
 */
@SuppressLint("ValidFragment")
public class FragmentAlarm extends BaseFragment {

    @BindView(R.id.alarm_recycler)
    RecyclerView alarmRecycler;
    @BindView(R.id.alarm_swipe_refresh_layout)
    SwipeRefreshLayout alarmSwipeRefreshLayout;

    private AlarmAdapter2 adapter;
    /**
     * Re-read from the arguments in initViews, so the argument value replaces whatever a
     * constructor stored.
     */
    private int alarmType;

    /**
     * Null after the no-argument constructor, which is why every use is guarded by a null check.
     */
    private AlarmCallback callback;

    /**
     * The next page to ask for. It is 0 before any load, becomes 1 after a code 40 response, and
     * rises by one with each code 55 response.
     */
    private int page = 0;
    /**
     * Holds every row loaded across pages and is passed to the adapter after each change.
     */
    private List<ResultAlarmDataBean.ContentBean.AlarmListBean> alarmList = new ArrayList<>();

    public FragmentAlarm() {
    }

    public FragmentAlarm(int alarmType, AlarmCallback callback) {
        this.alarmType = alarmType;
        this.callback = callback;
        Bundle arguments = new Bundle();
        arguments.putInt("alarmType", alarmType);
        setArguments(arguments);
    }

    /**
     * Looks only at the list just received, not at alarmList. An empty response shows the no-data
     * footer text, and any other response shows the load-more text.
     */
    private void updateEmptyState(List<ResultAlarmDataBean.ContentBean.AlarmListBean> list) {
        if (list.size() == 0) {
            adapter.setFooterText("暂无数据");
        }else{
            adapter.setFooterText("点击加载");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        alarmType = getArguments().getInt("alarmType");
        adapter = new AlarmAdapter2<>(context);
        alarmRecycler.setLayoutManager(adapter.createLayoutManager(1));
        alarmRecycler.setAdapter(adapter);
        adapter.setRefreshListener(nextPageListener);
        adapter.setOnItemDeleteListener(new AlarmAdapter2.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position, String id) {
                // The position is kept in a field because the code 57 handler in onDataLoaded
                // needs it to remove the right row.
                FragmentAlarm.this.position = position;
                Map<String, Object> params = new WeakHashMap<>();
                params.put("uid", id);
                // The alarm id is sent as uid with PUT under request code 57.
                sendRequest(Config.alarmStatusPath, params, 57, request.PUT, Config.token);
            }
        });
        setRefreshLayout(alarmSwipeRefreshLayout);
    }

    @Override
    protected void initData() {
        loadAlarms(alarmType);
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
        String dataStr = (String) data;
        if (requestCode == 40) {
            ResultAlarmDataBean alarmDataBean = TrustAnalysis.resultTrustBean(dataStr, ResultAlarmDataBean.class);
            if (isSuccess(alarmDataBean.getStatus(), dataStr)) {
                updateEmptyState(alarmDataBean.getContent().getAlarmList());
                // A code 40 response resets paging: page becomes 1, and the old rows are cleared
                // before the new ones are added.
                page = 1;
                alarmList.clear();
                alarmList.addAll(alarmDataBean.getContent().getAlarmList());
                adapter.setItems(alarmList);
                adapter.onDataChanged();
                if(callback!=null){
                    callback.onUnreadCountChanged(alarmType,alarmDataBean.getContent().getCountUnRead());
                }
            }
        } else if (requestCode == 55) {
            ResultAlarmDataBean alarmDataBean = TrustAnalysis.resultTrustBean(dataStr, ResultAlarmDataBean.class);
            if (isSuccess(alarmDataBean.getStatus(), dataStr)) {
                updateEmptyState(alarmDataBean.getContent().getAlarmList());
                // For example, after a code 40 load page is 1. The next load-more asks for page 1,
                // and its reply raises page to 2 and appends its rows after the first ones.
                page += 1;
                alarmList.addAll(alarmDataBean.getContent().getAlarmList());
                adapter.setItems(alarmList);
                adapter.onDataChanged();
                if(callback!=null){
                    callback.onUnreadCountChanged(alarmType,alarmDataBean.getContent().getCountUnRead());
                }
            }
        } else if (requestCode == 57) {
            ResultAlarmChangeBean bean = TrustAnalysis.resultTrustBean(dataStr, ResultAlarmChangeBean.class);
            if (isSuccess(bean.getStatus(), dataStr)) {
                // Uses the position stored when the delete was requested, then notifies the
                // callback if one is set.
                adapter.removeItem(position);
                if(callback!=null){
                    callback.onAlarmChanged();
                }
            }
        }
    }

    private int position=0;
    /**
     * Wired to the adapter's load-more action. It requests the current page for this fragment's
     * alarm type.
     */
    private AlarmAdapter2.RefreshListener nextPageListener = new AlarmAdapter2.RefreshListener() {
        @Override
        public void onRefresh() {
            loadAlarmPage(alarmType, page);
        }
    };


    /**
     * Implemented by the host. Both list responses pass this fragment's alarmType as the first
     * argument of onUnreadCountChanged.
     */
    public interface AlarmCallback{
        void onAlarmChanged();
        void onUnreadCountChanged(int fragmentPosition,int count);
    }
}
