/*
 * Supplies rows for the alarm list: each row is a fresh item_alarm_activity view wrapped in
 * AlarmViewHolder. The empty onBindViewHolder leaves each row as inflated, so the items set on the
 * adapter do not change what a row shows.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting.alarm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;

public class AlarmAdapter extends BaseRecyclerAdapter {
    public AlarmAdapter(Context context) {
        super(context);
    }

    protected ItemHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Delegates to createItemHolder, which returns the narrower AlarmViewHolder type.
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    protected AlarmViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_alarm_activity, parent, false);
        return new AlarmViewHolder(view);
    }

    class AlarmViewHolder extends ItemHolder {

        public AlarmViewHolder(View itemView) {
            super(itemView);
        }

    }
}
