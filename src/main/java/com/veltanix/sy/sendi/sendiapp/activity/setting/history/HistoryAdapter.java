package com.veltanix.sy.sendi.sendiapp.activity.setting.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultTripBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the car's trips in item_history_layout rows: the day, ignition on and off times, the
 * distance and the battery used. Tapping a row or its 轨迹 button reports the trip through the
 * base adapter's item click listener.
 */
public class HistoryAdapter extends BaseRecyclerAdapter<ResultTripBean.ContentBean> {

    /**
     * Device time zone; both formats are used only while binding.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryHolder myHolder = (HistoryHolder) holder;
        // Rows map one to one onto items by position.
        ResultTripBean.ContentBean trip = items.get(position);
        // The day comes from ignition on, so a trip past midnight is listed under the day it
        // started.
        myHolder.timeView.setText(dayFormat.format(new Date(trip.getFireOnTime())));
        myHolder.startView.setText("开始: " + timeFormat.format(new Date(trip.getFireOnTime())));
        // Both times are epoch milliseconds.
        myHolder.endView.setText("结束: " + timeFormat.format(new Date(trip.getFireOffTime())));
        // One decimal, half up: 12.34 gives "里程: 12.3km".
        myHolder.mileageView.setText(String.format(Locale.CHINA, "里程: %.1fkm", trip.getMileage()));
        // %% prints the percent sign: 5.26 gives "耗电: 5.3%".
        myHolder.electricityView.setText(String.format(Locale.CHINA, "耗电: %.1f%%", trip.getElectricity()));
    }

    @Override
    protected ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_layout, parent, false);
        return new HistoryHolder(view);
    }

    class HistoryHolder extends ItemHolder {
        TextView timeView;
        TextView startView;
        TextView endView;
        TextView mileageView;
        TextView electricityView;
        Button toMapBtn;

        public HistoryHolder(final View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.item_history_time_tv);
            startView = (TextView) itemView.findViewById(R.id.item_history_start_name_tv);
            endView = (TextView) itemView.findViewById(R.id.item_history_end_name_tv);
            mileageView = (TextView) itemView.findViewById(R.id.item_history_mileage_tv);
            electricityView = (TextView) itemView.findViewById(R.id.item_history_electricity_tv);
            toMapBtn = (Button) itemView.findViewById(R.id.item_history_to_map_btn);
            // The button takes its own taps, so it hands them on to the row's click listener.
            toMapBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.performClick();
                }
            });
        }
    }
}
