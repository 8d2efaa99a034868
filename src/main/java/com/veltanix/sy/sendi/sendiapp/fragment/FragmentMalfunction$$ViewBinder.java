/*
 * Assigns the fragment's required TabLayout from its view and returns an unbinder that later
 * clears that field. bind only creates the unbinder, whose constructor does the lookup; unbind
 * clears the field and drops the target reference.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class FragmentMalfunction$$ViewBinder<T extends FragmentMalfunction> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FragmentMalfunction$$ViewBinder.BoundUnbinder<>(target, finder, source);
  }

  protected static class BoundUnbinder<T extends FragmentMalfunction> implements Unbinder {
    protected T target;

    protected BoundUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.malfunctionTablayout = finder.findRequiredViewAsType(source, R.id.malfunction_tablayout, "field 'malfunctionTablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.malfunctionTablayout = null;

      this.target = null;
    }
  }
}
