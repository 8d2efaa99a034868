/*
 * Binds the air-conditioning screen's ten views into fields of CarControllAirConditioningActivity
 * and clears them again. bind hands back an AirViewUnbinder whose constructor resolves each id
 * from source and stores the view on the target. Its unbind later nulls those same fields and
 * drops the target reference, so binding must come first and unbind may run only once.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class CarControllAirConditioningActivity$$ViewBinder<T extends CarControllAirConditioningActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the unbinder's constructor, so the object returned here is also what
    // the caller keeps to release the views.
    return new AirViewUnbinder<>(target, finder, source);
  }

  protected static class AirViewUnbinder<T extends CarControllAirConditioningActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as already
     * released.
     */
    protected T target;

    protected AirViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType gets a field description to report with when an id is missing or
      // its view has another type; every lookup below follows the same pattern.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.airTemperatureTv = finder.findRequiredViewAsType(source, R.id.air_temperature_tv, "field 'airTemperatureTv'", TextView.class);
      target.airRemoveBtn = finder.findRequiredViewAsType(source, R.id.air_remove_btn, "field 'airRemoveBtn'", ImageButton.class);
      target.airTemperatureNumTv = finder.findRequiredViewAsType(source, R.id.air_temperature_num_tv, "field 'airTemperatureNumTv'", TextView.class);
      target.airAddBtn = finder.findRequiredViewAsType(source, R.id.air_add_btn, "field 'airAddBtn'", ImageButton.class);
      target.airSubmitBtn = finder.findRequiredViewAsType(source, R.id.air_submit_btn, "field 'airSubmitBtn'", Button.class);
      target.airControllCoolBtn = finder.findRequiredViewAsType(source, R.id.air_controll_cool_btn, "field 'airControllCoolBtn'", TextView.class);
      target.airControllHotBtn = finder.findRequiredViewAsType(source, R.id.air_controll_hot_btn, "field 'airControllHotBtn'", TextView.class);
      target.airSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.air_swipe_refresh_layout, "field 'airSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.airTemperatureTv = null;
      target.airRemoveBtn = null;
      target.airTemperatureNumTv = null;
      target.airAddBtn = null;
      target.airSubmitBtn = null;
      target.airControllCoolBtn = null;
      target.airControllHotBtn = null;
      target.airSwipeRefreshLayout = null;

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
