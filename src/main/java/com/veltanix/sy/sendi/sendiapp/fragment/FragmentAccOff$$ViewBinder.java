/*
 * Connects FragmentAccOff's four view fields to views found in a given source, and clears them
 * again later. bind creates a ViewUnbinder whose constructor does every lookup at once. That same
 * object later nulls the fields through unbind, which may run only once.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class FragmentAccOff$$ViewBinder<T extends FragmentAccOff> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends FragmentAccOff> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and cast to the declared class, so the layout must contain all four
     * ids with matching view types. The quoted string names the field in any resulting error.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.controllCarLockBtn = finder.findRequiredViewAsType(source, R.id.controll_car_lock_btn, "field 'controllCarLockBtn'", ImageButton.class);
      target.controllCarWindowBtn = finder.findRequiredViewAsType(source, R.id.controll_car_window_btn, "field 'controllCarWindowBtn'", ImageButton.class);
      target.controllCarLightBtn = finder.findRequiredViewAsType(source, R.id.controll_car_light_btn, "field 'controllCarLightBtn'", ImageButton.class);
      target.controllCarStatusRecyclerView = finder.findRequiredViewAsType(source, R.id.controll_car_status_recycler_view, "field 'controllCarStatusRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind must be matched by
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.controllCarLockBtn = null;
      target.controllCarWindowBtn = null;
      target.controllCarLightBtn = null;
      target.controllCarStatusRecyclerView = null;

      this.target = null;
    }
  }
}
