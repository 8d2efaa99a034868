/*
 * Shows a list of ControllRecyclerBeans in a RecyclerView: createItemHolder inflates
 * item_contrill_activity into a ControllViewHolder, and onBindViewHolder fills its title and icon
 * from the bean at the same position in the inherited items list.
 */
package com.veltanix.sy.sendi.sendiapp.activity.controll;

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

public class ControllAdapter extends BaseRecyclerAdapter {

    private List<ControllRecyclerBeans> beans = new ArrayList<>();

    public ControllAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // beans is repointed at the inherited items on every bind, so the initial empty list is
        // replaced before first use, and a list swapped into items is picked up on the next bind.
        beans = items;
        // The cast holds because createItemHolder only creates ControllViewHolder instances.
        ControllViewHolder h = (ControllViewHolder) holder;
        ControllRecyclerBeans bean = beans.get(position);
        h.titleText.setText(bean.getTitle());
        // getIc is used as a drawable resource id.
        h.iconImage.setImageResource(bean.getIc());
    }

    class ControllViewHolder extends ItemHolder {

        TextView titleText;
        ImageView iconImage;
        TextView infoText;

        public ControllViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_controll_title_tv);
            infoText = (TextView) itemView.findViewById(R.id.item_controll_info_tv);
            iconImage = (ImageView) itemView.findViewById(R.id.item_controll_title_img);

        }
    }


    /**
     * attachToRoot is false, so the RecyclerView adds the row itself while the layout params still
     * come from parent.
     */
    protected ControllViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contrill_activity,
                parent, false);
        return new ControllViewHolder(view);
    }

    @Override
    protected ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
}
