/*
 * Binds MapActivity's nine view fields to their layout ids through Butter Knife's Finder and
 * returns an Unbinder that clears them. The fields cover the back, car, own-location, map-type,
 * tracking and navigation controls, plus the distance and two address texts. Each lookup is
 * required and typed, so a layout missing one of these ids, or holding a different view class
 * under it, fails at bind time instead of leaving a null field. unbind nulls every field and then
 * its own target, so a repeat call throws IllegalStateException.
 */
package com.veltanix.sy.sendi.sendiapp.activity.map;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends MapActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mapBackBtn = finder.findRequiredViewAsType(source, R.id.map_back_btn, "field 'mapBackBtn'", ImageButton.class);
      target.mapCarLocationBtn = finder.findRequiredViewAsType(source, R.id.map_car_location_btn, "field 'mapCarLocationBtn'", ImageView.class);
      target.mapMyLocationBtn = finder.findRequiredViewAsType(source, R.id.map_my_location_btn, "field 'mapMyLocationBtn'", ImageView.class);
      target.mapChooseTypeBtn = finder.findRequiredViewAsType(source, R.id.map_choose_type_btn, "field 'mapChooseTypeBtn'", ImageView.class);
      target.mapDistanceTv = finder.findRequiredViewAsType(source, R.id.map_distance_tv, "field 'mapDistanceTv'", TextView.class);
      target.mapCarAddressTv = finder.findRequiredViewAsType(source, R.id.map_car_address_tv, "field 'mapCarAddressTv'", TextView.class);
      target.mapMyAddressTv = finder.findRequiredViewAsType(source, R.id.map_my_address_tv, "field 'mapMyAddressTv'", TextView.class);
      // The navigation control is looked up as a LinearLayout, so the matching field in
      // MapActivity must keep that type.
      target.mapNavigationBtn = finder.findRequiredViewAsType(source, R.id.map_navigation_btn, "field 'mapNavigationBtn'", LinearLayout.class);
      target.mapMyTrackingBtn = finder.findRequiredViewAsType(source, R.id.map_my_tracking_btn, "field 'mapMyTrackingBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapBackBtn = null;
      target.mapCarLocationBtn = null;
      target.mapMyLocationBtn = null;
      target.mapChooseTypeBtn = null;
      target.mapDistanceTv = null;
      target.mapCarAddressTv = null;
      target.mapMyAddressTv = null;
      target.mapNavigationBtn = null;
      target.mapMyTrackingBtn = null;

      // Clearing target is what lets the null check above detect a repeat unbind.
      this.target = null;
    }
  }
}
