/*
 * Shows the auto-test items as rows, each with its name and a state view chosen by the item's
 * status: waiting text, a progress spinner, a success icon, or an error icon with the item's info
 * text. updateStatus changes one item's status and info in the base adapter's list and asks for
 * that row to be redrawn, which runs onBindItemViewHolder again for it. The header and footer
 * factories return null, and the activity here builds the adapter with both flags false.
 */
package com.veltanix.sy.sendi.sendiapp.test.auto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter2;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ConfigAutoTestBean;

import java.util.List;

public class AutoTestAdapter extends BaseRecyclerAdapter2 {

    /**
     * Points at the base adapter's list; set when a row is bound or a status is reported.
     */
    private List<ConfigAutoTestBean> items;

    public AutoTestAdapter(Context context, boolean hasFooter, boolean hasHead) {
        super(context, hasFooter, hasHead);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_auto_test_layout, parent, false));
    }

    @Override
    protected FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Positions outside 0..size-1 are ignored, so an index of -1 changes nothing. A null errorMsg
     * keeps the earlier info, while an empty string replaces it, as the activity's running and
     * success reports do.
     */
    public void updateStatus(int position, int status, String errorMsg) {
        // items is reread from dataList on every call, so it follows whatever list was last given
        // to the base adapter.
        items = dataList;
        if (position >= 0 && position < items.size()) {
            items.get(position).setStatus(status);
            if (errorMsg != null) {
                items.get(position).setInfo(errorMsg);
            }
            // Only this row is rebound, and the other rows keep what they already show.
            notifyItemChanged(position);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        TrustLog.log("position:" + position);
        items = dataList;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        ConfigAutoTestBean item = items.get(position);
        itemViewHolder.typeTv.setText(item.getType());

        if (item != null) {
            // Each case sets the visibility of all four state views, because a recycled holder may
            // still show the views of another row's status.
            switch (item.getStatus()) {
                case ConfigAutoTestBean.TEST_WAIT:
                    itemViewHolder.errorInfoTv.setVisibility(View.GONE);
                    itemViewHolder.waitTestTv.setVisibility(View.VISIBLE);
                    itemViewHolder.loadingProgress.setVisibility(View.GONE);
                    itemViewHolder.statusImg.setVisibility(View.GONE);
                    break;
                case ConfigAutoTestBean.TEST_LOADING:
                    itemViewHolder.errorInfoTv.setVisibility(View.GONE);
                    itemViewHolder.waitTestTv.setVisibility(View.GONE);
                    itemViewHolder.loadingProgress.setVisibility(View.VISIBLE);
                    itemViewHolder.statusImg.setVisibility(View.GONE);
                    break;
                case ConfigAutoTestBean.TEST_SUCCESS:
                    itemViewHolder.errorInfoTv.setVisibility(View.GONE);
                    itemViewHolder.waitTestTv.setVisibility(View.GONE);
                    itemViewHolder.loadingProgress.setVisibility(View.GONE);
                    // The success and error cases share statusImg, so the drawable is set again on
                    // each bind before the image is shown.
                    itemViewHolder.statusImg.setImageResource(R.drawable.ic_test_success);
                    itemViewHolder.statusImg.setVisibility(View.VISIBLE);
                    break;
                case ConfigAutoTestBean.TEST_ERROR:
                    itemViewHolder.waitTestTv.setVisibility(View.GONE);
                    itemViewHolder.loadingProgress.setVisibility(View.GONE);
                    itemViewHolder.statusImg.setImageResource(R.drawable.ic_test_error);
                    itemViewHolder.statusImg.setVisibility(View.VISIBLE);
                    // The info set through updateStatus is shown here. For a failure this is the
                    // server's parsed info, or the raw message if it could not be parsed.
                    itemViewHolder.errorInfoTv.setText(item.getInfo());
                    itemViewHolder.errorInfoTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The row's views are looked up by id once, when the row is inflated, so later binds reuse
     * these references instead of searching the layout again.
     */
    class ItemViewHolder extends BaseViewHolder {

        TextView typeTv, errorInfoTv, waitTestTv;
        ProgressBar loadingProgress;
        ImageView statusImg;

        public ItemViewHolder(View itemView) {
            super(itemView);

            typeTv = itemView.findViewById(R.id.item_type_tv);
            errorInfoTv = itemView.findViewById(R.id.item_error_info_tv);
            waitTestTv = itemView.findViewById(R.id.item_wait_test_tv);
            loadingProgress = itemView.findViewById(R.id.item_loading_test_progress);
            statusImg = itemView.findViewById(R.id.item_test_status_img);
        }
    }
}
