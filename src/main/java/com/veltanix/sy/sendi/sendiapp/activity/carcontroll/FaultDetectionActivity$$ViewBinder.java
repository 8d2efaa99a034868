/*
 * Copies view references from an inflated layout into the fields of a FaultDetectionActivity and
 * later clears them. bind creates a FaultDetectionUnbinder, whose constructor does every lookup at
 * once and keeps the activity so that unbind can null the same seventeen fields. The lookups need
 * the layout they search to be in place already. unbind may be called only once for each bind.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class FaultDetectionActivity$$ViewBinder<T extends FaultDetectionActivity> implements ViewBinder<T> {
  /**
   * Returns a new unbinder on each call. All the binding work happens in its constructor, so a
   * caller that ignores the result still gets the fields filled but loses the only way to clear
   * them.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new FaultDetectionUnbinder<>(target, finder, source);
  }

  protected static class FaultDetectionUnbinder<T extends FaultDetectionActivity> implements Unbinder {
    /**
     * Held until unbind runs. A null value afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup finds an id in source and casts the view to the given type. Butter Knife's
     * findRequiredViewAsType throws if the id is absent or the view has the wrong type, and names
     * the field from the description string in its message. A layout that lacks any of these ids
     * therefore stops binding at that line, with the earlier fields already assigned.
     */
    protected FaultDetectionUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.faultDetectionAirStatusTv = finder.findRequiredViewAsType(source, R.id.fault_detection_air_status_tv, "field 'faultDetectionAirStatusTv'", TextView.class);
      target.faultDetectionWindowStatusTv = finder.findRequiredViewAsType(source, R.id.fault_detection_window_status_tv, "field 'faultDetectionWindowStatusTv'", TextView.class);
      target.faultDetectionGpsStatusTv = finder.findRequiredViewAsType(source, R.id.fault_detection_gps_status_tv, "field 'faultDetectionGpsStatusTv'", TextView.class);
      target.faultDetectionLightStatusTv = finder.findRequiredViewAsType(source, R.id.fault_detection_light_status_tv, "field 'faultDetectionLightStatusTv'", TextView.class);
      target.faultDetectionElectricityStatusTv = finder.findRequiredViewAsType(source, R.id.fault_detection_electricity_status_tv, "field 'faultDetectionElectricityStatusTv'", TextView.class);
      target.faultDetectionSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fault_detection_swipe_refresh_layout, "field 'faultDetectionSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.faultDetectionDoorErrorIcon1 = finder.findRequiredViewAsType(source, R.id.fault_detection_door_error_icon_1, "field 'faultDetectionDoorErrorIcon1'", ImageView.class);
      target.faultDetectionDoorErrorIcon2 = finder.findRequiredViewAsType(source, R.id.fault_detection_door_error_icon_2, "field 'faultDetectionDoorErrorIcon2'", ImageView.class);
      target.faultDetectionDoorErrorIcon3 = finder.findRequiredViewAsType(source, R.id.fault_detection_door_error_icon_3, "field 'faultDetectionDoorErrorIcon3'", ImageView.class);
      target.faultDetectionDoorErrorIcon4 = finder.findRequiredViewAsType(source, R.id.fault_detection_door_error_icon_4, "field 'faultDetectionDoorErrorIcon4'", ImageView.class);
      target.faultDetectionLightErrorIcon1 = finder.findRequiredViewAsType(source, R.id.fault_detection_light_error_icon_1, "field 'faultDetectionLightErrorIcon1'", ImageView.class);
      target.faultDetectionLightErrorIcon2 = finder.findRequiredViewAsType(source, R.id.fault_detection_light_error_icon_2, "field 'faultDetectionLightErrorIcon2'", ImageView.class);
      target.faultDetectionAirErrorIcon = finder.findRequiredViewAsType(source, R.id.fault_detection_air_error_icon, "field 'faultDetectionAirErrorIcon'", ImageView.class);
      target.faultDetectionGpsErrorIcon = finder.findRequiredViewAsType(source, R.id.fault_detection_gps_error_icon, "field 'faultDetectionGpsErrorIcon'", ImageView.class);
      target.faultDetectionElectricityErrorIcon = finder.findRequiredViewAsType(source, R.id.fault_detection_electricity_error_icon, "field 'faultDetectionElectricityErrorIcon'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target null and throws, so each unbinder clears its bindings only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views. Using any of these fields
      // afterwards gives a NullPointerException.
      target.backBtn = null;
      target.title = null;
      target.faultDetectionAirStatusTv = null;
      target.faultDetectionWindowStatusTv = null;
      target.faultDetectionGpsStatusTv = null;
      target.faultDetectionLightStatusTv = null;
      target.faultDetectionElectricityStatusTv = null;
      target.faultDetectionSwipeRefreshLayout = null;
      target.faultDetectionDoorErrorIcon1 = null;
      target.faultDetectionDoorErrorIcon2 = null;
      target.faultDetectionDoorErrorIcon3 = null;
      target.faultDetectionDoorErrorIcon4 = null;
      target.faultDetectionLightErrorIcon1 = null;
      target.faultDetectionLightErrorIcon2 = null;
      target.faultDetectionAirErrorIcon = null;
      target.faultDetectionGpsErrorIcon = null;
      target.faultDetectionElectricityErrorIcon = null;

      // Clearing this reference releases the activity and arms the guard above for any later call.
      this.target = null;
    }
  }
}
