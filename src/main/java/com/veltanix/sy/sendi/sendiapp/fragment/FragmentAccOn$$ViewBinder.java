/*
 * Connects FragmentAccOn's speed text, track button and status list to views found in a given
 * source, and clears them on unbind. bind returns a ViewUnbinder whose constructor performs all
 * three required lookups. Each lookup is checked against its view class.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class FragmentAccOn$$ViewBinder<T extends FragmentAccOn> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends FragmentAccOn> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.fragmentOnSpeedTv = finder.findRequiredViewAsType(source, R.id.fragment_on_speed_tv, "field 'fragmentOnSpeedTv'", TextView.class);
      target.fragmentOnTrackBtn = finder.findRequiredViewAsType(source, R.id.fragment_on_track_btn, "field 'fragmentOnTrackBtn'", ImageView.class);
      target.fragmentOnRecyclerview = finder.findRequiredViewAsType(source, R.id.fragment_on_recyclerview, "field 'fragmentOnRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind drops the target reference, so unbinding twice throws. After unbind the
      // fragment's view fields are null, and FragmentAccOn.updateView checks its speed field for
      // exactly that case.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fragmentOnSpeedTv = null;
      target.fragmentOnTrackBtn = null;
      target.fragmentOnRecyclerview = null;

      this.target = null;
    }
  }
}
