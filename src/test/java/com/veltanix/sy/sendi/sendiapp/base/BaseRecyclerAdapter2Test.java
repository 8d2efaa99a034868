package com.veltanix.sy.sendi.sendiapp.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapter2Test {

    /**
     * What the adapter hands to the subclass's bind methods, in order.
     */
    private final List<Integer> boundItems = new ArrayList<>();
    private int boundFooters;

    private final BaseRecyclerAdapter2<String> adapter =
            new BaseRecyclerAdapter2<String>(RuntimeEnvironment.getApplication(), true, true) {
                @Override
                protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder(new View(context));
                }

                @Override
                protected HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
                    return new HeaderViewHolder(new View(context));
                }

                @Override
                protected FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
                    return new FooterViewHolder(new View(context));
                }

                @Override
                protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
                    boundItems.add(position);
                }

                @Override
                protected void onBindFooterViewHolder(FooterViewHolder holder) {
                    boundFooters++;
                }
            };

    /**
     * Creates and binds the holder for one row the way RecyclerView would, using the adapter's own
     * view type for that position.
     */
    private RecyclerView.ViewHolder rowAt(int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void headerAndFooterWrapTheDataRows() {
        adapter.setDataList(Arrays.asList("a", "b", "c"));
        // Three items plus the header and the footer make five rows.
        assertEquals(5, adapter.getItemCount());

        assertTrue(rowAt(0) instanceof BaseRecyclerAdapter2.HeaderViewHolder);
        assertTrue(rowAt(1) instanceof BaseRecyclerAdapter2.BaseViewHolder);
        assertTrue(rowAt(3) instanceof BaseRecyclerAdapter2.BaseViewHolder);
        assertTrue(rowAt(4) instanceof BaseRecyclerAdapter2.FooterViewHolder);
        // the subclass is handed data positions: rows 1 and 3 are items 0 and 2
        assertEquals(Arrays.asList(0, 2), boundItems);
        // The footer is bound once, by rowAt(4). Header binds are not counted here.
        assertEquals(1, boundFooters);
    }
}
