package com.veltanix.sy.sendi.sendiapp.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter with an optional header row before the data rows and an optional footer row after them.
 * Subclasses create and bind the rows; positions they are given count data rows only.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values only have to differ from one another; subclasses get them back as viewType.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    protected Context context;
    /**
     * A null list counts as zero data rows.
     */
    protected List<T> dataList;
    private boolean hasFooter;
    private boolean hasHeader;
    private LinearLayoutManager layoutManager;

    public BaseRecyclerAdapter2(Context context, boolean hasFooter, boolean hasHeader) {
        this.context = context;
        this.hasFooter = hasFooter;
        this.hasHeader = hasHeader;
    }

    protected abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    /**
     * @param position index in dataList
     */
    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 表项点击, position is the index in dataList
     */
    protected void onItemClick(int position) {
    }

    protected void onBindFooterViewHolder(FooterViewHolder holder) {
    }

    /**
     * Keeps this list itself, not a copy. RecyclerView redraws only after one of the adapter's
     * notify calls.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Creates the layout manager the RecyclerView is to use, with the given orientation.
     */
    public LinearLayoutManager createLayoutManager(int orientation) {
        layoutManager = new LinearLayoutManager(context, orientation, false);
        return layoutManager;
    }

    /**
     * The layout manager made by createLayoutManager, or a vertical one if none was made yet.
     */
    public LinearLayoutManager getLayoutManager() {
        // Made lazily, so a caller that never chose an orientation gets a vertical list.
        if (layoutManager == null) {
            createLayoutManager(LinearLayoutManager.VERTICAL);
        }
        return layoutManager;
    }

    private int headerCount() {
        return hasHeader ? 1 : 0;
    }

    private int dataCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemCount() {
        // Example: header, 3 items and footer give 5 rows: 0 is the header, 1 to 3 are data, 4 is
        // the footer.
        return headerCount() + dataCount() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first. With both rows and no data, position 0 is the header and 1
        // the footer.
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        // The listener is set once, when the holder is made, so a recycled holder never collects a
        // second one. Header and footer rows get none.
        final BaseViewHolder holder = onCreateItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the row still maps to its item after inserts or removals.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Takes off the header row, so onItemClick gets the dataList index.
                    onItemClick(position - headerCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row gets no bind call; only data rows and the footer are bound.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            onBindItemViewHolder(holder, position - headerCount());
        } else if (viewType == TYPE_FOOTER) {
            // This cast holds because footer rows are made by onCreateFooterViewHolder.
            onBindFooterViewHolder((FooterViewHolder) holder);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
