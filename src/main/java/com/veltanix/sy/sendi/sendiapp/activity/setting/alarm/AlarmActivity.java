/*
 * Drives the alarm records screen. initView builds a vertical RecyclerView fed by AlarmAdapter, a
 * ViewPager of fragments whose tabs get custom title and icon views, and the refresh and scroll
 * listeners. The FragmentAlarm pages report unread counts through changeImg, which shows or hides
 * the first tab's icon. Pull-to-refresh and scroll-to-end both call daoJiShi, and its completion
 * reaches upObserver or dowonObserver on the main thread. A reply with request code 40 replaces
 * the list items in successCallBeack.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting.alarm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.base.EndlessScrollListener;
import com.veltanix.sy.sendi.sendiapp.fragment.FragmentAlarm;
import com.veltanix.sy.sendi.sendiapp.fragment.FragmentMalfunction;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultAlarmBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Alarm records screen with a tab strip over four fragment pages and a pull-to-refresh list.
 * Refresh and load-more only wait out a countdown of six one-second ticks before finishing.
 */
public class AlarmActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.base_layout_bg)
    RelativeLayout baseLayoutBg;
    @BindView(R.id.alarm_recycler_view)
    RecyclerView alarmRecyclerView;
    @BindView(R.id.alarm_swipe_refresh_layout)
    SwipeRefreshLayout alarmSwipeRefreshLayout;
    @BindView(R.id.alarm_tablayout)
    TabLayout alarmTablayout;
    @BindView(R.id.alarm_view_pager)
    ViewPager alarmViewPager;
    private AlarmAdapter alarmRecyclerAdapter;
    /**
     * Holds the last non-empty alarm list from a request-40 reply; dowonObserver applies it to the
     * adapter again.
     */
    private List<ResultAlarmBean.ContentBean> alarms = new ArrayList<>();
    private int pageNumber = 0;
    private int limit = 10;
    private LinearLayoutManager layoutManager;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Icon views of the custom tabs, in tab order. They are filled at the end of initView, and
     * changeImg always touches index 0, the first tab.
     */
    List<ImageView> imageViews;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void initDate() {
        logEndTime();
    }

    /**
     * Unread count for the fragment with id 1. onUnreadCountChanged sets it, and onAlarmChanged
     * lowers it by one.
     */
    private int unreadCount;
    private FragmentAlarm.AlarmCallback changeImg = new FragmentAlarm.AlarmCallback() {
        @Override
        public void onAlarmChanged() {
            // Each reported change lowers the count by one; the first tab's icon hides only when
            // the count lands exactly on 0.
            unreadCount--;

            if (unreadCount == 0) {
                imageViews.get(0).setVisibility(View.GONE);
            } else {
                imageViews.get(0).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onUnreadCountChanged(int fragmentId, int unreadCount) {
            // Only the fragment built with id 1 updates the count. The fragments built with 20 and
            // 30 also get this callback, but their reports are ignored here.
            if (fragmentId == 1) {
                AlarmActivity.this.unreadCount = unreadCount;

                TrustLog.log("size:" + unreadCount);
                if (unreadCount == 0) {
                    imageViews.get(0).setVisibility(View.GONE);
                } else {
                    imageViews.get(0).setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("报警记录");
        baseSetOnClick(backBtn);
        baseLayoutBg.setBackgroundColor(Color.BLACK);

        //设置recyclerview填充器
        alarmRecyclerAdapter = new AlarmAdapter(context);
        //设置RecyclerView：绑定layoutManager和适配器
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        alarmRecyclerView.setLayoutManager(layoutManager);
        alarmRecyclerView.setAdapter(alarmRecyclerAdapter);
        //设置刷新控件
        alarmSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        //设置滑动回调监听
        baseRecyclerEndLessOnScrollListener.bind(layoutManager, alarmRecyclerAdapter);
        // The same listener was bound to this layout manager and adapter just before it is added
        // here.
        alarmRecyclerView.addOnScrollListener(baseRecyclerEndLessOnScrollListener);


        AlarmPagerAdapter pagerAdapter = new AlarmPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // torn down on every swipe.
        alarmViewPager.setOffscreenPageLimit(1);
        // The adapter holds no fragments yet, so it reports zero pages until setFragments and
        // notifyDataSetChanged run below.
        alarmViewPager.setAdapter(pagerAdapter);
        alarmTablayout.setupWithViewPager(alarmViewPager);

        // Page order has to match the titles here and in AlarmPagerAdapter: all, fault, safety,
        // maintenance. The FragmentAlarm pages are built with ids 1, 20 and 30.
        mFragments.add(new FragmentAlarm(1, changeImg));
        mFragments.add(new FragmentMalfunction());
        mFragments.add(new FragmentAlarm(20, changeImg));
        mFragments.add(new FragmentAlarm(30, changeImg));
        pagerAdapter.setFragments(mFragments);
        pagerAdapter.notifyDataSetChanged();


        String[] titles = new String[]{"所有", "故障", "安全", "保养"};

        // Runs after notifyDataSetChanged, so the tab layout linked to the pager already holds one
        // tab per page. The returned icons are the ones changeImg toggles.
        imageViews = setupTabs(alarmTablayout, titles, R.layout.tab_layout, Color.WHITE, 20, 20);

    }

    /**
     * Gives every existing tab the inflated custom view, sets its tab_tv text and colour, and
     * collects its tab_icon view. titles is indexed by tab position, so it needs at least as many
     * entries as there are tabs or the loop throws.
     */
    private List<ImageView> setupTabs(TabLayout tabLayout, String[] titles, int layoutRes, int color, int marginLeftDp, int marginRightDp) {
        List<ImageView> tabIcons = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(layoutRes);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
            tv.setText(titles[i]);
            tabIcons.add((ImageView) tab.getCustomView().findViewById(R.id.tab_icon));
            tv.setTextColor(color);
        }
        setTabLine(tabLayout, marginLeftDp, marginRightDp);
        return tabIcons;
    }


    /**
     * Reads the tab layout's private mTabStrip field by reflection and gives each tab view an
     * equal share of width (width 0, weight 1), with start and end margins converted from dp. If
     * the field is absent, the exception is printed and the tabs keep their default layout.
     */
    public void setTabLine(TabLayout tabLayout, int marginLeftDp, int marginRightDp) {
        try {
            Field tabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                // Converts dp to pixels by density and truncates the result: 20 dp at density 2.75
                // gives 55 px, and at 1.5 it gives 30 px.
                params.setMarginStart((int) (marginLeftDp * getDisplayMetrics(context).density));
                params.setMarginEnd((int) (marginRightDp * getDisplayMetrics(context).density));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts context to Activity to reach its window manager, so it only works when given an
     * activity. It fills a fresh DisplayMetrics for the default display.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The refresh spinner ends when upObserver receives the countdown's completion.
            daoJiShi(upObserver);
        }
    };

    /**
     * Converts dp to pixels with the resources' display metrics and returns an untruncated float:
     * 8 dp at density 3 gives 24.0.
     */
    public static float getPXfromDP(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void successCallBeack(Object data, int requestCode) {
        // Treats data as a String reply; only request code 40 is handled, and other codes fall
        // through.
        String msg = (String) data;
        switch (requestCode) {
            case 40:
                TrustLog.log("msg:" + msg);
                ResultAlarmBean resultAlarmBean = TrustAnalysis.resultTrustBean(msg,
                        ResultAlarmBean.class);
                // The list is touched only when getResultStatus, given the status, the raw reply
                // and the list view, returns true.
                if (getResultStatus(resultAlarmBean.getStatus(), msg, alarmRecyclerView)) {
                    // A null or empty content list leaves the previous items on screen rather than
                    // clearing them.
                    if (resultAlarmBean.getContent() != null && resultAlarmBean.getContent().size() != 0) {
                        alarms = resultAlarmBean.getContent();
                        alarmRecyclerAdapter.setItems(alarms);
                        alarmRecyclerAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    /**
     * Only completion matters here: the six tick values arriving in onNext are ignored, and errors
     * are dropped.
     */
    Observer upObserver = new Observer<Object>() {
        @Override
        public void onComplete() {
            // Stops the pull-to-refresh spinner about five seconds after the pull, once the sixth
            // tick has completed the stream.
            alarmSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onNext(@NonNull Object o) {

        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }
    };


    Observer dowonObserver = new Observer<Object>() {
        @Override
        public void onComplete() {
            // Sets the current alarms list on the adapter again, then clears the loading flag that
            // onLoadMore set.
            alarmRecyclerAdapter.setItems(alarms);
            alarmRecyclerAdapter.notifyDataSetChanged();
            baseRecyclerEndLessOnScrollListener.setLoading(false);
            TrustLog.log("加载完成");
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onNext(@NonNull Object o) {

        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }
    };


    /**
     * 每秒倒数一次，共6次，结束后通知观察者
     */
    public void daoJiShi(final Observer response) {
        // interval emits 0, 1, 2 and so on, at once and then every second. take(6) keeps 0 through
        // 5 and completes after the sixth, about five seconds in. map turns each n into 5 - n,
        // counting down from 5 to 0. Ticks are produced off the main thread, and observeOn
        // delivers them on the main thread, where the observers update views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)//设置循环的次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) {
                        return 5 - aLong;
                    }
                }).subscribeOn(Schedulers.io()) //设置工作线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) {
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(response);
    }


    private EndlessScrollListener baseRecyclerEndLessOnScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(int current_page) {
            // Marks the listener as loading before the countdown starts; dowonObserver clears the
            // flag when the countdown completes.
            baseRecyclerEndLessOnScrollListener.setLoading(true);
            daoJiShi(dowonObserver);
        }
    };


    /**
     * Logs the current time; SettingsActivity logs a start time just before it launches this
     * screen.
     */
    private void logEndTime() {
        TrustLog.log("end:" + TrustTools.getSystemTimeData());
    }

}
