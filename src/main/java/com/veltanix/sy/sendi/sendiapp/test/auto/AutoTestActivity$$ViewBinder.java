/*
 * Connects an AutoTestActivity to its six layout views. bind creates an unbinder whose constructor
 * looks up each view by id in the source and stores it in the activity's matching field. unbind
 * later sets those fields back to null. The unbinder keeps the target between these two calls, so
 * unbind can succeed only once.
 */
package com.veltanix.sy.sendi.sendiapp.test.auto;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class AutoTestActivity$$ViewBinder<T extends AutoTestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends AutoTestActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, and the quoted field description identifies the field in the
      // Finder's error when the view is missing or has another type.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
      target.controllCarTypeImg = finder.findRequiredViewAsType(source, R.id.controll_car_type_img, "field 'controllCarTypeImg'", ImageView.class);
      target.autoTestStatusTv = finder.findRequiredViewAsType(source, R.id.auto_test_status_tv, "field 'autoTestStatusTv'", TextView.class);
      target.autoTestRecyclerView = finder.findRequiredViewAsType(source, R.id.auto_test_recycler_view, "field 'autoTestRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.baseLayoutBg = null;
      target.controllCarTypeImg = null;
      target.autoTestStatusTv = null;
      target.autoTestRecyclerView = null;

      this.target = null;
    }
  }
}
