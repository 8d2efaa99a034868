/*
 * Binds the alarm screen's seven view fields, including the tab strip, the pager and the refresh
 * list, to views found by id, and clears them on unbind. The unbinder's constructor performs all
 * lookups. unbind nulls the same fields before releasing the activity, and a repeated unbind then
 * throws.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting.alarm;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class AlarmActivity$$ViewBinder<T extends AlarmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AlarmUnbinder<>(target, finder, source);
  }

  protected static class AlarmUnbinder<T extends AlarmActivity> implements Unbinder {
    protected T target;

    protected AlarmUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: a missing id or a view of another type makes the finder throw, naming
      // the field in the message.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
      target.alarmRecyclerView = finder.findRequiredViewAsType(source, R.id.alarm_recycler_view, "field 'alarmRecyclerView'", RecyclerView.class);
      target.alarmSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.alarm_swipe_refresh_layout, "field 'alarmSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.alarmTablayout = finder.findRequiredViewAsType(source, R.id.alarm_tablayout, "field 'alarmTablayout'", TabLayout.class);
      target.alarmViewPager = finder.findRequiredViewAsType(source, R.id.alarm_view_pager, "field 'alarmViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a completed unbind, so it serves as the already-cleared check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.baseLayoutBg = null;
      target.alarmRecyclerView = null;
      target.alarmSwipeRefreshLayout = null;
      target.alarmTablayout = null;
      target.alarmViewPager = null;

      // Dropped last, after the fields, so the check above fires on any later call.
      this.target = null;
    }
  }
}
