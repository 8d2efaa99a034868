/*
 * Adapter for the package list that draws each row's colours and background from the package's
 * status flag; clicks leave at most one package selected. Binding a row stores the data list, the
 * row's holder and its package in fields that refreshBackground then reads, so those fields
 * describe the row bound last. A click toggles the clicked package and clears every other selected
 * one, and each change redraws its row through notifyItemChanged.
 */
package com.veltanix.sy.sendi.sendiapp.activity.wxpay;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter2;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.ItemPayBean;

import java.util.List;

public class PayRecyclerAdapter extends BaseRecyclerAdapter2 {

    /**
     * Holds whichever holder was created or bound last; refreshBackground draws into it.
     */
    private PayItemViewHolder viewHolder;
    /**
     * Null until the first row is bound, because only onBindItemViewHolder assigns it from
     * dataList; onItemClick ignores clicks before that.
     */
    private List<ItemPayBean> items;
    private int colorOrange = Color.parseColor("#c84200");
    private int colorRed = Color.parseColor("#d80100");
    private ItemPayBean boundItem;
    private int backgroundRes;
    private int flowColor;
    private int moneyColor;


    public PayRecyclerAdapter(Context context, boolean footer, boolean header) {
        super(context, footer, header);
    }

    class PayItemViewHolder extends BaseRecyclerAdapter2.BaseViewHolder {
        TextView flowTv;
        TextView moneyTv;
        LinearLayout backgroundLayout;

        public PayItemViewHolder(View itemView) {
            super(itemView);
            flowTv = (TextView) itemView.findViewById(R.id.item_pay_flow_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.item_pay_money_tv);
            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.item_pay_layout_background);
        }
    }

    /**
     * Example: package 0 is selected and the user clicks 2. Row 2 turns on, then the loop finds 0
     * still on and turns it off. Clicking the selected package turns it off, and with no other
     * package on, nothing is left selected.
     */
    private void selectExclusive(int clickPosition) {
        toggleStatus(clickPosition);
        for (int i = 0; i < items.size(); i++) {
            ItemPayBean item = items.get(i);
            if (i != clickPosition && item.isStatus()) {
                toggleStatus(i);
            }
        }
    }

    private void refreshBackground() {
        // Selected rows get white flow text, red money text and the on background; other rows get
        // red flow text, grey money text and the off background.
        if (boundItem.isStatus()) {
            flowColor = Color.WHITE;
            moneyColor = colorRed;
            backgroundRes = R.drawable.item_pay_on_bg;
        } else {
            flowColor = colorRed;
            moneyColor = Color.GRAY;
            backgroundRes = R.drawable.item_pay_off_bg;
        }
        viewHolder.backgroundLayout.setBackgroundResource(backgroundRes);
        viewHolder.flowTv.setTextColor(flowColor);
        viewHolder.moneyTv.setTextColor(moneyColor);
    }

    private void toggleStatus(int clickPosition) {
        if (items.get(clickPosition).isStatus()) {
            items.get(clickPosition).setStatus(false);
        } else {
            items.get(clickPosition).setStatus(true);
        }
        // notifyItemChanged(clickPosition) is called after the flag changes, so this row is redrawn
        // with its new state.
        notifyItemChanged(clickPosition);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_pay_layout, parent, false);
        viewHolder = new PayItemViewHolder(root);
        return viewHolder;
    }

    @Override
    protected HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Returns the first package whose flag is set, or null when none is set or the list is empty.
     */
    public ItemPayBean getSelectedItem() {
        ItemPayBean selected = null;
        for (ItemPayBean item : items) {
            if (item.isStatus()) {
                selected = item;
                break;
            }
        }
        return selected;
    }

    @Override
    protected FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        items = dataList;
        viewHolder = (PayItemViewHolder) holder;
        // boundItem and viewHolder must be set before refreshBackground runs, because it reads
        // both.
        boundItem = items.get(position);
        refreshBackground();
        viewHolder.moneyTv.setText(items.get(position).getMoney());
        viewHolder.flowTv.setText(items.get(position).getFlow());
    }

    @Override
    protected void onItemClick(int position) {
        if (items != null) {
            selectExclusive(position);
        }

    }
}
