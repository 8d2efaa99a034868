package com.veltanix.sy.sendi.sendiapp.activity.setting.alarm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter2;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultAlarmDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Alarm list of one FragmentAlarm page: a row per alarm (type, time, content) and a footer whose
 * text the fragment sets. Tapping a row asks for its status change, tapping the footer loads the
 * next page.
 */
public class AlarmAdapter2<T extends ResultAlarmDataBean.ContentBean.AlarmListBean> extends BaseRecyclerAdapter2<T> {
    /**
     * Device locale and time zone; used only while binding rows.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Empty until the fragment sets it.
     */
    private String footerText = "";
    private RefreshListener refreshListener;
    private OnItemDeleteListener onItemDeleteListener;

    public AlarmAdapter2(Context context) {
        super(context, true, false);
    }

    public interface OnItemDeleteListener {
        /**
         * Gets the row position and the alarm's uid; the adapter removes nothing by itself.
         */
        void onItemDelete(int position, String id);
    }

    /**
     * 加载下一页
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setItems(List<T> items) {
        setDataList(items);
    }

    public void onDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Removes the row from the list that setItems gave, which is the caller's own list.
     */
    public void removeItem(int position) {
        // The position is used directly as a dataList index, as in binding and clicks.
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        // Redraws only the last position, where the footer sits.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_alarm_activity, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    protected HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_foot, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the footer do nothing.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        return new AlarmFooterViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmViewHolder alarmHolder = (AlarmViewHolder) holder;
        T alarm = dataList.get(position);
        alarmHolder.typeTv.setText(alarm.getDescription());
        // uploadTime is taken as epoch milliseconds.
        alarmHolder.timeTv.setText(timeFormat.format(new Date(alarm.getUploadTime())));
        alarmHolder.infoTv.setText(alarm.getContent());
    }

    @Override
    protected void onBindFooterViewHolder(FooterViewHolder holder) {
        ((AlarmFooterViewHolder) holder).footTv.setText(footerText);
    }

    @Override
    protected void onItemClick(int position) {
        if (onItemDeleteListener != null) {
            // The uid is read at tap time, so it belongs to the position passed along.
            onItemDeleteListener.onItemDelete(position, dataList.get(position).getUid());
        }
    }

    class AlarmViewHolder extends BaseViewHolder {
        TextView typeTv;
        TextView timeTv;
        TextView infoTv;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            typeTv = (TextView) itemView.findViewById(R.id.item_alarm_type_tv);
            timeTv = (TextView) itemView.findViewById(R.id.item_alarm_time_tv);
            infoTv = (TextView) itemView.findViewById(R.id.item_alarm_info_tv);
        }
    }

    class AlarmFooterViewHolder extends FooterViewHolder {
        TextView footTv;

        public AlarmFooterViewHolder(View itemView) {
            super(itemView);
            footTv = (TextView) itemView.findViewById(R.id.item_recycler_foot_tv);
        }
    }
}
