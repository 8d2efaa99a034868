/*
 * Pages the alarm fragments in a ViewPager. getItem and getCount read the list passed to
 * setFragments each time, while page titles come from a fixed four-entry array.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting.alarm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AlarmPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"所有", "故障", "安全", "保养"};


    public AlarmPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Reports zero pages until setFragments has run, so the pager shows nothing before then.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed by position, so a fifth page would throw here.
        return titles[position];
    }

}
