/*
 * Connects TestTboxActivity's annotated view fields to the views of its layout, and clears them
 * again later. bind creates a BoundViews, whose constructor looks up each view by resource id in
 * source and assigns it to the matching field of the target, cast to the expected type. unbind
 * sets every one of those fields back to null and drops the target. Binding must happen before the
 * activity touches these fields, and unbind may be called only once per BoundViews.
 */
package com.veltanix.sy.sendi.sendiapp.test;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;

public class TestTboxActivity$$ViewBinder<T extends TestTboxActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller keeps the returned Unbinder so it can call unbind later on the same bindings.
    return new BoundViews<>(target, finder, source);
  }

  /**
   * Keeps the target so that unbind reaches the same activity fields; target becomes null after
   * unbind, which marks the bindings as cleared.
   */
  protected static class BoundViews<T extends TestTboxActivity> implements Unbinder {
    protected T target;

    protected BoundViews(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. Butterknife's finder raises an error quoting the field
      // description when the id is absent from source or the view is not of the given class, so a
      // layout change that drops or retypes any of these views fails here.
      target.testTboxBindUserPhoneEd = finder.findRequiredViewAsType(source, R.id.test_tbox_bind_user_phone_ed, "field 'testTboxBindUserPhoneEd'", EditText.class);
      target.testTboxBindUserPhoneRqBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_bind_user_phone_rq_btn, "field 'testTboxBindUserPhoneRqBtn'", ImageView.class);
      target.testTboxBindTboxImsiEd = finder.findRequiredViewAsType(source, R.id.test_tbox_bind_tbox_imsi_ed, "field 'testTboxBindTboxImsiEd'", EditText.class);
      target.testTboxBindTboxImsiQrBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_bind_tbox_imsi_qr_btn, "field 'testTboxBindTboxImsiQrBtn'", ImageView.class);
      target.testTboxBindSubmintBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_bind_submint_btn, "field 'testTboxBindSubmintBtn'", Button.class);
      // Layout containers are bound as PercentLinearLayout, so the layout must use that class, or
      // a subclass, for these ids.
      target.testBindLayout = finder.findRequiredViewAsType(source, R.id.test_bind_layout, "field 'testBindLayout'", PercentLinearLayout.class);
      target.testTboxTboxImsiEd = finder.findRequiredViewAsType(source, R.id.test_tbox_tbox_imsi_ed, "field 'testTboxTboxImsiEd'", EditText.class);
      target.testTboxTboxImsiQrBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_tbox_imsi_qr_btn, "field 'testTboxTboxImsiQrBtn'", ImageView.class);
      target.testTboxSubmitBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_submit_btn, "field 'testTboxSubmitBtn'", Button.class);
      target.testTboxTestBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_test_btn, "field 'testTboxTestBtn'", Button.class);
      target.testTboxTestAutoBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_test_auto_btn, "field 'testTboxTestAutoBtn'", Button.class);
      target.testTboxTestSuccessBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_test_success_btn, "field 'testTboxTestSuccessBtn'", Button.class);
      target.testTboxTestErrorBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_test_error_btn, "field 'testTboxTestErrorBtn'", Button.class);
      target.testLayout = finder.findRequiredViewAsType(source, R.id.test_layout, "field 'testLayout'", PercentLinearLayout.class);
      target.testTboxUnbindTboxImsiEd = finder.findRequiredViewAsType(source, R.id.test_tbox_unbind_tbox_imsi_ed, "field 'testTboxUnbindTboxImsiEd'", EditText.class);
      target.testTboxUnbindTboxImsiQrBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_unbind_tbox_imsi_qr_btn, "field 'testTboxUnbindTboxImsiQrBtn'", ImageView.class);
      target.testTboxUnbundBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_unbund_btn, "field 'testTboxUnbundBtn'", Button.class);
      target.testUnbindLayout = finder.findRequiredViewAsType(source, R.id.test_unbind_layout, "field 'testUnbindLayout'", PercentLinearLayout.class);
      target.testActivtiyLayout = finder.findRequiredViewAsType(source, R.id.test_activtiy_layout, "field 'testActivtiyLayout'", PercentLinearLayout.class);
      target.testTboxCarVinEd = finder.findRequiredViewAsType(source, R.id.test_tbox_car_vin_ed, "field 'testTboxCarVinEd'", EditText.class);
      target.testTboxTboxCarVinBtn = finder.findRequiredViewAsType(source, R.id.test_tbox_tbox_car_vin_btn, "field 'testTboxTboxCarVinBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of doing nothing, because the first call already set
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is cleared here, so a field added to one list must
      // also be added to the other.
      target.testTboxBindUserPhoneEd = null;
      target.testTboxBindUserPhoneRqBtn = null;
      target.testTboxBindTboxImsiEd = null;
      target.testTboxBindTboxImsiQrBtn = null;
      target.testTboxBindSubmintBtn = null;
      target.testBindLayout = null;
      target.testTboxTboxImsiEd = null;
      target.testTboxTboxImsiQrBtn = null;
      target.testTboxSubmitBtn = null;
      target.testTboxTestBtn = null;
      target.testTboxTestAutoBtn = null;
      target.testTboxTestSuccessBtn = null;
      target.testTboxTestErrorBtn = null;
      target.testLayout = null;
      target.testTboxUnbindTboxImsiEd = null;
      target.testTboxUnbindTboxImsiQrBtn = null;
      target.testTboxUnbundBtn = null;
      target.testUnbindLayout = null;
      target.testActivtiyLayout = null;
      target.testTboxCarVinEd = null;
      target.testTboxTboxCarVinBtn = null;

      // Clearing target is what makes the check above reject any later unbind.
      this.target = null;
    }
  }
}
