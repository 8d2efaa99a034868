/*
 * Binds the light-control screen's eight views into fields of CarControllLightActivity and clears
 * them again. bind returns a LightViewUnbinder whose constructor looks up each id in source and
 * assigns the view to the target. Its unbind nulls the same fields and drops the target, so unbind
 * is valid only once and only after binding.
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

public class CarControllLightActivity$$ViewBinder<T extends CarControllLightActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the unbinder's constructor; the caller keeps the returned object to
    // release them later.
    return new LightViewUnbinder<>(target, finder, source);
  }

  protected static class LightViewUnbinder<T extends CarControllLightActivity> implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings were already released.
     */
    protected T target;

    protected LightViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view of another type makes findRequiredViewAsType fail, naming the field
      // described here; the other lookups work the same way.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.carLightCarTypeImg = finder.findRequiredViewAsType(source, R.id.car_light_car_type_img, "field 'carLightCarTypeImg'", ImageView.class);
      target.carLightLowBeamLightsBtn = finder.findRequiredViewAsType(source, R.id.car_light_low_beam_lights_btn, "field 'carLightLowBeamLightsBtn'", ImageButton.class);
      target.carLightLocationLightsBtn = finder.findRequiredViewAsType(source, R.id.car_light_location_lights_btn, "field 'carLightLocationLightsBtn'", ImageButton.class);
      target.carLightInteriorLightsBtn = finder.findRequiredViewAsType(source, R.id.car_light_interior_lights_btn, "field 'carLightInteriorLightsBtn'", ImageButton.class);
      target.carLightSubmitBtn = finder.findRequiredViewAsType(source, R.id.car_light_submit_btn, "field 'carLightSubmitBtn'", Button.class);
      target.carControllLightSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.car_controll_light_swipe_refresh_layout, "field 'carControllLightSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.carLightCarTypeImg = null;
      target.carLightLowBeamLightsBtn = null;
      target.carLightLocationLightsBtn = null;
      target.carLightInteriorLightsBtn = null;
      target.carLightSubmitBtn = null;
      target.carControllLightSwipeRefreshLayout = null;

      // Cleared last so the check above catches any later call.
      this.target = null;
    }
  }
}
