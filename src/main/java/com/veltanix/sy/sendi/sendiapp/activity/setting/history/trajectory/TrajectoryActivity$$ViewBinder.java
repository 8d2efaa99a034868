/*
 * Attaches the four header and refresh views of a TrajectoryActivity to its fields, and detaches
 * them later. bind returns a binding object whose constructor does every lookup at once. The
 * caller keeps that object and calls unbind on it once, when the views should be released.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting.history.trajectory;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class TrajectoryActivity$$ViewBinder<T extends TrajectoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TrajectoryBinding<>(target, finder, source);
  }

  protected static class TrajectoryBinding<T extends TrajectoryActivity> implements Unbinder {
    protected T target;

    protected TrajectoryBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. A layout missing one of these ids makes binding fail here instead
      // of leaving a null field, and the quoted text names the field in that failure.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
      target.trajectoryRefreshBtn = finder.findRequiredViewAsType(source, R.id.trajectory_refresh_btn, "field 'trajectoryRefreshBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.baseLayoutBg = null;
      target.trajectoryRefreshBtn = null;

      this.target = null;
    }
  }
}
