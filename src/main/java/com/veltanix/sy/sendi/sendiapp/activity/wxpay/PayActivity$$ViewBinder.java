/*
 * Connects PayActivity's five annotated view fields to its layout's views and disconnects them
 * again. bind returns a PayActivityUnbinder. Its constructor finds each view by id and casts it to
 * the field's type, and its unbind nulls those fields and its own target reference.
 */
package com.veltanix.sy.sendi.sendiapp.activity.wxpay;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

// Generated code from Butter Knife. Do not modify!
public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PayActivityUnbinder<>(target, finder, source);
  }

  protected static class PayActivityUnbinder<T extends PayActivity> implements Unbinder {
    protected T target;

    protected PayActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required; the quoted field name identifies which lookup failed when a view is
      // absent or of the wrong type.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.payRecycler = finder.findRequiredViewAsType(source, R.id.pay_recycler, "field 'payRecycler'", RecyclerView.class);
      target.payEquipmentPhoneTv = finder.findRequiredViewAsType(source, R.id.pay_equipment_phone_tv, "field 'payEquipmentPhoneTv'", TextView.class);
      target.paySubmitBtn = finder.findRequiredViewAsType(source, R.id.pay_submit_btn, "field 'paySubmitBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.payRecycler = null;
      target.payEquipmentPhoneTv = null;
      target.paySubmitBtn = null;

      this.target = null;
    }
  }
}
