/*
 * Builds a three-tab screen in which each tab swaps a different FragmentAlarm into the child
 * container malfunction_frame_layout. initViews creates the three child fragments and shows the
 * first. It then adds three tabs, gives them custom label views in gray, and listens for selection
 * to recolor labels and replace the child. Tab spacing is set by reaching into TabLayout's private
 * tab strip by reflection.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.setting.alarm.AlarmActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FragmentMalfunction extends BaseFragment {
    @BindView(R.id.malfunction_tablayout)
    TabLayout malfunctionTablayout;
    private FragmentAlarm motorAlarmFragment;
    private FragmentAlarm batteryAlarmFragment;
    private FragmentAlarm chargerAlarmFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_malfunction;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The three fragments are created once and kept, so switching tabs reuses the same
        // instances; the integer arguments are passed through unchanged.
        motorAlarmFragment = new FragmentAlarm(11,null);
        batteryAlarmFragment = new FragmentAlarm(12,null);
        chargerAlarmFragment = new FragmentAlarm(14,null);
        showFragment(motorAlarmFragment);
        String[] texts = new String[]{"电机", "电池", "充电机"};
        // Tabs must exist before setupTabs, which loops over getTabCount; texts needs at least as
        // many entries as there are tabs, or texts[i] goes out of bounds.
        malfunctionTablayout.addTab(malfunctionTablayout.newTab());
        malfunctionTablayout.addTab(malfunctionTablayout.newTab());
        malfunctionTablayout.addTab(malfunctionTablayout.newTab());

        // Labels start gray, with 20 dp of margin on each side of every tab.
        setupTabs(malfunctionTablayout, texts, R.layout.tab_layout, Color.GRAY, 20, 20);
        malfunctionTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                textView.setTextColor(Color.BLACK);
                // The selected tab is matched by identity against the tabs at fixed positions 0 to
                // 2, so tab order decides which fragment is shown.
                if (tab == malfunctionTablayout.getTabAt(0)){
                    showFragment(motorAlarmFragment);
                }else if (tab == malfunctionTablayout.getTabAt(1)){
                    showFragment(batteryAlarmFragment);
                }else if (tab == malfunctionTablayout.getTabAt(2)){
                    showFragment(chargerAlarmFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                textView.setTextColor(Color.GRAY);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置第一个tab的字体颜色
        TextView textView = (TextView) malfunctionTablayout.getTabAt(0).getCustomView().findViewById(R.id.tab_tv);
        // The first tab is selected when it is added, before the listener is attached, so
        // onTabSelected never ran for it and its label would stay gray from setupTabs.
        textView.setTextColor(Color.BLACK);

    }


    /**
     * Each tab gets a custom view inflated from layoutId, with tab_tv set to texts[i] in
     * normalColor and its tab_icon collected in tab order; margins are applied after all custom
     * views exist.
     */
    private List<ImageView> setupTabs(TabLayout tabLayout, String[] texts, int layoutId, int normalColor, int leftDip, int rightDip) {
        List<ImageView> icons = new ArrayList<ImageView>();
        ImageView icon = null;
        TextView textView = null;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(layoutId);
            textView = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
            textView.setText(texts[i]);
            icon = (ImageView) tab.getCustomView().findViewById(R.id.tab_icon);
            icons.add(icon);
            textView.setTextColor(normalColor);
        }
        setTabMargins(tabLayout, leftDip, rightDip);
        return icons;
    }
    /**
     * 设置tablayout底部文字的两边的margin
     * @param tabs the tab layout
     * @param leftDip start margin in dp
     * @param rightDip end margin in dp
     */
    public void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private field mTabStrip as the LinearLayout holding the tab views; if that
        // field is absent or not readable, the exception is printed and the tabs keep their
        // default layout.
        try {
            Class<?> tabLayoutClass = tabs.getClass();
            Field tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip. Margins
                // convert dp to pixels by density and truncate: 20 dp at density 1.5 gives 30 px,
                // and at density 2.75 gives 55 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart((int) (leftDip * AlarmActivity.getDisplayMetrics(context).density));
                params.setMarginEnd((int) (rightDip * AlarmActivity.getDisplayMetrics(context).density));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * replace removes whatever child currently sits in the container and adds the given fragment;
     * commit schedules the change rather than applying it at once.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.malfunction_frame_layout, fragment);
        transaction.commit();
    }


}
