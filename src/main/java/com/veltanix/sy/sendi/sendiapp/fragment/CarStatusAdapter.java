/*
 * Binds a list of ControllRecyclerBeans into rows inflated from item_contrill_on. Each row shows
 * an icon resource, a title and an info text. The base adapter builds holders through
 * createItemHolder and supplies the inherited items list that onBindViewHolder reads by position.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.ControllRecyclerBeans;

import java.util.ArrayList;
import java.util.List;

public class CarStatusAdapter extends BaseRecyclerAdapter {
    private List<ControllRecyclerBeans> beans = new ArrayList<>();

    public CarStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The field is pointed at the inherited items list on every bind, so the list created at
        // construction is never read here; position must be a valid index into items.
        beans = items;
        CarStatusHolder myHolder = (CarStatusHolder) holder;
        ControllRecyclerBeans statusBeans = beans.get(position);
        myHolder.iconView.setImageResource(statusBeans.getIc());
        myHolder.titleView.setText(statusBeans.getTitle());
        myHolder.infoView.setText(statusBeans.getInfo());
    }

    @Override
    protected ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_contrill_on, parent, false);
        return new CarStatusHolder(inflate);
    }

    /**
     * Looks up the three child views once per inflated row, so binding only sets their contents.
     */
    class CarStatusHolder extends ItemHolder {
        ImageView iconView;
        TextView titleView;
        TextView infoView;

        public CarStatusHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_controll_on_title_img);
            titleView = (TextView) itemView.findViewById(R.id.item_controll_on_title_tv);
            infoView = (TextView) itemView.findViewById(R.id.item_controll_on_info_tv);
        }
    }
}
