/*
 * Binds the three header views of the real-time tracking screen into GPSTrackActivity's fields and
 * later clears them. bind creates an unbinder whose constructor does every lookup, and unbind on
 * that same object releases them, once only.
 */
package com.veltanix.sy.sendi.sendiapp.activity.map.track;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class GPSTrackActivity$$ViewBinder<T extends GPSTrackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new GPSTrackUnbinder<>(target, finder, source);
  }

  protected static class GPSTrackUnbinder<T extends GPSTrackActivity> implements Unbinder {
    protected T target;

    protected GPSTrackUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout without one of these ids fails at bind time, and the
      // quoted field name appears in that error.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.baseLayoutBg = null;

      this.target = null;
    }
  }
}
