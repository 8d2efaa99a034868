package com.veltanix.sy.sendi.sendiapp.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.veltanix.demo.basis.trust.LogUtil;

/**
 * Calls onLoadMore once scrolling stops with the last item visible.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private BaseRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    private int lastVisibleItem = 0;
    private int totalItemCount = 0;
    private boolean isLoading = false;

    public abstract void onLoadMore(int lastVisible);

    public void bind(LinearLayoutManager layoutManager, BaseRecyclerAdapter adapter) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Holds only when the last visible position is the final item and no page is loading; with
        // no adapter the total is -1, so it never holds.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItem + 1 == totalItemCount && !isLoading) {
            LogUtil.log("onLoadMore");
            onLoadMore(lastVisibleItem);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Counts are refreshed on each scroll, so a list that has not scrolled since binding keeps
        // the initial zeros.
        totalItemCount = null==adapter?-1:adapter.getItemCount();
        if (layoutManager!=null){
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }

    }

    /**
     * 设置当前是否在加载中
     */
    public void setLoading(boolean loading) {
        // While it is true, idle states at the bottom start no further onLoadMore.
        isLoading = loading;
    }
}
