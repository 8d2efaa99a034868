/*
 * Connects FragmentAlarm's alarm list and its swipe-refresh container to views found in a given
 * source, and clears both on unbind. bind returns a ViewUnbinder whose constructor does both
 * required, type-checked lookups.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class FragmentAlarm$$ViewBinder<T extends FragmentAlarm> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends FragmentAlarm> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.alarmRecycler = finder.findRequiredViewAsType(source, R.id.alarm_recycler, "field 'alarmRecycler'", RecyclerView.class);
      target.alarmSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.alarm_swipe_refresh_layout, "field 'alarmSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared unbinder throws on a second unbind, so each bind must be matched by exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.alarmRecycler = null;
      target.alarmSwipeRefreshLayout = null;

      this.target = null;
    }
  }
}
