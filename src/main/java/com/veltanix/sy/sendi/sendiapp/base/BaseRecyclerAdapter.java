/*
 * RecyclerView adapter base that holds a list, builds rows through the createItemHolder hook and
 * turns row clicks into onItemSelected and listener calls. setItems swaps the list and redraws
 * every row. getItemCount stays 0 until a list is set. Subclasses must override createItemHolder,
 * because buildViewHolder uses the holder it returns.
 */
package com.veltanix.sy.sendi.sendiapp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.veltanix.demo.basis.trust.LogUtil;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * Null until setItems. The given list is kept by reference, so later edits to it need
     * onDataChanged.
     */
    protected List<T> items;
    public OnItemClickListener onItemClickListener;
    protected Context context;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ml must not be null, since its size is logged first.
     */
    public void setItems(List<T> ml) {
        LogUtil.log("ml.size():"+ml.size());
        this.items = ml;
        onDataChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void onDataChanged() {
        notifyDataSetChanged();
    }


    /**
     * Subclasses return the row holder here; a null result makes buildViewHolder fail when it
     * reads rootView.
     */
    protected ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Runs before the listener on every accepted click.
     */
    protected void onItemSelected(int position) {
    }

    /**
     * 创建表项并设置监听事件
     */
    public ItemHolder buildViewHolder(ViewGroup parent, int viewType) {
        //创建表项
        final ItemHolder holder = createItemHolder(parent, viewType);

        //设置表项点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not bind time, so rows added or removed since binding still
                // map to the right item.
                int position = holder.getAdapterPosition();
                // A row being removed or laid out has no position, and the click is dropped.
                if (position == RecyclerView.NO_POSITION) return;
                onItemSelected(position);
                if (onItemClickListener != null) {
                    // The model is the item at that position, passed as Object.
                    onItemClickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
        return holder;
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position, Object model);
    }

    /**
     * Non-static inner class, so each holder is tied to its adapter. rootView is the view that
     * receives the click listener.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        View rootView;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }
}
