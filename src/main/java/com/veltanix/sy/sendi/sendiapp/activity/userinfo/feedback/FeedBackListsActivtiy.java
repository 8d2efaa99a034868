package com.veltanix.sy.sendi.sendiapp.activity.userinfo.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultFeedBackListBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultFeedBackListBean.ContentBean.FeedBackListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 我的反馈: asks for the user's feedbacks (feedBacksPath, request 58) when it opens and on pull to
 * refresh, and lists them: the problem, its handling state and the time it was sent.
 */
public class FeedBackListsActivtiy extends BaseActivity {

    ImageButton backBtn;
    TextView title;
    SwipeRefreshLayout feedBackListSrl;
    RecyclerView feedBackListRecyclerview;

    private FeedBackListAdapter feedBackListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_lists;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        title = (TextView) findViewById(R.id.title);
        feedBackListSrl = (SwipeRefreshLayout) findViewById(R.id.feed_back_list_srl);
        feedBackListRecyclerview = (RecyclerView) findViewById(R.id.feed_back_list_recyclerview);

        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(backBtn);
        title.setText("我的反馈");

        feedBackListAdapter = new FeedBackListAdapter(context);
        feedBackListRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        feedBackListRecyclerview.setAdapter(feedBackListAdapter);

        feedBackListSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the wait dialog covers the request.
                feedBackListSrl.setRefreshing(false);
                requestFeedBacks();
            }
        });
    }

    @Override
    protected void initDate() {
        // First load when the screen opens; pull to refresh repeats the same request.
        requestFeedBacks();
    }

    private void requestFeedBacks() {
        Map<String, Object> map = new WeakHashMap<>(2);
        // Looked up by the logged-in phone, so login must have set Config.account and
        // Config.token.
        map.put("cellPhone", Config.account);
        // 58 is the request id that successCallBeack switches on.
        requestCallBeack(Config.feedBacksPath, map, 58, trustRequest.GET, Config.token);
    }

    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Back is the only click handled.
                finish();
                break;
        }
    }

    @Override
    public void successCallBeack(Object body, int requestId) {
        String result = (String) body;
        switch (requestId) {
            case 58:
                ResultFeedBackListBean resultFeedBackListBean = TrustAnalysis.resultTrustBean(result,
                        ResultFeedBackListBean.class);
                // A refused reply shows the server's message on the list and leaves the rows
                // already shown.
                if (getResultStatus(resultFeedBackListBean.getStatus(), result, feedBackListRecyclerview)) {
                    // feedBackList may be missing from the reply; that shows an empty list.
                    List<FeedBackListBean> feedBacks = resultFeedBackListBean.getContent() != null
                            && resultFeedBackListBean.getContent().getFeedBackList() != null
                            ? resultFeedBackListBean.getContent().getFeedBackList() : new ArrayList<FeedBackListBean>();
                    // An empty list clears earlier rows; unlike the history screen, no hint is
                    // shown.
                    feedBackListAdapter.setItems(feedBacks);
                }
                break;
        }
    }

    /**
     * One item_feed_back_list row per feedback. The state follows the alarms' convention: 0 is not
     * handled yet, any other value handled.
     */
    static class FeedBackListAdapter extends BaseRecyclerAdapter<FeedBackListBean> {

        /**
         * Minute precision in the device time zone.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        /**
         * Static, so the adapter keeps no reference to the activity.
         */
        FeedBackListAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FeedBackHolder myHolder = (FeedBackHolder) holder;
            // Rows map one to one onto items by position.
            FeedBackListBean feedBack = items.get(position);
            myHolder.problemView.setText(feedBack.getContent());
            // Any nonzero status, unknown values included, shows as handled.
            myHolder.statusView.setText(feedBack.getStatus() == 0 ? "待处理" : "已处理");
            // time is in milliseconds, as the server sends it.
            myHolder.timeView.setText(timeFormat.format(new Date(feedBack.getTime())));
        }

        @Override
        protected ItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back_list, parent, false);
            return new FeedBackHolder(view);
        }

        class FeedBackHolder extends ItemHolder {
            TextView problemView;
            TextView statusView;
            TextView timeView;

            public FeedBackHolder(View itemView) {
                super(itemView);
                problemView = (TextView) itemView.findViewById(R.id.item_feed_back_list_problem_tv);
                statusView = (TextView) itemView.findViewById(R.id.item_feed_back_list_status_tv);
                timeView = (TextView) itemView.findViewById(R.id.item_feed_back_list_time_tv);
            }
        }
    }
}
