/*
 * Attaches the charging screen's views to the activity's fields and detaches them. bind creates an
 * unbinder whose constructor finds each view by resource id in the source, checks its type and
 * assigns it. unbind nulls the same fields and drops the target, so it works once per bind.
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

public class CarElectricityActivity$$ViewBinder<T extends CarElectricityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups happen in the constructor, so the fields are filled when bind returns.
    return new CarElectricityUnbinder<>(target, finder, source);
  }

  protected static class CarElectricityUnbinder<T extends CarElectricityActivity> implements Unbinder {
    protected T target;

    /**
     * A missing view, or one of the wrong class, makes the Finder throw with the quoted field
     * text; fields assigned before that point stay set.
     */
    protected CarElectricityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.carElectricityInfoTv = finder.findRequiredViewAsType(source, R.id.car_electricity_info_tv, "field 'carElectricityInfoTv'", TextView.class);
      target.carElectricityMileageTv = finder.findRequiredViewAsType(source, R.id.car_electricity_mileage_tv, "field 'carElectricityMileageTv'", TextView.class);
      target.carElectricityLogoImg = finder.findRequiredViewAsType(source, R.id.car_electricity_logo_img, "field 'carElectricityLogoImg'", ImageView.class);
      target.carElectricitySpeedTv = finder.findRequiredViewAsType(source, R.id.car_electricity_speed_tv, "field 'carElectricitySpeedTv'", TextView.class);
      target.carElectricityVoltageTv = finder.findRequiredViewAsType(source, R.id.car_electricity_voltage_tv, "field 'carElectricityVoltageTv'", TextView.class);
      target.carElectricityCurrentTv = finder.findRequiredViewAsType(source, R.id.car_electricity_current_tv, "field 'carElectricityCurrentTv'", TextView.class);
      target.carElectricitySubmintBtn = finder.findRequiredViewAsType(source, R.id.car_electricity_submint_btn, "field 'carElectricitySubmintBtn'", Button.class);
      target.carControllElectricitySwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.car_controll_electricity_swipe_refresh_layout, "field 'carControllElectricitySwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were cleared already, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.carElectricityInfoTv = null;
      target.carElectricityMileageTv = null;
      target.carElectricityLogoImg = null;
      target.carElectricitySpeedTv = null;
      target.carElectricityVoltageTv = null;
      target.carElectricityCurrentTv = null;
      target.carElectricitySubmintBtn = null;
      target.carControllElectricitySwipeRefreshLayout = null;

      // Dropping the target arms the check above and stops this object from keeping the activity
      // reachable.
      this.target = null;
    }
  }
}
