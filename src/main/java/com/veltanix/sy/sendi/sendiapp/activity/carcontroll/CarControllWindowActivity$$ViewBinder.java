/*
 * Attaches the window-control screen's views to the activity's fields and detaches them again.
 * bind hands the work to an unbinder whose constructor looks up every view by its resource id in
 * the given source through the Finder, checks its type and writes it into the matching target
 * field. unbind nulls those same fields and then forgets the target, so bind must come first and
 * unbind may run only once per bind.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

/**
 * Generic over the activity type, so a subclass of the activity can be bound with the same code;
 * the fields it writes must stay visible to this package.
 */
public class CarControllWindowActivity$$ViewBinder<T extends CarControllWindowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the unbinder's constructor, so every field is set by the time bind
    // returns, and the returned object is the only handle for undoing it.
    return new CarControllWindowUnbinder<>(target, finder, source);
  }

  protected static class CarControllWindowUnbinder<T extends CarControllWindowActivity> implements Unbinder {
    protected T target;

    /**
     * The target is stored before any lookup; a missing view or a view of the wrong class makes
     * the Finder throw, naming the field text passed with it.
     */
    protected CarControllWindowUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.carWindowCarTypeImg = finder.findRequiredViewAsType(source, R.id.car_window_car_type_img, "field 'carWindowCarTypeImg'", ImageView.class);
      target.carWindowLeftFrontWindowBtn = finder.findRequiredViewAsType(source, R.id.car_window_left_front_window_btn, "field 'carWindowLeftFrontWindowBtn'", ImageButton.class);
      target.carWindowLeftRearWindowBtn = finder.findRequiredViewAsType(source, R.id.car_window_left_rear_window_btn, "field 'carWindowLeftRearWindowBtn'", ImageButton.class);
      target.carWindowRightFrontWindowBtn = finder.findRequiredViewAsType(source, R.id.car_window_right_front_window_btn, "field 'carWindowRightFrontWindowBtn'", ImageButton.class);
      target.carWindowRightRearWindowBtn = finder.findRequiredViewAsType(source, R.id.car_window_right_rear_window_btn, "field 'carWindowRightRearWindowBtn'", ImageButton.class);
      target.carWindowSubmitBtn = finder.findRequiredViewAsType(source, R.id.car_window_submit_btn, "field 'carWindowSubmitBtn'", Button.class);
      target.carWindowLeftFrontWindowStatusTv = finder.findRequiredViewAsType(source, R.id.car_window_left_front_window_status_tv, "field 'carWindowLeftFrontWindowStatusTv'", TextView.class);
      target.carWindowLeftRearWindowStatusTv = finder.findRequiredViewAsType(source, R.id.car_window_left_rear_window_status_tv, "field 'carWindowLeftRearWindowStatusTv'", TextView.class);
      target.carWindowRightFrontWindowStatusTv = finder.findRequiredViewAsType(source, R.id.car_window_right_front_window_status_tv, "field 'carWindowRightFrontWindowStatusTv'", TextView.class);
      target.carWindowRightRearWindowStatusTv = finder.findRequiredViewAsType(source, R.id.car_window_right_rear_window_status_tv, "field 'carWindowRightRearWindowStatusTv'", TextView.class);
      target.carControllWindowSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.car_controll_window_swipe_refresh_layout, "field 'carControllWindowSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.carWindowCloseBtn = finder.findRequiredViewAsType(source, R.id.car_window_close_btn, "field 'carWindowCloseBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.carWindowCarTypeImg = null;
      target.carWindowLeftFrontWindowBtn = null;
      target.carWindowLeftRearWindowBtn = null;
      target.carWindowRightFrontWindowBtn = null;
      target.carWindowRightRearWindowBtn = null;
      target.carWindowSubmitBtn = null;
      target.carWindowLeftFrontWindowStatusTv = null;
      target.carWindowLeftRearWindowStatusTv = null;
      target.carWindowRightFrontWindowStatusTv = null;
      target.carWindowRightRearWindowStatusTv = null;
      target.carControllWindowSwipeRefreshLayout = null;
      target.carWindowCloseBtn = null;

      // Dropping the reference is what arms the check above, and it lets the activity be released
      // even if this unbinder is still held.
      this.target = null;
    }
  }
}
